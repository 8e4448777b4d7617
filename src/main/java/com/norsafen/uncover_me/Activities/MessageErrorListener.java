/*
 * Failure callback that only logs the exception message. MessageTextActivity's state is not
 * touched.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageErrorListener implements OnFailureListener {
    final MessageTextActivity activity;
    MessageErrorListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdfdskfdsf","this is error " + e.getMessage());
    }
}
