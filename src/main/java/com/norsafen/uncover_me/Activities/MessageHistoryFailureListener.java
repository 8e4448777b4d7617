/*
 * Failure callback tied to a MessageHistoryLoadListener; onFailure only logs the exception message
 * and leaves the loader untouched.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageHistoryFailureListener implements OnFailureListener {
    final MessageHistoryLoadListener loader;

    MessageHistoryFailureListener(MessageHistoryLoadListener historyLoader) {
        loader = historyLoader;
    }

    public void onFailure(Exception exception) {
        Log.e("skjhfskfsf", "this is error " + exception.getMessage());
    }
}
