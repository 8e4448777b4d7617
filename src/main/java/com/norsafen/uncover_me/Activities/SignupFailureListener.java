/*
 * Handles a failed account creation on the first login screen. When the error message says the
 * e-mail is already in use, it signs in instead with the e-mail, password and token it was given.
 * Any other error clears the login and sign-up flags, hides the progress bar and shows the generic
 * error toast.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.norsafen.uncover_me.R;

import app.common.AppHelper;

class SignupFailureListener implements OnFailureListener {

    final FirstLoginScreen screen;
    final String email;
    final String password;
    final String token;

    SignupFailureListener(FirstLoginScreen screen, String email, String password, String token) {
        this.screen = screen;
        this.email = email;
        this.password = password;
        this.token = token;
    }

    @Override
    public void onFailure(Exception e) {
        Log.v("sdfjdkslff", "error failure "+ e.getMessage());
        // An existing account for this e-mail is signed in instead
        if (e.getMessage().contains("email address is already in use by another account")) {
            // The progress bar and flags are left as they are here, because the sign-in attempt
            // continues the same flow.
            screen.signInUser(email, password, token);
        } else {
            screen.loginDone = false;
            screen.signUpDone = false;
            screen.progressBar.setVisibility(View.GONE);
            AppHelper.showColoredToast(screen.getApplicationContext(), 0, screen.getResources().getString(R.string.SOMETHING_WENT_WRONG), false);
        }
    }
}
