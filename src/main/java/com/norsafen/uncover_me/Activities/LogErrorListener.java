/*
 * Failure callback that writes the exception message to the error log; nothing else happens on
 * failure.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class LogErrorListener implements OnFailureListener {
    final MessageTextActivity activity;
    LogErrorListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("sdfdskfdsf", "this is error "+e.getMessage());
    }
}
