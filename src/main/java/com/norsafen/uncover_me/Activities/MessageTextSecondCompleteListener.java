/*
 * Completion callback for a Void task in MessageTextActivity. On success it calls the activity's
 * updateLastMessage with GameConstants.imgMessage.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.GameConstants;

class MessageTextSecondCompleteListener implements OnCompleteListener<Void> {

    final MessageTextActivity activity;

    MessageTextSecondCompleteListener(MessageTextActivity messagetextactivity) {
        activity = messagetextactivity;
    }

    /**
     * Passes GameConstants.imgMessage instead of audioMessage. Nothing happens on failure.
     */
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.updateLastMessage(GameConstants.imgMessage);
        }
    }
}
