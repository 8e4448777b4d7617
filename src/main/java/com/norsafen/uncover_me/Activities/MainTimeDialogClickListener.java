/*
 * Records the current time as the level set-up dialog time and closes the dialog. Unlike
 * DialogTimeClickListener, it does not open the set-up screen.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

class MainTimeDialogClickListener implements View.OnClickListener {

    final MainActivity activity;
    final AlertDialog dialog;

    MainTimeDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.userSession.setLevelSetUpDialog(System.currentTimeMillis());
        dialog.dismiss();
    }
}
