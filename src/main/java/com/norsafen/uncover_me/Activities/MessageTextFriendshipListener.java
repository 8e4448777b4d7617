package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.common.GameConstants;

/**
 * Sets the friend-request button label from the friendship fields of the loaded document.
 */
class MessageTextFriendshipListener implements OnCompleteListener<DocumentSnapshot> {
    final MessageTextActivity activity;
    MessageTextFriendshipListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // A failed read or a missing document changes nothing, so the current status and label
        // stay.
        if (task.isSuccessful()) {
            DocumentSnapshot userDoc = task.getResult();
            if (userDoc.exists()) {
                if (userDoc.contains("friendship_status")) {
                    Long status = userDoc.getLong("friendship_status");
                    Log.e("kjdhfdsfdsf", "current friendship status " + status);
                    activity.friendshipStatus = status.intValue();
                    activity.friendRequestByUserId = userDoc.getString("friendship_request_by_user_id");
                    // A status equal to GameConstants.friendshipStatusFriends shows "Friend". With
                    // friendRequestStatus, the label depends on who made the request. Any other value
                    // offers to send a request.
                    if (status.longValue() == GameConstants.friendshipStatusFriends) {
                        activity.friendRequestText.setText("Friend");
                    } else if (status.longValue() == GameConstants.friendRequestStatus) {
                        // The comparison ignores case. If the current user made the request, the
                        // label shows "Friend Request Sent". Otherwise it can be accepted.
                        if (userDoc.getString("friendship_request_by_user_id").equalsIgnoreCase(MessageTextActivity.userSession.getUid2())) {
                            activity.friendRequestText.setText("Friend Request Sent");
                        } else {
                            activity.friendRequestText.setText("Accept Friend Request");
                        }
                    } else {
                        activity.friendRequestText.setText("Send Friend Request");
                    }

                } else {
                    // With no status field, the status resets to 0 and the requester id to empty.
                    activity.friendshipStatus = 0L;
                    activity.friendRequestByUserId = "";
                    activity.friendRequestText.setText("Send Friend Request");
                }
            }
        }
    }
}
