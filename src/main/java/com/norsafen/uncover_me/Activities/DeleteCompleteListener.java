/*
 * Runs after MessageFetchListener's merge write of message_extra_info completes. On success with
 * forceRefresh set, it returns control to handleClearResult with the stored index. On success
 * without it, it deletes the communication document for chatId and communicationId. The delete's
 * failure is logged by DeleteFailureListener, and MessageSyncCompleteListener handles its
 * completion.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.FirestoreRefs;

class DeleteCompleteListener implements OnCompleteListener<Void> {
    final MessageFetchListener writeTask;

    DeleteCompleteListener(MessageFetchListener messageFetchListener) {
        this.writeTask = messageFetchListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            if (writeTask.forceRefresh) {
                writeTask.messageTextActivity.handleClearResult(writeTask.index, writeTask.forceRefresh);
            } else {
                FirestoreRefs.getCommunicationRef(writeTask.messageTextActivity, writeTask.chatId).document(writeTask.communicationId).delete()
                        .addOnFailureListener(new DeleteFailureListener(this))
                        .addOnCompleteListener(new MessageSyncCompleteListener(this));
            }
        }
    }
}
