/*
 * Failure callback for a GameListActivity task that only logs the exception message. The activity
 * is stored but not used.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class GameListFailureListener implements OnFailureListener {
    final GameListActivity activity;
    GameListFailureListener(GameListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(Exception e) {
        Log.e("lksjfksfjsf","this is exception error "+e.getMessage());
    }
}
