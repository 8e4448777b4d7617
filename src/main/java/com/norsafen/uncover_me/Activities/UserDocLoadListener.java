/*
 * Second step of the report chain. After the current user's block list is saved, it reads the chat
 * partner's Users document and passes the result to ReportCountListener. A failed write stops the
 * chain.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class UserDocLoadListener implements OnCompleteListener<Void> {

    final BlockUserListener blockWriter;

    UserDocLoadListener(BlockUserListener blockWriter) {
        this.blockWriter = blockWriter;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.chatUserId).get().addOnCompleteListener(new ReportCountListener(this));
        }
    }
}
