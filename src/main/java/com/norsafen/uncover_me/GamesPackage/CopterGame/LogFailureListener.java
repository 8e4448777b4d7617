/*
 * Handles a failed task only by logging the exception's message at error level; no game state
 * changes and no further step follows from here.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class LogFailureListener implements OnFailureListener {
    final CopterGameActivity activity;
    LogFailureListener(CopterGameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(Exception e) {
        Log.e("kdfsdfksdf","this is error "+e.getMessage());
    }
}
