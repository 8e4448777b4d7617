/*
 * Logs the exception's cause rather than its message, and this cause can be null;
 * MessageTextActivity is not updated.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageTextCauseFailureListener implements OnFailureListener {
    final MessageTextActivity activity;

    MessageTextCauseFailureListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("firestoCommuDocError","this is error "+e.getCause());
    }
}
