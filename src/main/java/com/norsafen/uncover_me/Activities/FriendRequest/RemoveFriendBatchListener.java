/*
 * Runs after RemoveFriendDeleteListener deletes the other user's Friends entry. In one batch, it
 * resets the communication document each user holds for the other. Failures are logged by
 * RemoveFriendFailureLogger, and completion goes to RemoveFriendCompleteListener, which closes the
 * screen.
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

class RemoveFriendBatchListener implements OnCompleteListener<Void> {
    /**
     * The previous step, kept to reach the screen.
     */
    final RemoveFriendDeleteListener deleteStep;

    RemoveFriendBatchListener(RemoveFriendDeleteListener deleteStep) {
        this.deleteStep = deleteStep;
    }

    @Override
    public void onComplete(Task<Void> deleteTask) {
        // If the delete failed, no reset is written and the screen stays open.
        if (deleteTask.isSuccessful()) {
            Map<String, Object> resetFields = new HashMap<>();
            WriteBatch resetBatch = FriendRequestRecievedScreen.firestore.batch();

            // Both documents get friendshipStatusNone and an empty requester id, the same reset that
            // skipping a request uses.
            resetFields.put("friendship_status", GameConstants.friendshipStatusNone);
            resetFields.put("friendship_request_by_user_id", "");

            // Merge overwrites only the status and requester id, keeping any other fields on each
            // document.
            resetBatch.set(FirestoreRefs.getCommunicationRef(this.deleteStep.screen.getApplication(), this.deleteStep.screen.session.getUserId()).document(FriendRequestRecievedScreen.userId), resetFields, SetOptions.merge());
            resetBatch.set(FirestoreRefs.getCommunicationRef(this.deleteStep.screen.getApplication(), FriendRequestRecievedScreen.userId).document(this.deleteStep.screen.session.getUserId()), resetFields, SetOptions.merge());
            resetBatch.commit().addOnFailureListener(new RemoveFriendFailureLogger(this)).addOnCompleteListener(new RemoveFriendCompleteListener(this));
        }
    }
}
