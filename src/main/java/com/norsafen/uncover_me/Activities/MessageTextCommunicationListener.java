/*
 * Completion callback that logs that the user was added to the communication list. The task's
 * success and value are not checked.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class MessageTextCommunicationListener implements OnCompleteListener<Boolean> {
    final MessageTextActivity activity;
    MessageTextCommunicationListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        Log.e("ksdfsdfsf", "this user added to communication list ");
    }
}
