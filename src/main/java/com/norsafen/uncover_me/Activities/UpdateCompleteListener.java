package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion step for UncoverRecordWriteListener's update.
 */
class UpdateCompleteListener implements OnCompleteListener<Void> {
    final UncoverRecordWriteListener owner;

    UpdateCompleteListener(UncoverRecordWriteListener uncoverRecordWriteListener) {
        this.owner=uncoverRecordWriteListener;
    }

    @Override
    public void onComplete(Task<Void> updateTask) {
        // Only a successful update reaches callback.onRecordUpdated through the three owner links.
        // Failures are silent.
        if (updateTask.isSuccessful()){
            owner.owner.owner.callback.onRecordUpdated();
        }
    }
}
