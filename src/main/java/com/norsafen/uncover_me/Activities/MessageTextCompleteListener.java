package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.GameConstants;

class MessageTextCompleteListener implements OnCompleteListener<Void> {
    final MessageTextActivity activity;
    final boolean shouldRefresh;
    final boolean isAudioMessage;

    MessageTextCompleteListener(MessageTextActivity activity, boolean shouldRefresh) {
        this.activity = activity;
        this.shouldRefresh = shouldRefresh;
        this.isAudioMessage = false;
    }

    /**
     * For the audio message commit: a successful task updates the last message with
     * GameConstants.audioMessage.
     */
    MessageTextCompleteListener(MessageTextActivity messagetextactivity) {
        activity = messagetextactivity;
        shouldRefresh = false;
        isAudioMessage = true;
    }

    /**
     * hideLoading runs only when the write succeeded and shouldRefresh is true. It is not called
     * on failure. A failed audio message commit is ignored here too.
     */
    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful())
        {
            if (isAudioMessage) {
                activity.updateLastMessage(GameConstants.audioMessage);
            } else if(shouldRefresh)
            {
                activity.hideLoading();
            }
        }
    }
}
