/*
 * After a write succeeds, updates the chat's last message with the static
 * GameConstants.quoteMessage. The text used is whatever that field holds when the task completes,
 * not when the write started.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.GameConstants;

class MessageTextSuccessListener implements OnCompleteListener<Void> {
    final MessageTextActivity activity;
    MessageTextSuccessListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            activity.updateLastMessage(GameConstants.quoteMessage);
        }
    }
}
