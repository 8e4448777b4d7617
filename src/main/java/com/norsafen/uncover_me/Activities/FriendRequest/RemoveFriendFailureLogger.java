/*
 * Failure hook on the remove-friend reset batch. It logs the exception's cause, possibly null,
 * under the same tag as the other chains; RemoveFriendCompleteListener still runs and does
 * nothing.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class RemoveFriendFailureLogger implements OnFailureListener {
    final RemoveFriendBatchListener removeStep;

    RemoveFriendFailureLogger(RemoveFriendBatchListener removeStep) {
        this.removeStep = removeStep;
    }

    @Override
    public void onFailure(Exception failError) {
        Log.e("firestoCommuDocError", "this is error " + failError.getCause());
    }
}
