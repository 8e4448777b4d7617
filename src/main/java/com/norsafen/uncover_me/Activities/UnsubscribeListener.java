/*
 * Completion callback that writes an unsubscribe log line when the task finishes, whatever its
 * outcome, and changes nothing else.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class UnsubscribeListener implements OnCompleteListener<Void> {

    final MainActivity activity;

    UnsubscribeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.e("kjdfsfds", "unsubscribed successfully");
    }
}
