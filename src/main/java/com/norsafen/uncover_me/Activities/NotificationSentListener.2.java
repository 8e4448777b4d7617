package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class NotificationSentListener implements OnCompleteListener<Void> {
    final MessageTextActivity activity;

    NotificationSentListener(MessageTextActivity messagetextactivity) {
        activity = messagetextactivity;
    }

    /**
     * Logs only on success. A failed send produces no output from this listener.
     */
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.e("lksjfksfjsf", "notification sent successfully ");
        }
    }
}
