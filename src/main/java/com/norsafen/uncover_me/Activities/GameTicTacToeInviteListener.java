/*
 * After the invite task from GameListActivity succeeds, sends the tic tac toe chat notification
 * and opens the game ask request screen with the current intent extras. The flow matches the dart
 * invite except for the notification text, the tag and the game type. A failed task is ignored.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.ActivityNavigator;
import app.common.GameConstants;

class GameTicTacToeInviteListener implements OnCompleteListener<Void> {
    final GameListActivity gameListActivity;

    GameTicTacToeInviteListener(GameListActivity gameListActivity) {
        this.gameListActivity = gameListActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("ksdfskfsdf", "game notification sent");
            gameListActivity.sendMessageNotification("Asking to play tic tac toe game with you.", "game_tic_tac_toe");
            // Forwards this screen's intent extras with game_type set to GameConstants.T3,
            // where the dart invite uses dualDart.
            Bundle extraBundle = gameListActivity.getIntent().getExtras();
            // The launching intent must carry extras, since getExtras returns null when it has
            // none.
            extraBundle.putInt("game_type", GameConstants.T3);
            ActivityNavigator.startGameAskRequest(gameListActivity, extraBundle);
        }
    }
}
