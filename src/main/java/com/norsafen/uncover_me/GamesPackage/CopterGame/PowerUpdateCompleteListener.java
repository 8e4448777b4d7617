/*
 * Finishes the game once the copter power write completes, whatever the outcome. Success only logs
 * a line first, so a failed write is neither retried nor handled differently here.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class PowerUpdateCompleteListener implements OnCompleteListener<Void> {
    final CopterGameActivity activity;
    PowerUpdateCompleteListener(CopterGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("kdfsdfksdf", "copter power updated");
            activity.finishGame();
        } else {
            activity.finishGame();
        }
    }
}
