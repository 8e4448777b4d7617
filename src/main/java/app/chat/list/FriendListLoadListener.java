/*
 * Handles one completed Firestore page of friends: it skips ids already listed, appends the rest
 * to the fragment's list and notifies the adapter, then decides whether another page exists and
 * updates the refresh, progress and empty views. It shares state only through the fragment's
 * package-visible fields.
 */
package app.chat.list;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.norsafen.uncover_me.ModelClasses.FriendListModel;

import java.util.ArrayList;

/**
 * Appends one page of friends not listed yet and, when the page was full, sets the query for the
 * next one.
 */
class FriendListLoadListener implements OnCompleteListener<QuerySnapshot> {
    final FriendRequestActionHandler fragment;

    FriendListLoadListener(FriendRequestActionHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // On failure nothing below runs, so loading, the refresh spinner and the progress bar keep
        // their current state.
        if (!task.isSuccessful()) {
            return;
        }
        // Set for every document, including skipped ones, so the next page's cursor starts after
        // the last document actually read.
        DocumentSnapshot last = null;
        ArrayList<FriendListModel> newItems = new ArrayList<>();
        for (QueryDocumentSnapshot document : task.getResult()) {
            last = document;
            // friendIds mirrors friends and stops the same friend being added twice across pages
            // or refreshes.
            if (!fragment.friendIds.contains(document.getId())) {
                fragment.friendIds.add(document.getId());
                newItems.add(document.toObject(FriendListModel.class));
            }
        }
        fragment.friends.addAll(newItems);
        fragment.adapter.notifyDataSetChanged();
        // Each query is limited to 20, so this is true only for a full page of 20 new friends;
        // then the next query starts after that page.
        if (newItems.size() >= 20) {
            // friendsQuery rebuilds the base query with its limit of 20, and startAfter moves the
            // cursor past the page just read.
            fragment.query = fragment.friendsQuery().startAfter(last);
            fragment.hasMore = true;
        } else {
            fragment.hasMore = false;
        }
        // Cleared last, after query and hasMore are set, so the next load sees the updated cursor.
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
        fragment.progressBar.setVisibility(View.GONE);
        // The empty view shows only when no friend has been loaded in total, not just on this
        // page.
        fragment.emptyView.setVisibility(fragment.friends.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
