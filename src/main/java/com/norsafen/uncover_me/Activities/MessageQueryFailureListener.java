/*
 * On a failed message query, logs the error and resets MessageTextActivity's static messageQuery
 * to the 20 newest documents, by message_time_stamp, of the Communication_ collection for
 * chatUserId under the current user's messages document. It reads the activity's static
 * firestoreDb, userSession and chatUserId, so these must already be set.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.Query;

class MessageQueryFailureListener implements OnFailureListener {
    final MessageTextActivity activity;

    MessageQueryFailureListener(MessageTextActivity messagetextactivity) {
        activity = messagetextactivity;
    }

    public void onFailure(Exception exception) {
        Log.e("kdfjskfsfs", "this is error " + exception.getMessage());
        MessageTextActivity.messageQuery = MessageTextActivity.firestoreDb.collection("messages").document(MessageTextActivity.userSession.getUid2()).collection("Communication_" + MessageTextActivity.chatUserId).limit(20L).orderBy("message_time_stamp", Query.Direction.DESCENDING);
    }
}
