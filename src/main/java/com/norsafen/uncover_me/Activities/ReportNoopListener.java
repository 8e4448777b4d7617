/*
 * Completion callback whose only step reads the task's success flag and discards it, so either
 * outcome leaves everything unchanged.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ReportNoopListener implements OnCompleteListener<Void> {

    final MessageTextActivity activity;

    ReportNoopListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
