package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MessageTextCompleteListener implements OnCompleteListener<Void> {
    final MessageTextActivity activity;
    final boolean shouldRefresh;

    MessageTextCompleteListener(MessageTextActivity activity, boolean shouldRefresh) {
        this.activity = activity;
        this.shouldRefresh = shouldRefresh;
    }

    /**
     * hideLoading runs only when the write succeeded and shouldRefresh is true. It is not called
     * on failure.
     */
    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful())
        {
            if(shouldRefresh)
            {
                activity.hideLoading();
            }
        }
    }
}
