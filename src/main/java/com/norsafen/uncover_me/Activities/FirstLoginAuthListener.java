/*
 * Handles completion of a Firebase sign-in. On success it loads the profile for the uid passed at
 * construction. It uses the screen's shared locationPending flag so that this load starts at most
 * once per screen, and a failed task does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import app.common.SessionManager;

class FirstLoginAuthListener implements OnCompleteListener<AuthResult> {
   final  FirstLoginScreen screen;
   final  String userId;

    FirstLoginAuthListener(FirstLoginScreen firstLoginScreen, String uid) {
        this.screen=firstLoginScreen;
        this.userId=uid;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()){
            if (!screen.locationPending){
                Log.v("sdfjdkslff", "task success user created ");
                // The flag is set before any other step, so a second successful completion
                // delivered to the same screen skips this whole block.
                screen.locationPending =true;
                new SessionManager(screen);
                String time_stamp = screen.firebaseAuth.getUid();

                screen.firestore.collection("Users").document(time_stamp);
                screen.loadUserProfile(userId);
            }
        }
    }
}
