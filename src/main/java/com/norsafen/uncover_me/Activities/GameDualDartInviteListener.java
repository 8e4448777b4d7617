/*
 * After the invite task from GameListActivity succeeds, sends the dart dual chat notification and
 * opens the game ask request screen with the current intent extras. A failed task is ignored.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.ActivityNavigator;
import app.common.GameConstants;

class GameDualDartInviteListener implements OnCompleteListener<Void> {
    final GameListActivity gameListActivity;

    GameDualDartInviteListener(GameListActivity gameListActivity) {
        this.gameListActivity = gameListActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("ksdfskfsdf", "game notification sent");
            // The second argument, game_dual_dart, tags the notification type and separates it
            // from the tic tac toe invite.
            gameListActivity.sendMessageNotification("Asking to play dart dual game with you.", "game_dual_dart");
            // Forwards this screen's own intent extras with game_type set to
            // GameConstants.dualDart, so keys supplied by the caller pass through.
            Bundle extraBundle = gameListActivity.getIntent().getExtras();
            // The launching intent must carry extras, since getExtras returns null when it has
            // none.
            extraBundle.putInt("game_type", GameConstants.dualDart);
            ActivityNavigator.startGameAskRequest(gameListActivity, extraBundle);
        }
    }
}
