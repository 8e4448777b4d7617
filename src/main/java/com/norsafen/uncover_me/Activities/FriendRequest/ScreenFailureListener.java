/*
 * Failure callback used by FriendRequestRecievedScreen.loadUserName that only logs the error
 * message and changes no screen state.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class ScreenFailureListener implements OnFailureListener {
    final FriendRequestRecievedScreen screen;

    ScreenFailureListener(FriendRequestRecievedScreen friendrequestrecievedscreen) {
        screen = friendrequestrecievedscreen;
    }

    public void onFailure(Exception exception) {
        Log.e("sdfnlsdkf", "this is error " + exception.getMessage());
    }
}
