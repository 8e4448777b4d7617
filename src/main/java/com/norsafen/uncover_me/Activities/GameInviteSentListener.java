/*
 * Once the invite write for a new stranger session succeeds, stores sessionId as the current game
 * session and opens the game ask request screen with a fresh bundle carrying it. A failure leaves
 * the session untouched and navigates nowhere.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.ActivityNavigator;
import app.common.GameConstants;

class GameInviteSentListener implements OnCompleteListener<Void> {
    final GameListActivity gameListActivity;
    final String sessionId;

    GameInviteSentListener(GameListActivity gameListActivity, String sessionId) {
        this.gameListActivity = gameListActivity;
        this.sessionId = sessionId;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Saved before navigating, so the session already holds the id when the next screen
            // starts.
            gameListActivity.session.setGameSession(this.sessionId);

            Bundle extraBundle = new Bundle();
            // Flags the launch as coming from meeting a new stranger, with game_type set to
            // GameConstants.dualDart.
            extraBundle.putBoolean("is_from_meet_new_stranger", true);
            extraBundle.putString("game_session", this.sessionId);
            extraBundle.putInt("game_type", GameConstants.dualDart);
            ActivityNavigator.startGameAskRequest(gameListActivity, extraBundle);
        }
    }
}
