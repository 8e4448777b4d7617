/*
 * After a successful write, empties the activity's collection of unseen message ids and resets its
 * seen-status request flag to false; on failure both are left as they were.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ClearPendingListener implements OnCompleteListener<Void> {

    final MessageTextActivity activity;

    ClearPendingListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            activity.unseenMessageIds.clear();
            activity.seenStatusRequested = false;
        }
    }
}
