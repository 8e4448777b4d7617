package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.GameConstants;

class MessageTextCompleteListener implements OnCompleteListener<Void> {

    final MessageTextActivity activity;

    MessageTextCompleteListener(MessageTextActivity messagetextactivity) {
        activity = messagetextactivity;
    }

    /**
     * Calls sendNotificationToUser with GameConstants.shuffleCount only when the task succeeded. A
     * failed task is ignored here.
     */
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            activity.sendNotificationToUser(GameConstants.shuffleCount);
        }
    }
}
