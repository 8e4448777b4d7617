/*
 * Closes the dialog, stores the current time as the moment the level set-up dialog was handled,
 * then opens the level set-up screen through ActivityNavigator.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import app.common.ActivityNavigator;

class DialogTimeClickListener implements View.OnClickListener {

    final MainActivity activity;
    final AlertDialog dialog;

    DialogTimeClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The epoch-millisecond value is saved before navigation starts.
        activity.userSession.setLevelSetUpDialog(System.currentTimeMillis());
        ActivityNavigator.startLevelSetUp(activity);
    }
}
