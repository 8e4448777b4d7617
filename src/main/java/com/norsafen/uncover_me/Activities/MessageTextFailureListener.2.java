package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageTextFailureListener implements OnFailureListener {

    final MessageTextActivity activity;

    MessageTextFailureListener(MessageTextActivity messagetextactivity) {
        activity = messagetextactivity;
    }

    /**
     * Only logs the message. Nothing is retried and the activity is left unchanged.
     */
    public void onFailure(Exception exception) {
        Log.e("lksjfksfjsf", (new StringBuilder()).append("this is exception error ").append(exception.getMessage()).toString());
    }
}
