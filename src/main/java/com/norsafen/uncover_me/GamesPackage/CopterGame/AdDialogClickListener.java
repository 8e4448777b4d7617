/*
 * Handles a click on the ad dialog's button: it closes the dialog, lets the copter game restart,
 * counts one more crash and asks the activity to show video ads.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.view.View;

class AdDialogClickListener implements View.OnClickListener {
    final CopterGameActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    AdDialogClickListener(CopterGameActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.canRestart = true;
        activity.crashCount++;
        activity.showVideoAds();
    }
}
