/*
 * Runs after the welcome bonus currency write completes. Only if that write succeeded, it sets
 * welcome_bonus/<userId> to a map holding got=true and attaches SettingNotifyCompleteListener to
 * that second write.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

class WelcomeBonusCompleteListener implements OnCompleteListener<Void>{
    final MainUserDataListener listener;
    WelcomeBonusCompleteListener(MainUserDataListener listener){
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful()){
            HashMap<String,Object> welcomeMap = new HashMap<>();
            welcomeMap.put("got",true);
            FirebaseDatabase.getInstance().getReference().child("welcome_bonus").child(listener.activity.userSession.getUserId()).setValue(welcomeMap).addOnCompleteListener(new SettingNotifyCompleteListener(this));
        }
    }
}
