/*
 * Logs a success line when the feedback task completes successfully; a failed task is neither
 * logged nor retried, and the activity is not touched.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MainFeedbackCompleteListener implements OnCompleteListener<Void> {
    final MainActivity activity;

    MainFeedbackCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("kdsfhsfsfsf", "feed back submitted successfully");
        }
    }
}
