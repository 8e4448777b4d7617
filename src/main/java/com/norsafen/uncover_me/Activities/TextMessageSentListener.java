package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.GameConstants;

/**
 * After a text message is written, updates the conversation's last message as text
 * (GameConstants.textMessage is the text type).
 */
class TextMessageSentListener implements OnCompleteListener<Void> {
    final MessageTextActivity activity;

    TextMessageSentListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            activity.updateLastMessage(GameConstants.textMessage);
        }
    }
}
