/*
 * Last step of skipping a request. On a successful reset it hides the progress bar, shows a toast
 * saying the request was skipped and finishes the screen. A failed reset leaves the screen as it
 * is.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;

class SkipRequestCompleteListener implements OnCompleteListener<Void> {
    final SkipRequestBatchListener skipStep;

    SkipRequestCompleteListener(SkipRequestBatchListener skipStep) {
        this.skipStep = skipStep;
    }

    @Override
    public void onComplete(Task<Void> clearTask) {
        if (clearTask.isSuccessful()) {
            this.skipStep.screen.progressBar.setVisibility(View.GONE);
            AppHelper.showToast(this.skipStep.screen, "Friend request skipped successfully", false);
            this.skipStep.screen.finish();
        }
    }
}
