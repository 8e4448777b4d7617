/*
 * Failure listener for the message screen that logs only the exception's cause, which may be null,
 * and takes no other action.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageTextFailureLogger implements OnFailureListener {
    final  MessageTextActivity activity;

    MessageTextFailureLogger(MessageTextActivity messageTextActivity) {
        this.activity=messageTextActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdfdskfdsf","this is error "+e.getCause());
    }
}
