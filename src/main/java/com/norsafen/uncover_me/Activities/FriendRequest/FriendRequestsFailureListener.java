/*
 * Failure callback for FriendReqRecievedList.loadRequests that only logs the message. It does not
 * reset loading or hide the progress bar, so the list stays as it was.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class FriendRequestsFailureListener implements OnFailureListener {
    final FriendReqRecievedList list;

    FriendRequestsFailureListener(FriendReqRecievedList friendreqrecievedlist) {
        list = friendreqrecievedlist;
    }

    public void onFailure(Exception exception) {
        Log.e("sdfjkdsdfsfssfsdsf", "this is error " + exception.getMessage());
    }
}
