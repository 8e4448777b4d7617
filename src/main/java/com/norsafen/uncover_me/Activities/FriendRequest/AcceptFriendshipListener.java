/*
 * Starts the Firestore writes that accept a friend request once the other user's profile has been
 * read. It keeps the profile's device token in slot 0 of the shared deviceTokens array. It then
 * commits one batch that writes a Friends entry under each user for the other. The rest of the
 * chain goes to FriendshipBatchListener, which keeps a reference back here for the screen and the
 * token.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.norsafen.uncover_me.ModelClasses.UserListModel;

import java.util.HashMap;
import java.util.Map;

import app.common.FirestoreRefs;
import app.common.GameConstants;

class AcceptFriendshipListener implements OnCompleteListener<DocumentSnapshot> {
    final FriendRequestRecievedScreen screen;
    /**
     * Holder shared by reference with later listeners; only index 0 is read or written.
     */
    final String[] deviceTokens;

    AcceptFriendshipListener(FriendRequestRecievedScreen screen, String[] deviceTokens) {
        this.screen = screen;
        this.deviceTokens = deviceTokens;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> userLookupTask) {
        // A failed lookup, or a document that maps to no profile, stops the chain with no writes.
        if (userLookupTask.isSuccessful()) {
            UserListModel userProfile = userLookupTask.getResult().toObject(UserListModel.class);
            if (userProfile == null) return;
            // Kept for the acceptance notification written later in the chain
            deviceTokens[0] = userProfile.getUser_device_token();

            WriteBatch batchWriter = FriendRequestRecievedScreen.firestore.batch();
            Map<String, Object> acceptMeta = new HashMap<>();

            acceptMeta.put("friendship_status", GameConstants.friendshipStatusFriends);
            // Both timestamps are filled in by the server when the batch commits, not taken from
            // the device clock.
            acceptMeta.put("friend_request_accept_time", FieldValue.serverTimestamp());
            acceptMeta.put("friend_ship_time", FieldValue.serverTimestamp());
            acceptMeta.put("friendship_request_by_user_id", FriendRequestRecievedScreen.userId);
            acceptMeta.put("friend_user_id", FriendRequestRecievedScreen.userId);

            FirestoreRefs.getCommunicationRef(this.screen.getApplication(), FriendRequestRecievedScreen.userId);
            // Merge keeps any fields already on the Friends document that this map does not name.
            batchWriter.set(FriendRequestRecievedScreen.firestore.collection("Users").document(this.screen.session.getUserId()).collection("Friends").document(FriendRequestRecievedScreen.userId), acceptMeta, SetOptions.merge());

            // The same map is changed after the first set call. The second write, under the other
            // user, then points back to the current user and carries the current user's session
            // profile.
            acceptMeta.put("friend_user_id", this.screen.session.getUserId());
            acceptMeta.put("friend_name", this.screen.session.getUserName());
            acceptMeta.put("friend_pic", this.screen.session.getUserProfilePic());
            acceptMeta.put("friend_age", this.screen.session.getUserAge());
            acceptMeta.put("friend_gender", this.screen.session.getUserGender());

            batchWriter.set(FriendRequestRecievedScreen.firestore.collection("Users").document(FriendRequestRecievedScreen.userId).collection("Friends").document(this.screen.session.getUserId()), acceptMeta, SetOptions.merge());
            batchWriter.commit().addOnCompleteListener(new FriendshipBatchListener(this));
        }
    }
}
