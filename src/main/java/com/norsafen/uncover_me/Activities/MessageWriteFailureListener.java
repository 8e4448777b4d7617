/*
 * Logs the message when MessageFetchListener's fetch_document_after write fails;
 * DeleteCompleteListener still receives the completed task and skips it because it did not
 * succeed.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class MessageWriteFailureListener implements OnFailureListener {
    final MessageFetchListener writeTask;

    MessageWriteFailureListener(MessageFetchListener messageFetchListener) {
        this.writeTask = messageFetchListener;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("skdjfhsjkfs", "this is error " + e.getMessage());
    }
}
