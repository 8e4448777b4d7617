/*
 * Logs a success line when a data write started from MainActivity completes successfully; a failed
 * write passes through this listener with no effect.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MainDataWriteListener implements OnCompleteListener<Void> {
    final MainActivity mainActivity;

    MainDataWriteListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("kjdhfskfsdf", "data written successfully");
        }
    }
}
