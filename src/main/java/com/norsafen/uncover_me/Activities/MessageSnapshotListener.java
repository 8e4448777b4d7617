/*
 * Applies each Firestore query snapshot to the message screen's shared lists. Block and mute
 * documents set blockedUserIds and mutedUserIds. Message documents become MessageModelClass rows:
 * a lone new message goes to the front of messages and messageIds, and everything else is
 * collected and appended after the loop. The first snapshot a listener receives also sets
 * hasOlderMessages and moves the static messageQuery on to the next page. Each snapshot clears the
 * loading flags and hides the progress bar; it requests seen-marking while seenStatusRequested is
 * unset, and hides the loading view the first time loadingHidden is unset.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.norsafen.uncover_me.ModelClasses.MessageModelClass;

import java.util.ArrayList;
import java.util.Arrays;

class MessageSnapshotListener implements EventListener<QuerySnapshot>{

    final MessageTextActivity activity;
    /** Set by this listener's first snapshot: the answer to the first read or to a page request. */
    private boolean answered;

    MessageSnapshotListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override public void onEvent(QuerySnapshot value,
                                  FirebaseFirestoreException error) {
        // On error the snapshot is not touched; the loading and refresh state is reset so the
        // screen does not stay in its loading state.
        if (error != null) {
            Log.w("slkfjsklfsf", "listen:error", error.getCause());
            if (activity.isRefreshing) {
                // remove(null) drops the placeholder progress row, which exists only while a page
                // is being refreshed.
                activity.messages.remove(null);
                activity.messageAdapter.notifyDataSetChanged();
            }
            activity.progressBar.setVisibility(View.GONE);
            activity.isRefreshing = false;
            activity.isLoading = false;
            if (!activity.loadingHidden) {
                activity.loadingHidden = true;
                activity.hideLoading();
            }
            return;
        }
        // Counts added documents, stopping at two; a single addition is a new live message
        int tempCounter = 0;
        for (DocumentChange dc : value.getDocumentChanges()) {

            switch (dc.getType()) {
                case ADDED:
                    // With 3 ADDED changes the count goes 1, 2 and then stays at 2, so any batch
                    // of two or more additions takes the append path. Block and mute documents are
                    // counted as well, so one block document plus one message also gives 2.
                    if (tempCounter > 1) {

                    } else {
                        tempCounter++;
                    }

                    break;
            }
            Log.e("slkfjsklfsf", "inside for loop tempCounter = " + tempCounter);
        }

        ArrayList<MessageModelClass> tempMessages = new ArrayList<>();
        for (DocumentChange dc : value.getDocumentChanges()) {
            DocumentSnapshot data = dc.getDocument();
            // Each block or mute document replaces the whole list rather than adding to it, so the
            // last such document in a snapshot wins. A document with both fields sets only the
            // blocked list.
            if (data.contains("Blocked_person_id") || data.contains("Muted_person_id")) {
                Log.e("slkfjsdsfsffdfklfsf", "blocked person doc = "+data);
                Log.e("slkfjsdsfsffdfklfsf", " my id "+MessageTextActivity.userSession.getUid2());
                if(data.contains("Blocked_person_id")){
                    Log.e("sdkfjskldfsfs", "this is current doc "+data);
                    // The blocked list pairs the blocked id with this user's own uid2, in that
                    // order. Both lists come from Arrays.asList, so they are fixed-size.
                    final String ids[] = {""+data.getString("Blocked_person_id"),MessageTextActivity.userSession.getUid2()};
                    activity.blockedUserIds= Arrays.asList(ids);
                }else if(data.contains("Muted_person_id")){
                    final String ids[] = {data.getString("Muted_person_id")};
                    activity.mutedUserIds =  Arrays.asList(ids);

                }

            } else if (data.contains("message_type")) {


                switch (dc.getType()) {
                    case ADDED:

                        Log.e("dsfgsdfsdfdffs", "ADDED is called tempCounter = " + tempCounter + " docId " + data.getId());
                        // Only a single addition that arrives while no page is loading is shown at
                        // once at index 0. Every other added message waits in tempMessages for the
                        // append after the loop.
                        if (tempCounter == 1 && !activity.isLoading) {
                            Log.e("slkfjsklfsf", "adding item when temp counter is 1");
                            // A document id already in messageIds is skipped on both added paths,
                            // so the same message is never listed twice.
                            if (!activity.messageIds.contains(data.getId())) {
                                activity.messageIds.add(0, "" + data.getId());
                                activity.messages.add(0,
                                    new MessageModelClass(
                                        MessageTextActivity.userSession.getUid2(),
                                        data.getId(),
                                        data.getString("message_userId"),
                                        data.getString("message_type"),
                                        data.getString("message_text_content"),
                                        data.getString("message_img_url"),
                                        data.getString("message_audio_url"),
                                        data.get("message_time_stamp"),
                                        data.getBoolean("message_seen_status"),
                                        false,
                                        data.getLong("message_type_int_value")));
                                activity.messageAdapter.notifyItemInserted(0);
                                // Every row is rebound after the insert, not only the new one at
                                // index 0.
                                activity.messageAdapter.notifyItemRangeChanged(0, activity.messageAdapter.getItemCount());

                                // Messages from chatUserId that are still unseen are queued in
                                // unseenMessageIds, which markMessagesSeen is given the chance to
                                // process after the loop.
                                if (data.getString("message_userId")
                                    .equalsIgnoreCase(MessageTextActivity.chatUserId)
                                    && !data.getBoolean("message_seen_status")) {
                                    activity.unseenMessageIds.add(data.getId());

                                }
                            }
                        } else {

                            if (!activity.messageIds.contains(data.getId())) {
                                // The id is appended now while the model waits in tempMessages, so
                                // the two lists line up again by index once tempMessages is
                                // appended after the loop.
                                activity.messageIds.add("" + data.getId());
                                Log.e("sdfkjsksafdfdfjsdf", " for loop inside if added is called ");
                                tempMessages
                                    .add(
                                        new MessageModelClass(
                                            MessageTextActivity.userSession.getUid2(),
                                            data.getId(),
                                            data.getString("message_userId"),
                                            data.getString("message_type"),
                                            data.getString("message_text_content"),
                                            data.getString("message_img_url"),
                                            data.getString("message_audio_url"),
                                            data.get("message_time_stamp"),
                                            data.getBoolean("message_seen_status"),
                                            false,
                                            data.getLong("message_type_int_value")));


                                Log.e("sslkdjfsklfjksflsd",
                                    "message content " + data.getString("message_text_content"));
                                Log.e("sslkdjfsklfjksflsd",
                                    "boolean status content "
                                        + data.getBoolean("message_seen_status")
                                        + " message id " + data.getId());

                                if (data.getString("message_userId")
                                    .equalsIgnoreCase(MessageTextActivity.chatUserId)
                                    && !data.getBoolean("message_seen_status")) {
                                    activity.unseenMessageIds.add(data.getId());

                                }
                            }
                        }
                        Log.e("kjdhsjkfsfsf",
                            "added item called for " + data.getString("message_text_content"));

                        break;
                    case MODIFIED:

                        Log.e("dsfgsdfsdfdffs", "MODIFIED is called tempCounter = " + tempCounter + " docId " + data.getId());
                        Log.e("sjksfjsfksfs",
                            "inside getDocumentChanges message_seen_status "
                                + data.getBoolean("message_seen_status"));
                        Log.e("kjdhsjkfsfsf",
                            "modified called for " + data.getString("message_text_content"));
                        if (activity.messageIds.contains(data.getId())) {

                            // The position in messageIds is used as the position in messages,
                            // which holds only while the two lists stay index-aligned. When
                            // messages is shorter, nothing is removed and the new model is
                            // inserted at that index.
                            int indexOfElement = activity.messageIds.indexOf(data.getId());
                            if (activity.messages.size() > indexOfElement) {
                                activity.messages.remove(indexOfElement);
                            }
                            activity.messages.add(indexOfElement,
                                new MessageModelClass(
                                    MessageTextActivity.userSession.getUid2(),
                                    "" + data.getId(),
                                    data.getString("message_userId"),
                                    data.getString("message_type"),
                                    data.getString("message_text_content"),
                                    data.getString("message_img_url"),
                                    data.getString("message_audio_url"),
                                    data.get("message_time_stamp"),
                                    data.getBoolean("message_seen_status"),
                                    false,
                                    data.getLong("message_type_int_value")));

                            activity.messageAdapter.notifyItemChanged(indexOfElement);
                            if (data.getString("message_userId").equalsIgnoreCase(MessageTextActivity.chatUserId)
                                && !data.getBoolean("message_seen_status")) {
                                activity.unseenMessageIds.add(data.getId());

                            }
                        }

                        break;
                    // A removed document is only logged; its row stays in messages and its id
                    // stays in messageIds.
                    case REMOVED:
                        Log.e("dsfgsdfsdfdffs", "REMOVED is called tempCounter = " + tempCounter + " docId " + data.getId());
                        Log.e("kjdhsjkfsfsf",
                            "removed is called for " + data.getString("message_text_content"));
                        Log.d("sjfslfjslf", "Removed  " + dc.getDocument().getData());
                        break;
                }
            }
        }
        activity.isLoading = false;

        // The progress row of a page request gives its place to the page.
        if (activity.isRefreshing) {
            activity.messages.remove(null);
        }
        // Page rows are appended behind everything already listed, including live messages
        // inserted at the front.
        activity.messages.addAll(tempMessages);
        // A first answer that fills a page means older messages may follow; the next page starts
        // after its oldest document.
        if (!answered) {
            answered = true;
            // With a messagePackSize of 20, a first answer of 20 documents sets hasOlderMessages
            // and moves the query past the 20th. An answer of 12 clears it and leaves messageQuery
            // unchanged.
            activity.hasOlderMessages = value.size() >= activity.messagePackSize;
            if (activity.hasOlderMessages) {
                MessageTextActivity.messageQuery = MessageTextActivity.messageQuery
                    .startAfter(value.getDocuments().get(value.size() - 1)).limit(activity.messagePackSize);
            }
        }

        activity.progressBar.setVisibility(View.GONE);
        // A full notifyDataSetChanged follows the row-level notifications above, so every row is
        // rebound on each snapshot.
        activity.messageAdapter.notifyDataSetChanged();
        activity.isRefreshing = false;
        activity.isLoading = false;
        // seenStatusRequested is set before the call and not cleared here, so a later snapshot cannot
        // start a second markMessagesSeen.
        if (!activity.seenStatusRequested && !activity.isLeaving && activity.unseenMessageIds.size() > 0) {
            activity.seenStatusRequested = true;
            Log.e("sslkdjfsklfjksflsd",
                "calling set seen status " + activity.unseenMessageIds.size());
            activity.markMessagesSeen();
        }
        // loadingHidden makes hideLoading run only once, for the first snapshot or error that
        // arrives.
        if(!activity.loadingHidden) {
            activity.loadingHidden = true;
            activity.hideLoading();
        }

    }
}
