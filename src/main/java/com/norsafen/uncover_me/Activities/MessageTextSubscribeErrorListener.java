/*
 * Failure callback that logs the exception's cause, not its message. The activity is not notified.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageTextSubscribeErrorListener implements OnFailureListener {
    final MessageTextActivity activity;
    MessageTextSubscribeErrorListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("sdfdskfdsf","this is error "+e.getCause());
    }
}
