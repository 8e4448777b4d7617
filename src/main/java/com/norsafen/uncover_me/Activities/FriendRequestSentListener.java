/*
 * Completion callback for sending a friend request. It toasts on success and uses the activity
 * held by the owning FriendRequestCompleteListener.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;

class FriendRequestSentListener implements OnCompleteListener<Void> {
    final FriendRequestCompleteListener owner;
    FriendRequestSentListener(FriendRequestCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed task does nothing and shows no message.
        if (task.isSuccessful()) {
            AppHelper.showToast(owner.activity,"Friend request sent successfully",false);
        }
    }
}
