/*
 * Decides what follows the currency write started by CurrencySyncListener. If the write succeeded
 * and CopterGameActivity.itemPowerLimits has entries, the copter power update runs next. In every
 * other case the game finishes straight away.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SyncCompleteListener implements OnCompleteListener<Void> {
    final CurrencySyncListener parent;
    SyncCompleteListener(CurrencySyncListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            if (CopterGameActivity.itemPowerLimits.size() > 0) {
                parent.activity.updateCopterPower();
            } else {
                parent.activity.finishGame();
            }
        } else {
            parent.activity.finishGame();
        }
    }
}
