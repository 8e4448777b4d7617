/*
 * Only logs the cause of a failed task for MessageTextActivity under a fixed tag; it shows nothing
 * to the user and changes no state.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageFailureListener implements OnFailureListener {

    final MessageTextActivity activity;

    MessageFailureListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("firestoCommuDocError", "this is error " + e.getCause());
    }
}
