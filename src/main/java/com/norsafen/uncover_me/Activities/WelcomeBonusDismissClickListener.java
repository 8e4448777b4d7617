/*
 * Dismiss handler for a dialog on MainActivity. It records System.currentTimeMillis as the welcome
 * offer cancel time in the activity's userSession, then closes the AlertDialog it was built with.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class WelcomeBonusDismissClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;
    final android.support.v7.app.AlertDialog alertDialog;

    WelcomeBonusDismissClickListener(MainActivity mainactivity, android.support.v7.app.AlertDialog dialog) {
        activity = mainactivity;
        alertDialog = dialog;
    }

    public void onClick(View view) {
        activity.userSession.setWelcomeOfferCancelTime(System.currentTimeMillis());
        alertDialog.dismiss();
    }
}
