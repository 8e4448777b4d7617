/*
 * Decides what the friend request button on the chat screen does, based on MessageTextActivity's
 * friendshipStatus and friendRequestByUserId. It sends a new request, tells the user their own
 * request is still pending, or opens the other user's profile with a note that a request was
 * received.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.AppHelper;
import app.common.GameConstants;

class MessageTextFriendRequestListener implements View.OnClickListener {
    final MessageTextActivity messageTextActivity;

    MessageTextFriendRequestListener(MessageTextActivity messageTextActivity) {
        this.messageTextActivity = messageTextActivity;
    }

    @Override
    public void onClick(View v) {
        // A friendshipStatusNone status sends a new request, and friendRequestStatus checks who sent the
        // existing one. Any other status does nothing.
        if (messageTextActivity.friendshipStatus == GameConstants.friendshipStatusNone) {
            messageTextActivity.sendFriendRequest();
        } else if (messageTextActivity.friendshipStatus == GameConstants.friendRequestStatus) {
            // Compares the requester id with the signed-in user's id, ignoring case;
            // friendRequestByUserId must be non-null here.
            if (messageTextActivity.friendRequestByUserId.equalsIgnoreCase(MessageTextActivity.userSession.getUserId())) {
                AppHelper.showToast(messageTextActivity, "Friend request already sent to " + MessageTextActivity.chatUserName, true);
            } else {
                messageTextActivity.openProfile();
                AppHelper.showToast(messageTextActivity, "Already " + MessageTextActivity.chatUserName + " friend request received.", true);
            }
        }
    }
}
