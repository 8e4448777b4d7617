/*
 * Completion callback for sending a notification, usable from either GameListActivity or
 * MessageTextActivity. Each constructor stores its activity as a plain Activity. On success it
 * only logs, and a failure produces no output.
 */
package com.norsafen.uncover_me.Activities;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class NotificationSentListener implements OnCompleteListener<Void> {
    final Activity activity;
    NotificationSentListener(GameListActivity activity){
        this.activity = activity;
    }
    NotificationSentListener(MessageTextActivity activity){
        this.activity = activity;
    }
    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful()){
            Log.e("lksjfksfjsf","notification sent successfully ");
        }
    }
}
