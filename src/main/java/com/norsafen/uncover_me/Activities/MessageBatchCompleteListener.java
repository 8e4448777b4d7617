package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.GameConstants;

/**
 * Runs after both message copies are committed.
 */
class MessageBatchCompleteListener implements OnCompleteListener<Void> {
    final MessageImageUploadListener owner;

    MessageBatchCompleteListener(MessageImageUploadListener messageImageUploadListener) {
        this.owner=messageImageUploadListener;
    }

    @Override
    public void onComplete(Task<Void> finalTask) {
        // Only a successful commit refreshes the last message, and it passes
        // GameConstants.imgMessage as the argument.
        if (finalTask.isSuccessful()){
            owner.activity.updateLastMessage(GameConstants.imgMessage);
        }
    }
}
