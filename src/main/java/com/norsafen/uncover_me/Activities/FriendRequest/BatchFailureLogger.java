/*
 * Failure hook on the accept chain's communication batch. It logs only the exception's cause,
 * which may be null, under a fixed tag, and it does not stop the completion listener from also
 * running.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class BatchFailureLogger implements OnFailureListener {
    final FriendshipBatchListener batchOwner;

    BatchFailureLogger(FriendshipBatchListener batchOwner) {
        this.batchOwner = batchOwner;
    }

    @Override
    public void onFailure(Exception batchError) {
        Log.e("firestoCommuDocError", "this is error " + batchError.getCause());
    }
}
