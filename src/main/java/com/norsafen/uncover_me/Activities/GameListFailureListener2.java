/*
 * Logs the message of a failed task started from GameListActivity; the activity reference it holds
 * is not used.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class GameListFailureListener2 implements OnFailureListener {
    final GameListActivity activity;

    GameListFailureListener2(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdfnlsdkf","this is error "+e.getMessage());
    }
}
