/*
 * Last step of the level setup chain: after LevelSetupListener stores level_set_up_no, calls
 * payForLevel; a failed write skips payment.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class LevelSaveCompleteListener implements OnCompleteListener<Void> {
    final LevelSetupListener levelListener;

    LevelSaveCompleteListener(LevelSetupListener levelSetupListener) {
        levelListener = levelSetupListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            levelListener.addQuestionsActivity.payForLevel();
        }
    }
}
