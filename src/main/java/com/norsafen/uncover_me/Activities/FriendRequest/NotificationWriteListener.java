/*
 * Third step of the accept chain. After the communication documents are updated, it writes a
 * notification for the other user saying the current user accepted. The document path is
 * FriendShipNotification/{other user}/Notification_list/{current user}, so there is one entry per
 * accepting user. Its completion goes to AcceptCompleteListener, which updates the screen.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;
import java.util.Map;

import app.common.GameConstants;

class NotificationWriteListener implements OnCompleteListener<Void> {
    final FriendshipBatchListener batchOwner;

    NotificationWriteListener(FriendshipBatchListener batchOwner) {
        this.batchOwner = batchOwner;
    }

    @Override
    public void onComplete(Task<Void> notificationBatchTask) {
        if (notificationBatchTask.isSuccessful()) {
            Map<String, Object> notificationFields = new HashMap<>();
            // The requester id stored here is the other user, the one being notified.
            notificationFields.put("friendship_request_by_user_id", FriendRequestRecievedScreen.userId);
            notificationFields.put("friendship_status", GameConstants.friendshipStatusFriends);
            notificationFields.put("friend_name", this.batchOwner.acceptor.screen.session.getUserName());
            notificationFields.put("friend_pic", this.batchOwner.acceptor.screen.session.getUserProfilePic());
            notificationFields.put("friend_age", this.batchOwner.acceptor.screen.session.getUserAge());
            notificationFields.put("friend_gender", this.batchOwner.acceptor.screen.session.getUserGender());
            notificationFields.put("friend_request_content", "Your request is accepted by " + this.batchOwner.acceptor.screen.session.getUserName());
            notificationFields.put("friend_request_sent_time", FieldValue.serverTimestamp());
            // The device token that AcceptFriendshipListener saved from the other user's profile.
            notificationFields.put("other_user_dev_token", this.batchOwner.acceptor.deviceTokens[0]);
            notificationFields.put("notification_type", "friend_request");

            // A plain set without merge replaces any earlier notification from this user to the
            // other.
            FriendRequestRecievedScreen.firestore.collection("FriendShipNotification").document(FriendRequestRecievedScreen.userId).collection("Notification_list").document(this.batchOwner.acceptor.screen.session.getUserId()).set(notificationFields).addOnCompleteListener(new AcceptCompleteListener(this));
        }
    }
}
