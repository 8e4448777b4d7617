/*
 * Failure callback for level queries on OpenSomeOneLevelsActivity that only logs the exception
 * message.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class LevelsFailureListener implements OnFailureListener {
    final OpenSomeOneLevelsActivity activity;
    LevelsFailureListener(OpenSomeOneLevelsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("slfskfsfsf","this is failed  "+e.getMessage());
    }
}
