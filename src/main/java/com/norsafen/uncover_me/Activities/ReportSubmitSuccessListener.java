/*
 * Last step of the report chain. Once the report record is stored, it reaches the chat activity
 * back through the chain's links and asks it to reload the conversation info for the current user
 * and the chat partner.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ReportSubmitSuccessListener implements OnCompleteListener<Void> {

    final ReportWriteListener reportWriter;

    ReportSubmitSuccessListener(ReportWriteListener reportWriter) {
        this.reportWriter = reportWriter;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The 2 and false arguments are passed to loadConversationInfo as given; a failed write
        // skips the reload.
        if (task.isSuccessful())
            this.reportWriter.userCounter.userLoader.blockWriter.reportHost.activity.loadConversationInfo(MessageTextActivity.userSession.getUid2(), MessageTextActivity.chatUserId, 2, false);
    }
}
