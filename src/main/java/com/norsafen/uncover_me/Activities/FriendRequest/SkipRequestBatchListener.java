/*
 * Step of skipping a request that runs after a preceding task and clears the pending state between
 * the two users. Its batch results go to SkipRequestFailureLogger for logging and to
 * SkipRequestCompleteListener, which shows a toast and closes the screen. Both keep a reference
 * back here to reach the screen.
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

/**
 * After the preceding task succeeds, resets both users' communication documents to friendshipStatusNone
 * with no requester id.
 */
class SkipRequestBatchListener implements OnCompleteListener<Void> {
    final FriendRequestRecievedScreen screen;

    SkipRequestBatchListener(FriendRequestRecievedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<Void> resetTask) {
        // If the preceding task failed, nothing is reset and the screen stays open.
        if (resetTask.isSuccessful()) {
            Map<String, Object> resetFields = new HashMap<>();
            WriteBatch resetBatch = FriendRequestRecievedScreen.firestore.batch();

            resetFields.put("friendship_status", GameConstants.friendshipStatusNone);
            resetFields.put("friendship_request_by_user_id", "");

            // Merge replaces only these two fields, so other data on each communication document
            // survives. The same document pair is also written by the accept and remove chains.
            resetBatch.set(FirestoreRefs.getCommunicationRef(this.screen.getApplication(), this.screen.session.getUserId()).document(FriendRequestRecievedScreen.userId), resetFields, SetOptions.merge());
            resetBatch.set(FirestoreRefs.getCommunicationRef(this.screen.getApplication(), FriendRequestRecievedScreen.userId).document(this.screen.session.getUserId()), resetFields, SetOptions.merge());
            resetBatch.commit().addOnFailureListener(new SkipRequestFailureLogger(this)).addOnCompleteListener(new SkipRequestCompleteListener(this));
        }
    }
}
