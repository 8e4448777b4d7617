/*
 * Runs once an image upload yields its download Uri. It builds a single message map and sets the
 * seen fields by comparing the current chat id with the session user. It then writes that same map
 * to both sides of the conversation in one Firestore WriteBatch keyed by activity.lastMessageId.
 * The context comes from MessageTextActivity's static userSession, chatUserId, currentChatUserId
 * and firestoreDb, which must be set before this runs. A failed upload task writes nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;
import java.util.Map;

import app.common.FirestoreRefs;

class MessageImageUploadListener implements OnCompleteListener<Uri> {
    final MessageTextActivity activity;
    /**
     * Stored as message_type_int_value next to the fixed "image" type string.
     */
    final int messageType;

    MessageImageUploadListener(MessageTextActivity messageTextActivity, int type) {
        this.activity=messageTextActivity;
        this.messageType =type;
    }

    @Override
    public void onComplete(Task<Uri> task) {

        if (task.isSuccessful()){

            Uri downloadUri = task.getResult();
            Map<String,Object> messageMap = new HashMap<>();
            Log.e("sdfdskfdsf", "this is download url "+downloadUri);
            messageMap.put("message_type","image");
            messageMap.put("message_text_content","Media message");
            messageMap.put("message_img_url",downloadUri.toString());
            // The server timestamp is filled in when the batch commits, so both copies carry the
            // write time rather than the device clock.
            messageMap.put("message_time_stamp", FieldValue.serverTimestamp());
            messageMap.put("message_type_int_value",messageType);

            Log.e("sdfkslfsssf", "this is current chat user id "+ MessageTextActivity.currentChatUserId);
            Log.e("sdfkslfsssf", "this is current user id "+MessageTextActivity.userSession.getUid2());
            // If currentChatUserId equals the session's own uid, the message is marked seen at
            // once and no notification is sent. Otherwise a notification goes out and the message
            // starts unseen with a null seen time.
            if (MessageTextActivity.currentChatUserId != null && MessageTextActivity.currentChatUserId.equalsIgnoreCase(MessageTextActivity.userSession.getUid2())){
                messageMap.put("message_seen_status",true);
                messageMap.put("message_seen_time", FieldValue.serverTimestamp());

            }
            else{
                activity.sendNotification("media message","chat_message");
                messageMap.put("message_seen_status",false);
                messageMap.put("message_seen_time",null);
            }

            messageMap.put("message_userId",MessageTextActivity.userSession.getUid2());
            WriteBatch batch = MessageTextActivity.firestoreDb.batch();
            // The ids are joined with an empty string, so a null id becomes the text "null" in the
            // path instead of throwing.
            CollectionReference senderRefs = FirestoreRefs.getMessagesRef(""+MessageTextActivity.userSession.getUid2(),""+MessageTextActivity.chatUserId);

            // Both copies use lastMessageId, so sender and receiver documents share one id.
            // Because they go through one batch, both are written or neither is.
            DocumentReference receiverRefDoc = FirestoreRefs.getMessagesRef(""+MessageTextActivity.chatUserId,""+MessageTextActivity.userSession.getUid2()).document(activity.lastMessageId);
            batch.set(receiverRefDoc,messageMap);

            DocumentReference senderRefsDoc = senderRefs.document(activity.lastMessageId);
            batch.set(senderRefsDoc,messageMap);
            // Two failure loggers and one completion listener are attached. On success,
            // MessageBatchCompleteListener refreshes the last message.
            batch.commit()
                    .addOnFailureListener(new MediaBatchFailureLogger(this))
                    .addOnCompleteListener(new MessageBatchCompleteListener(this))
                    .addOnFailureListener(new MediaUploadFailureLogger(this));



        }

    }
}
