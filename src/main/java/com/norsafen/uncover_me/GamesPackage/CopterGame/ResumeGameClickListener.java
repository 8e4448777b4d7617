/*
 * Closes the pause dialog and resumes the game screen.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.view.View;

class ResumeGameClickListener implements View.OnClickListener {
    final CopterGameActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    ResumeGameClickListener(CopterGameActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Moving startTime forward by the paused span keeps "now minus startTime" equal to its
        // value at the pause. For example, pausing at 10,000 ms and resuming at 13,000 ms moves
        // startTime 3,000 ms later.
        CopterGameActivity.startTime += System.currentTimeMillis() - activity.pauseTime;
        activity.resumeGameScreen();
    }
}
