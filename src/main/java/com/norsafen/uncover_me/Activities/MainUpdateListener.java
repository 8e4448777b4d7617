/*
 * Completion callback that logs a line at error level when the write succeeds; a failed task
 * produces no output or user message.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MainUpdateListener implements OnCompleteListener<Void> {
    final MainActivity activity;
    MainUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("kjdfhsfdsdfds", "data updated success");
        }
    }
}
