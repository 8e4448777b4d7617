/*
 * Second step of the accept chain. After both Friends entries commit, it sets friendship_status to
 * friends in one batch, on the communication document each user holds for the other. Failures are
 * logged by BatchFailureLogger, and completion goes to NotificationWriteListener, which writes the
 * acceptance notification.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;
import java.util.Map;

import app.common.FirestoreRefs;
import app.common.GameConstants;

class FriendshipBatchListener implements OnCompleteListener<Void> {
    final AcceptFriendshipListener acceptor;

    FriendshipBatchListener(AcceptFriendshipListener acceptor) {
        this.acceptor = acceptor;
    }

    @Override
    public void onComplete(Task<Void> friendshipTask) {
        // A failed commit stops the chain here, with no status update and no notification.
        if (friendshipTask.isSuccessful()) {
            Map<String, Object> reverseFriendship = new HashMap<>();
            WriteBatch writeBatch = FriendRequestRecievedScreen.firestore.batch();

            reverseFriendship.put("friendship_status", GameConstants.friendshipStatusFriends);
            // Merge changes only the status, so other fields on these documents, including any
            // requester id, are kept.
            writeBatch.set(FirestoreRefs.getCommunicationRef(this.acceptor.screen.getApplication(), this.acceptor.screen.session.getUserId()).document(FriendRequestRecievedScreen.userId), reverseFriendship, SetOptions.merge());

            writeBatch.set(FirestoreRefs.getCommunicationRef(this.acceptor.screen.getApplication(), FriendRequestRecievedScreen.userId).document(this.acceptor.screen.session.getUserId()), reverseFriendship, SetOptions.merge());
            writeBatch.commit().addOnFailureListener(new BatchFailureLogger(this)).addOnCompleteListener(new NotificationWriteListener(this));
        }
    }
}
