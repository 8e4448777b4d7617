package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs the failure message only. The activity is not notified and nothing is retried.
 */
class MessageTextFailureListener implements OnFailureListener {
    final MessageTextActivity activity;
    MessageTextFailureListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdfjskldf","this is error exception "+e.getMessage());
    }
}
