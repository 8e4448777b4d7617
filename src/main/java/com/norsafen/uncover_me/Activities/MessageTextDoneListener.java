/*
 * Completion callback for a MessageTextActivity task that ignores the outcome; success and failure
 * both end with no further action.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MessageTextDoneListener implements OnCompleteListener<Void> {

    final MessageTextActivity activity;

    MessageTextDoneListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {}
}
