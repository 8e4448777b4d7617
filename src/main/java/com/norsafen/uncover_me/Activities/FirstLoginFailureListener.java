/*
 * On a failed task in the first login flow, clears the screen's sign-up and login flags and hides
 * the progress bar. It then shows a colored toast with the generic error text and logs the
 * exception message. The flags are cleared before the toast, so the screen is back in its idle
 * state when the message appears.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.norsafen.uncover_me.R;

import app.common.AppHelper;

class FirstLoginFailureListener implements OnFailureListener {

    final FirstLoginScreen screen;

    FirstLoginFailureListener(FirstLoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFailure(Exception e) {
        screen.signUpDone = false;
        screen.progressBar.setVisibility(View.GONE);
        screen.loginDone = false;
        AppHelper.showColoredToast(screen.getApplicationContext(), 0, screen.getResources().getString(R.string.SOMETHING_WENT_WRONG), false);
        Log.e("kshfsdfsd", "this is error "+ e.getMessage());
    }
}
