/*
 * Logs the cause, possibly null, of a failed skip reset batch under the shared tag.
 * SkipRequestCompleteListener still runs and, seeing the failure, does nothing.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class SkipRequestFailureLogger implements OnFailureListener {
    final SkipRequestBatchListener skipStep;

    SkipRequestFailureLogger(SkipRequestBatchListener skipStep) {
        this.skipStep = skipStep;
    }

    @Override
    public void onFailure(Exception skipError) {
        Log.e("firestoCommuDocError", "this is error " + skipError.getCause());
    }
}
