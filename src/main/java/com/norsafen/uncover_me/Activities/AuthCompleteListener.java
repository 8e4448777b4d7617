/*
 * Handles the result of a Firebase sign-in started by FirstLoginScreen. On success it hands the
 * email to the screen's loadUserProfile so the login can continue; on failure it shows an
 * "Authentication failed." toast.
 */
package com.norsafen.uncover_me.Activities;

import app.common.AppHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

class AuthCompleteListener implements OnCompleteListener<AuthResult> {
    final FirstLoginScreen screen;
    final String email;

    AuthCompleteListener(FirstLoginScreen screen, String email) {
        this.screen = screen;
        this.email = email;
    }

    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            this.screen.firebaseAuth.getCurrentUser();
            String uid = this.screen.firebaseAuth.getUid();
            this.screen.firestore.collection("Users").document(uid);
            // Profile loading starts only after a successful sign-in, so the screen's firebaseAuth
            // already holds a signed-in user at this point.
            this.screen.loadUserProfile(this.email);
        } else {
            // Every failed task gets this same message, whatever the cause, and the task's
            // exception is never read.
            AppHelper.showColoredToast(this.screen.getApplicationContext(), 0, "Authentication failed.", false);
        }

    }
}
