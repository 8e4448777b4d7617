/*
 * Logs the exception message of a failed game notification task from GameListActivity; the screen
 * and its state are left as they were.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class GameListErrorListener implements OnFailureListener {
    final GameListActivity gameListActivity;

    GameListErrorListener(GameListActivity gameListActivity) {
        this.gameListActivity = gameListActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("ksdfskfsdf", "game notification error " + e.getMessage());
    }
}
