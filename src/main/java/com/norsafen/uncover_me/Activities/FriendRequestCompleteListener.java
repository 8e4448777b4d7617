/*
 * Completion handler for the friend-request write made from MessageTextActivity. If that write
 * failed it does nothing. On success it updates the activity's friendship state and label, then
 * writes a notification document for the other user. The notification goes to
 * FriendShipNotification/<chat user id>/Notification_list/<own uid2>, so a sender has one
 * notification slot per receiver. The sender's name, picture, age and gender come from the static
 * session, and the receiver's device token comes from the activity.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;

import app.common.GameConstants;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;
import java.util.Map;

class FriendRequestCompleteListener implements OnCompleteListener<Void>{

    final MessageTextActivity activity;

    FriendRequestCompleteListener(MessageTextActivity activity){
        this.activity = activity;


    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            // The chat now holds the request as sent by this user, so a second tap gets the
            // "already sent" answer instead of writing it again.
            activity.friendshipStatus = GameConstants.friendRequestStatus;
            activity.friendRequestByUserId = MessageTextActivity.userSession.getUserId();
            activity.friendRequestText.setText("Friend Request Sent");
            Map<String, Object> notificationData = new HashMap<>();
            notificationData.put("friendship_request_by_user_id", MessageTextActivity.userSession.getUid2());
            notificationData.put("friendship_status", GameConstants.friendRequestStatus);
            notificationData.put("friend_name", MessageTextActivity.userSession.getUserName());
            notificationData.put("friend_pic", MessageTextActivity.userSession.getUserProfilePic());
            notificationData.put("friend_age", MessageTextActivity.userSession.getUserAge());
            notificationData.put("friend_gender", MessageTextActivity.userSession.getUserGender());
            notificationData.put("friend_request_content", "New friend request received form " + MessageTextActivity.userSession.getUserName());
            notificationData.put("friend_request_sent_time", FieldValue.serverTimestamp());
            // The receiver's device token as held by the activity is stored with the notification
            // data.
            notificationData.put("other_user_dev_token", activity.deviceToken);
            notificationData.put("notification_type", "friend_request");
            // set without merge replaces any earlier notification from this sender to this
            // receiver. FriendRequestSentListener handles the completion of this second write.
            MessageTextActivity.firestoreDb.collection("FriendShipNotification").document(MessageTextActivity.chatUserId).collection("Notification_list")
                    .document(MessageTextActivity.userSession.getUid2())
                    .set(notificationData).addOnCompleteListener(new FriendRequestSentListener(this));

        }



    }
}
