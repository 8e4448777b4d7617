/*
 * Last step of removing a friend. On a successful reset it hides the progress bar, shows a toast
 * naming the removed user and finishes the screen. On failure the screen stays open with its
 * progress bar unchanged.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;

class RemoveFriendCompleteListener implements OnCompleteListener<Void> {
    final RemoveFriendBatchListener removeStep;

    RemoveFriendCompleteListener(RemoveFriendBatchListener removeStep) {
        this.removeStep = removeStep;
    }

    @Override
    public void onComplete(Task<Void> cleanupTask) {
        if (cleanupTask.isSuccessful()) {
            this.removeStep.deleteStep.screen.progressBar.setVisibility(View.GONE);
            AppHelper.showToast(this.removeStep.deleteStep.screen, FriendRequestRecievedScreen.userName + " removed from your friend list", false);
            this.removeStep.deleteStep.screen.finish();
        }
    }
}
