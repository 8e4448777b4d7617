/*
 * Last step of the accept chain. Once the notification document write succeeds, it swaps the
 * request controls for the friends layout and shows a success toast. It reaches the screen through
 * NotificationWriteListener, FriendshipBatchListener and AcceptFriendshipListener.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;

class AcceptCompleteListener implements OnCompleteListener<Void> {
    final NotificationWriteListener host;

    AcceptCompleteListener(NotificationWriteListener host) {
        this.host = host;
    }

    @Override
    public void onComplete(Task<Void> notificationWriteTask) {
        // On failure nothing changes, so the progress bar and the request layout are left as they
        // were.
        if (notificationWriteTask.isSuccessful()) {
            this.host.batchOwner.acceptor.screen.progressBar.setVisibility(View.GONE);
            this.host.batchOwner.acceptor.screen.requestLayout.setVisibility(View.GONE);
            this.host.batchOwner.acceptor.screen.becomeFriendLayout.setVisibility(View.VISIBLE);

            AppHelper.showToast(this.host.batchOwner.acceptor.screen, "Friend request accepted successfully", false);
        }
    }
}
