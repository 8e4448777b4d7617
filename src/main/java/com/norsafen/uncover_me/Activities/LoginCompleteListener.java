/*
 * Handles the end of a login task for the first login screen. On success it reads the signed-in
 * user's entry under user_level_set once and passes the result, with a new session manager, to
 * FirstLoginDataListener; an unsuccessful task causes no action here.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

import app.common.SessionManager;

class LoginCompleteListener implements OnCompleteListener<Void> {
      final String uid;
    final FirstLoginScreen loginScreen;

    LoginCompleteListener(FirstLoginScreen firstLoginScreen, String uid) {
        this.loginScreen = firstLoginScreen;
        this.uid = uid;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("sdfjdkslff", "Login Success full ");
            SessionManager sessionManager = new SessionManager(this.loginScreen);
            // The lookup key is read from the screen's firebaseAuth at this moment, not taken from
            // the uid given to the constructor.
            FirebaseDatabase.getInstance().getReference().child("user_level_set").child(this.loginScreen.firebaseAuth.getUid()).addListenerForSingleValueEvent(new FirstLoginDataListener(this, sessionManager));
        }
    }
}
