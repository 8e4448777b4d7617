/*
 * Failure callback for a task started in MessageTextActivity; it writes the exception's message to
 * the error log and does nothing else.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class ReportFailureLogListener implements OnFailureListener {
    final MessageTextActivity activity;

    ReportFailureLogListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    public void onFailure(Exception e) {
        Log.e("sdfdskfdsf", "exception error " + e.getMessage());
    }
}
