/*
 * Logs a failed game notification task with the same tag and text as GameListErrorListener, so the
 * log does not show which listener fired.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class GameListNotificationFailureListener implements OnFailureListener {
    final GameListActivity gameListActivity;

    GameListNotificationFailureListener(GameListActivity gameListActivity) {
        this.gameListActivity = gameListActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ksdfskfsdf", "game notification error " + e.getMessage());
    }
}
