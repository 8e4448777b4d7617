/*
 * Runnable that sets the session's new request notification count of a FriendReqRecievedList to 0
 * when it runs.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

class NewRequestResetRunnable implements Runnable {
    final FriendReqRecievedList list;

    NewRequestResetRunnable(FriendReqRecievedList friendreqrecievedlist) {
        list = friendreqrecievedlist;
    }

    public void run() {
        list.session.setNewRequestNotification(0);
    }
}
