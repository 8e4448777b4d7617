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
        // Only a successful update reaches the activity's loadUserDocument through the listener chain.
        // Failures are silent.
        if (updateTask.isSuccessful()){
            owner.saveListener.parent.activity.loadUserDocument();
        }
    }
}
