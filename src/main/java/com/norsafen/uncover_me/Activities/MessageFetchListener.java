/*
 * Handles a Firestore query run from MessageTextActivity for one chat and communication. For each
 * returned document, it merge-writes that document's id as fetch_document_after into
 * message_extra_info in the Communication_ collection. DeleteCompleteListener then either calls
 * handleClearResult or deletes the communication document. The forceRefresh and index fields are
 * carried for that step. An empty result or a failed query starts no writes.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

class MessageFetchListener implements OnCompleteListener<QuerySnapshot> {
    final MessageTextActivity messageTextActivity;
    final String chatId;
    final String communicationId;
    final boolean forceRefresh;
    final int index;

    MessageFetchListener(MessageTextActivity messageTextActivity, String chatId, String communicationId, boolean forceRefresh, int index) {
        this.messageTextActivity = messageTextActivity;
        this.chatId = chatId;
        this.communicationId = communicationId;
        this.forceRefresh = forceRefresh;
        this.index = index;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (DocumentSnapshot document : task.getResult()) {
                Map<String, String> saveMessageRefs = new HashMap<>();
                // SetOptions.merge keeps other fields in message_extra_info. With several
                // documents, each later write replaces the stored id, and the follow-up chain runs
                // once per document.
                saveMessageRefs.put("fetch_document_after", document.getId() + "");
                MessageTextActivity.firestoreDb.collection("messages")
                        .document(chatId).collection("Communication_" + communicationId)
                        .document("message_extra_info").set(saveMessageRefs, SetOptions.merge())
                        .addOnFailureListener(new MessageWriteFailureListener(this))
                        .addOnCompleteListener(new DeleteCompleteListener(this));
            }
        }
    }
}
