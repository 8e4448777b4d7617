package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs the failure message only. The activity is not notified and nothing is retried. A
 * notification failure logs under the notification tag.
 */
class MessageTextFailureListener implements OnFailureListener {
    final MessageTextActivity activity;
    final boolean isNotification;
    MessageTextFailureListener(MessageTextActivity activity) {
        this(activity, false);
    }

    MessageTextFailureListener(MessageTextActivity activity, boolean isNotification) {
        this.activity = activity;
        this.isNotification = isNotification;
    }

    @Override
    public void onFailure(Exception e) {
        if (isNotification) {
            Log.e("lksjfksfjsf", "this is exception error " + e.getMessage());
            return;
        }
        Log.e("sdfjskldf","this is error exception "+e.getMessage());
    }
}
