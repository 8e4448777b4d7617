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

            // The listener on the previous chat user's node is dropped, so a chat left behind no
            // longer sets the shared currentChatUserId.
            if (activity.chatUserListener != null) {
                activity.databaseRef.child("Users").child("" + activity.chatUserListener.holder.path).removeEventListener(activity.chatUserListener);
            }
            activity.chatUserListener = new CurrentChatUserListener(this);
            activity.databaseRef.child("Users").child(""+this.path).addValueEventListener(activity.chatUserListener);
        }
    }
}
