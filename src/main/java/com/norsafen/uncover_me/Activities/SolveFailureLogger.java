/*
 * Failure listener tied to a LevelStatusSaveListener. It logs the exception message and does not
 * retry, roll back or inform the user.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class SolveFailureLogger implements OnFailureListener {
    final LevelStatusSaveListener owner;

    SolveFailureLogger(LevelStatusSaveListener levelStatusSaveListener) {
        this.owner=levelStatusSaveListener;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("kjsdfkjasjf", "this is error "+e.getMessage());
    }
}
