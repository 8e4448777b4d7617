/*
 * Decides where a chat's message history starts loading once a lookup document has been read. If
 * the document exists, its fetch_document_after field names a message document in the current
 * user's Communication_<chatUserId> collection, which is fetched and handed to
 * MessageQueryListener. If it does not exist, a query for the newest messages, one page at a time,
 * is stored in the static messageQuery and snapshot listeners are attached. Both paths set
 * fetchDocumentChecked, and a failed read changes nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

import app.common.GameConstants;

class MessageHistoryLoadListener implements OnCompleteListener<DocumentSnapshot> {
    final MessageTextActivity messageTextActivity;

    MessageHistoryLoadListener(MessageTextActivity messageTextActivity) {
        this.messageTextActivity = messageTextActivity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot documentSnapshot = task.getResult();
            String str = "kdfjskfsfs";
            if (documentSnapshot.exists()) {
                this.messageTextActivity.fetchDocumentChecked = true;
                Log.e(str, "document exist ");
                MessageTextActivity.firestoreDb.collection("messages").document(MessageTextActivity.userSession.getUid2()).collection("Communication_" + MessageTextActivity.chatUserId).document(documentSnapshot.getString("fetch_document_after")).get().addOnCompleteListener(new MessageQueryListener(this)).addOnFailureListener(new MessageHistoryFailureListener(this));
                return;
            }
            this.messageTextActivity.fetchDocumentChecked = true;
            Log.e(str, "document not exist ");
            MessageTextActivity.messageQuery = MessageTextActivity.firestoreDb.collection("messages").document(MessageTextActivity.userSession.getUid2()).collection("Communication_" + MessageTextActivity.chatUserId).limit(GameConstants.messagePageSize).orderBy("message_time_stamp", Query.Direction.DESCENDING);
            // isFetching stops a second set of snapshot listeners from being attached. It is set
            // only after attaching, and only when ensureLoggedIn passes.
            if (!this.messageTextActivity.isFetching && MessageTextActivity.userSession.ensureLoggedIn(this.messageTextActivity)) {
                this.messageTextActivity.attachSnapshotListeners(MessageTextActivity.messageQuery);
                this.messageTextActivity.isFetching = true;
            }
        }
    }
}
