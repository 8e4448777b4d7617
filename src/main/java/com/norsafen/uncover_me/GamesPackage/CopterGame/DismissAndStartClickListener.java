/*
 * Closes its dialog and then asks the game activity to show the reward dialog on hostActivity,
 * which may be a different activity from the game one. The dismissal comes first, so the old
 * dialog is already closing when the reward dialog is requested.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.app.Activity;
import android.view.View;

class DismissAndStartClickListener implements View.OnClickListener {
    final CopterGameActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    final Activity hostActivity;
    DismissAndStartClickListener(CopterGameActivity activity, android.support.v7.app.AlertDialog dialog, Activity hostActivity) {
        this.activity = activity;
        this.dialog = dialog;
        this.hostActivity = hostActivity;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showRewardDialog(hostActivity);
    }
}
