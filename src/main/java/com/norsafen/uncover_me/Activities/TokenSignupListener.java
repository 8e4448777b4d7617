/*
 * Once the instance id token is fetched, builds sign-up credentials and starts account creation on
 * the first login screen with that token. The e-mail wraps the screen's generated id in a fixed
 * prefix and domain, and the password is a fixed string. A repeated id therefore yields the same
 * e-mail, which SignupFailureListener turns into a sign-in.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

class TokenSignupListener implements OnCompleteListener<InstanceIdResult> {

    final FirstLoginScreen screen;

    TokenSignupListener(FirstLoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed token fetch does nothing, so account creation is not started.
        if (task.isSuccessful()) {
            // The account e-mail is derived from the device's unique id
            String id = screen.generateUniqueId();
            String email = "mail_to" + id + "@users.example";
            String password = "YOUR_ACCOUNT_PASSWORD";
            Log.e("sdfjdkslff", "task_success this is unique id " + id);
            String token = task.getResult().getToken();
            screen.createFirebaseUser(email, password, token);
        }
    }
}
