/*
 * Resets the first login screen after a failed task: it clears the sign-up and login flags, hides
 * the progress bar, shows a generic error toast and logs the exception message.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.norsafen.uncover_me.R;

import app.common.AppHelper;

class LoginFailureListener implements OnFailureListener {


    final FirstLoginScreen loginScreen;

    LoginFailureListener(FirstLoginScreen firstLoginScreen) {
        this.loginScreen = firstLoginScreen;
    }

    @Override
    public void onFailure(Exception exception) {
        this.loginScreen.signUpDone = false;
        this.loginScreen.progressBar.setVisibility(View.GONE);
        this.loginScreen.loginDone = false;
        AppHelper.showToast(this.loginScreen.getApplicationContext(), this.loginScreen.getResources().getString(R.string.SOMETHING_WENT_WRONG), false);
        // String concatenation turns a null message into the text null, so logging itself does not
        // fail.
        Log.e("sdfjdkslff", "this is error  " + exception.getMessage());
    }
}
