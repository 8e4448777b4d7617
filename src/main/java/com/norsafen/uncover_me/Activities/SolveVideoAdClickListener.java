/*
 * Click handler that plays a video ad for a hint. It schedules HintResetRunnable to run two
 * seconds later, starts the ad and then dismisses the dialog.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Handler;
import android.view.View;

class SolveVideoAdClickListener implements View.OnClickListener{
    final UserSolveQnAActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    SolveVideoAdClickListener(UserSolveQnAActivity activity, android.support.v7.app.AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The Handler binds to the calling thread's looper, so the reset runs on the thread that
        // handled the click.
        new Handler().postDelayed(new HintResetRunnable(this),2000);
        activity.showVideoAds();
        dialog.dismiss();
    }
}
