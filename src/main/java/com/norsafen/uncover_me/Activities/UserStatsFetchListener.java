/*
 * Runs after a write for MessageTextActivity succeeds. It fetches the signed-in user's Users
 * document and hands the result to BlockUserListener, with BlockFailureListener receiving any
 * failure. A failed write stops the chain.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class UserStatsFetchListener implements OnCompleteListener<Void> {
    final String userName, userId;
    final MessageTextActivity activity;

    UserStatsFetchListener(MessageTextActivity activity, String userId, String userName) {
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // One-element arrays give the fetch listener mutable counters that start at 0, which a
            // final local long could not provide.
            final long[] peopleCount = {0};
            final long[] commuCount = {0};
            MessageTextActivity.firestoreDb.collection("Users").document(MessageTextActivity.userSession.getUserId()).get()
                    .addOnFailureListener(new BlockFailureListener(this))

                    .addOnCompleteListener(new BlockUserListener(this, peopleCount, commuCount));

        }

    }
}
