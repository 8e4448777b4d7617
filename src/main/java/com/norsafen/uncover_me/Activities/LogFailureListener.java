/*
 * Failure callback that writes the exception's message to the error log under a fixed tag; nothing
 * else happens on failure.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class LogFailureListener implements OnFailureListener {
    final MeetNewStrangers strangers;
    LogFailureListener(MeetNewStrangers strangers) {
        this.strangers = strangers;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("ksdfskfdsf", "this is error "+e.getMessage());
    }
}
