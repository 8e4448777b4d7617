/*
 * Completion callback that logs "subscribed successfully". onComplete also runs for failed tasks,
 * because the task's result is not checked.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MeetNewStrangersSubscribeListener implements OnCompleteListener<Void> {
    final MeetNewStrangers strangers;
    MeetNewStrangersSubscribeListener(MeetNewStrangers strangers) {
        this.strangers = strangers;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.e("kjdfsf", "subscribed successfully");
    }
}
