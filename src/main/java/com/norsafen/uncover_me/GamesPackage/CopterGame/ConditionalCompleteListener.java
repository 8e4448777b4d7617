/*
 * Acts on a finished Task<Void>. On success it saves CopterView.score, as a string, as the
 * session's best score and then fetches currency with the stored flag. On failure it finishes the
 * game.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ConditionalCompleteListener implements OnCompleteListener<Void> {
    final CopterGameActivity activity;
    final boolean resultFlag;
    ConditionalCompleteListener(CopterGameActivity activity, boolean flag) {
        this.activity = activity;
        this.resultFlag = flag;
    }
    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            activity.userSession.setUserCopterBestScore(CopterView.score + "");
            activity.fetchCurrency(resultFlag);
        } else {
            activity.finishGame();
        }
    }
}
