/*
 * Failure callback for a MessageTextActivity task that only logs the exception message under a
 * fixed tag and changes no screen state.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class UserModelLoadFailureListener implements OnFailureListener {
    final MessageTextActivity activity;
    UserModelLoadFailureListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdfnlsdkf","this is error " + e.getMessage());
    }
}
