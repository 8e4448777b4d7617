/*
 * When a document lookup completes, builds the chat page query on MessageTextActivity's static
 * fields. The query reads messages/<uid2>/Communication_<chatUserId>, newest first, limited to
 * messagePageSize. After a successful lookup the query ends before the returned document. If
 * building it throws, the same query is used without that cursor. Either way, a fetch starts only
 * when the activity is not already fetching and the user is logged in, and isFetching is then set.
 * A failed task does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

import app.common.GameConstants;

class MessageQueryListener implements OnCompleteListener<DocumentSnapshot> {

    final MessageHistoryLoadListener holder;

    MessageQueryListener(MessageHistoryLoadListener loadListener) {
        holder = loadListener;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            try {

                DocumentSnapshot lastVisible = task.getResult();
                MessageTextActivity.messageQuery = MessageTextActivity.firestoreDb.collection("messages").document(MessageTextActivity.userSession.getUid2())
                        .collection("Communication_" + MessageTextActivity.chatUserId).orderBy("message_time_stamp", Query.Direction.DESCENDING).limit(GameConstants.messagePageSize).endBefore(lastVisible);

                if (!holder.messageTextActivity.isFetching) {
                    if (MessageTextActivity.userSession.ensureLoggedIn(holder.messageTextActivity)) {
                        Log.e("kdfjskfsfs", "Fetching after document exist ");
                        holder.messageTextActivity.fetchMessageData(MessageTextActivity.messageQuery);
                        // Setting the flag stops later completions from starting a second fetch
                        // for the same screen.
                        holder.messageTextActivity.isFetching = true;
                    }

                }
            } catch (Exception e) {
                // Fallback without a cursor, so the first page of the conversation is loaded.
                MessageTextActivity.messageQuery = MessageTextActivity.firestoreDb.collection("messages").document(MessageTextActivity.userSession.getUid2())
                        .collection("Communication_" + MessageTextActivity.chatUserId).orderBy("message_time_stamp", Query.Direction.DESCENDING).limit(GameConstants.messagePageSize);

                if (!holder.messageTextActivity.isFetching) {
                    if (MessageTextActivity.userSession.ensureLoggedIn(holder.messageTextActivity)) {
                        Log.e("kdfjskfsfs", "Fetching after document exist ");
                        holder.messageTextActivity.fetchMessageData(MessageTextActivity.messageQuery);
                        holder.messageTextActivity.isFetching = true;
                    }

                }
                Log.e("kjdhsfksdf", "this is error " + e.getMessage());

            }


        }
    }
}
