/*
 * Completion callback that logs a "subscribed" message on every completion. It does not check
 * whether the task succeeded.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SubscribeCompleteListener implements OnCompleteListener<Void> {
    final MainActivity activity;
    SubscribeCompleteListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.e("kjdfsf","subscribed successfully");
    }
}
