/*
 * Completes a write chained from DeleteCompleteListener. On success it calls handleClearResult on
 * the MessageTextActivity reached through writeTask, passing that task's index and forceRefresh.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MessageSyncCompleteListener implements OnCompleteListener<Void> {
    final DeleteCompleteListener holder;

    MessageSyncCompleteListener(DeleteCompleteListener holder) {
        this.holder = holder;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            holder.writeTask.messageTextActivity.handleClearResult(holder.writeTask.index, holder.writeTask.forceRefresh);
        }
    }
}
