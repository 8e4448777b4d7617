/*
 * Failure callback that only logs the exception message. MessageTextActivity's state and views are
 * left unchanged.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageSendFailureListener implements OnFailureListener {
    final MessageTextActivity activity;
    MessageSendFailureListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("skdjfklsfsf","this is error " + e.getMessage());
    }
}
