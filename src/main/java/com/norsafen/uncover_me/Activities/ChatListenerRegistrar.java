package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ChatListenerRegistrar implements OnCompleteListener<Void> {
    final MessageTextActivity activity;
    final String path;
    ChatListenerRegistrar(MessageTextActivity activity,String path){
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful()){

            activity.databaseRef.child("Users").child(""+this.path).addValueEventListener(new CurrentChatUserListener(this));
        }
    }
}
