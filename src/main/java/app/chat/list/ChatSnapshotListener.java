/*
 * Handles each delivery of one chat-list page query. It first walks every document in the
 * snapshot, builds a ChatTextPeopleModel for each id not yet in chatIds and appends them all at
 * once. It then uses the counts to point the fragment's query at the next page and set hasMore,
 * and it clears loading and the refresh spinner. Next it walks the document changes and replaces
 * each modified chat in place at its chatIds index. Finally it hides the progress bar and shows
 * the empty view only when chatList is empty. An exception ends the handling of that delivery
 * where it is thrown and is only logged.
 */
package app.chat.list;

import android.util.Log;
import android.view.View;

import app.common.FirestoreRefs;
import app.common.GameConstants;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.norsafen.uncover_me.ModelClasses.ChatTextPeopleModel;

import java.util.ArrayList;
import java.util.Date;

class ChatSnapshotListener implements EventListener<QuerySnapshot> {
    /**
     * Every field this listener writes lives on the fragment; Firestore delivers snapshots on the
     * main thread by default, so these writes meet the UI's own reads there.
     */
    final ChatPeopleActionHandler fragment;

    ChatSnapshotListener(ChatPeopleActionHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(QuerySnapshot snapshots,
                        FirebaseFirestoreException e) {
        // An error delivery leaves the fragment untouched, including loading and the spinner.
        if (e != null) {
            Log.w("sjfslfjslf", "listen:error", e);
            return;
        }
        Log.e("slkdjfslkfss", "inside onsuccess ");
        try {

            // New rows gather here and join the fragment's lists together, so the adapter is
            // notified once per delivery.
            ArrayList<ChatTextPeopleModel> newItems = new ArrayList<>();
            ArrayList<String> newIds = new ArrayList<>();
            ChatTextPeopleModel model;
            for (QueryDocumentSnapshot document : snapshots) {
                Log.e("slkdjfslkfss", "inside CallPeopleOnStrangersChat for loop");
                // Every listener redelivers its whole page on any change, so ids already listed
                // are skipped here; updates to them come through the MODIFIED case below.
                if (!fragment.chatIds.contains(document.getId())) {
                    newIds.add(document.getId());
                    // With new_message present, the row's unread flag is read from that field; the
                    // two branches below differ only in how the timestamp is taken.
                    if (document.contains("new_message")) {
                        // A null timestamp is shown as the current time, since calling toDate() on
                        // it would throw.
                        if (document.getTimestamp("last_message_time_stamp") == null) {
                            // Defaults: messages left 15, max level 0, request sender "" and
                            // status GameConstants.friendshipStatusNone. new_message_db is true whenever
                            // the field is present at all.
                            model = new ChatTextPeopleModel(document.getString("User_name"), document.getId(), document.getString("User_image"), document.getString("last_message"), new Date(System.currentTimeMillis()), document.getString("last_message_type"), document.getBoolean("new_message"), document.getString("last_message_sent_by_user_id"), document.getString("User_gender"), document.getLong("current_user_message_left") == null ? 15 : document.getLong("current_user_message_left"), document.getLong("max_uncovered_level") == null ? 0 : document.getLong("max_uncovered_level"), document.getBoolean("new_message_db") != null, document.contains("friendship_request_by_user_id") ? document.getString("friendship_request_by_user_id") : "", document.contains("friendship_status") ? document.getLong("friendship_status") : GameConstants.friendshipStatusNone);
                            newItems.add(model);
                        } else {
                            model = new ChatTextPeopleModel(document.getString("User_name"), document.getId(), document.getString("User_image"), document.getString("last_message"), document.getTimestamp("last_message_time_stamp").toDate(), document.getString("last_message_type"), document.getBoolean("new_message"), document.getString("last_message_sent_by_user_id"), document.getString("User_gender"), document.getLong("current_user_message_left") == null ? 15 : document.getLong("current_user_message_left"), document.getLong("max_uncovered_level") == null ? 0 : document.getLong("max_uncovered_level"), document.getBoolean("new_message_db") != null, document.contains("friendship_request_by_user_id") ? document.getString("friendship_request_by_user_id") : "", document.contains("friendship_status") ? document.getLong("friendship_status") : GameConstants.friendshipStatusNone);
                            newItems.add(model);
                        }
                    } else {
                        // Without "new_message" the unread flag is false; a null timestamp is
                        // shown as the current time.
                        model = new ChatTextPeopleModel(document.getString("User_name"), document.getId(), document.getString("User_image"), document.getString("last_message"), document.getTimestamp("last_message_time_stamp") == null ? new Date(System.currentTimeMillis()) : document.getTimestamp("last_message_time_stamp").toDate(), document.getString("last_message_type"), false, document.getString("last_message_sent_by_user_id"), document.getString("User_gender"), document.getLong("current_user_message_left") == null ? 15 : document.getLong("current_user_message_left"), document.getLong("max_uncovered_level") == null ? 0 : document.getLong("max_uncovered_level"), document.getBoolean("new_message_db") != null, document.contains("friendship_request_by_user_id") ? document.getString("friendship_request_by_user_id") : "", document.contains("friendship_status") ? document.getLong("friendship_status") : GameConstants.friendshipStatusNone);
                        newItems.add(model);
                    }
                }
            }

            // Ids and items are appended in the same order, which keeps the two lists aligned.
            fragment.chatIds.addAll(newIds);
            fragment.chatList.addAll(newItems);
            // notifyDataSetChanged redraws every row, so the appended page appears without
            // position bookkeeping.
            fragment.adapter.notifyDataSetChanged();
            // Only chats not seen before set hasMore. For example, a first page of 30 new chats
            // sets it, while a repeat delivery of known documents clears it only for a short page.
            if (newItems.size() >= 20) {

                // The cursor is the snapshot's last document, the oldest in this descending page,
                // not the last new item. The snapshot cannot be empty here, since 20 new items
                // need at least 20 documents.
                DocumentSnapshot lastDocument = snapshots.getDocuments().get(snapshots.size() - 1);
                // The next-page query repeats the ordering with a page size of 20; it takes effect
                // when ChatScrollListener next attaches fragment.query.
                Query commRef = FirestoreRefs.getCommunicationRef(fragment.getActivity(), fragment.helper.getUid2());

                fragment.query = commRef.orderBy("last_message_time_stamp", Query.Direction.DESCENDING)
                        .startAfter(lastDocument)
                        .limit(20);

                fragment.hasMore = true;
                Log.d("ssfdfsdfsf", "setting data present ");
            } else if (snapshots.size() < 20) {
                Log.d("ssfdfsdfsf", "setting data not present ");
                fragment.hasMore = false;
            }
            // Clearing loading lets ChatScrollListener request the next page.
            fragment.loading = false;

            // Stops the swipe spinner started by onRefresh.
            fragment.refreshLayout.setRefreshing(false);

            int indexOf;

            for (DocumentChange dc : snapshots.getDocumentChanges()) {
                final DocumentSnapshot document = dc.getDocument();
                switch (dc.getType()) {
                    case ADDED:
                        if (!fragment.chatIds.contains(document.getId()) && document.contains("new_message")) {
                            fragment.chatIds.add(document.getId());
                            fragment.chatList.add(new ChatTextPeopleModel(document.getString("User_name"), document.getId(), document.getString("User_image"), document.getString("last_message"), document.getTimestamp("last_message_time_stamp").toDate(), document.getString("last_message_type"), document.getBoolean("new_message"), document.getString("last_message_sent_by_user_id"), document.getString("User_gender"), document.getLong("current_user_message_left") == null ? 15 : document.getLong("current_user_message_left"), document.getLong("max_uncovered_level") == null ? 0 : document.getLong("max_uncovered_level"), document.getBoolean("new_message_db") != null, document.contains("friendship_request_by_user_id") ? document.getString("friendship_request_by_user_id") : "", document.contains("friendship_status") ? document.getLong("friendship_status") : GameConstants.friendshipStatusNone));
                            fragment.adapter.notifyItemInserted(fragment.chatList.size());
                            fragment.adapter.notifyItemRangeChanged(fragment.chatList.size(), fragment.adapter.getItemCount());
                            fragment.emptyView.setVisibility(View.GONE);
                        }
                        Log.d("sjfslfjslf", "new item added " + dc.getDocument().getData());
                        break;
                    case MODIFIED:
                        // Rows are found by document id, since chatIds holds the ids at the same
                        // indices as chatList.
                        indexOf = fragment.chatIds.indexOf(document.getId());
                        if (document.contains("new_message") && fragment.chatList.size() > indexOf) {
                            // The new model goes back at the same index, so the row keeps its
                            // place rather than moving by its new timestamp; chatIds needs no
                            // change because the id is the same.
                            fragment.chatList.remove(indexOf);

                            // As in the first loop, a null timestamp becomes the current time.
                            if (document.getTimestamp("last_message_time_stamp") == null) {
                                fragment.chatList.add(indexOf, new ChatTextPeopleModel(document.getString("User_name"), document.getId(), document.getString("User_image"), document.getString("last_message"), new Date(System.currentTimeMillis()), document.getString("last_message_type"), document.getBoolean("new_message"), document.getString("last_message_sent_by_user_id"), document.getString("User_gender"), document.getLong("current_user_message_left") == null ? 15 : document.getLong("current_user_message_left"), document.getLong("max_uncovered_level") == null ? 0 : document.getLong("max_uncovered_level"), document.getBoolean("new_message_db") != null, document.contains("friendship_request_by_user_id") ? document.getString("friendship_request_by_user_id") : "", document.contains("friendship_status") ? document.getLong("friendship_status") : GameConstants.friendshipStatusNone));
                                // Only this row is rebound; the others keep their views.
                                fragment.adapter.notifyItemChanged(indexOf);
                            } else {
                                fragment.chatList.add(indexOf, new ChatTextPeopleModel(document.getString("User_name"), document.getId(), document.getString("User_image"), document.getString("last_message"), document.getTimestamp("last_message_time_stamp").toDate(), document.getString("last_message_type"), document.getBoolean("new_message"), document.getString("last_message_sent_by_user_id"), document.getString("User_gender"), document.getLong("current_user_message_left") == null ? 15 : document.getLong("current_user_message_left"), document.getLong("max_uncovered_level") == null ? 0 : document.getLong("max_uncovered_level"), document.getBoolean("new_message_db") != null, document.contains("friendship_request_by_user_id") ? document.getString("friendship_request_by_user_id") : "", document.contains("friendship_status") ? document.getLong("friendship_status") : GameConstants.friendshipStatusNone));
                                fragment.adapter.notifyItemChanged(indexOf);
                            }
                        }
                        Log.d("sjfslfjslf", "modify " + dc.getDocument().getData());
                        break;
                    // Removed documents stay in both lists; the change is only logged.
                    case REMOVED:
                        Log.d("sjfslfjslf", "Removed  " + dc.getDocument().getData());
                        break;
                }
            }

            // The progress bar hides after the first delivery, whether or not it brought rows.
            fragment.progressBar.setVisibility(View.GONE);
            // The empty view follows the whole chatList, so a later page that adds nothing keeps
            // it hidden.
            if (fragment.chatList.size() > 0) {
                fragment.emptyView.setVisibility(View.GONE);
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception exe) {
            // Whatever ran before the exception stays applied; later steps, such as hiding the
            // progress bar, are skipped for this delivery.
            Log.e("kjkfsdfsdf", "this is error " + exe.getMessage());
        }
    }
}
