/*
 * Handles the result of a friend-request page query for FriendReqRecievedList. It turns each
 * document into a FriendListModel, appends the ones not seen before to the list's friends, and
 * updates the adapter, progress bar and empty view. It then decides whether more pages exist and,
 * if so, stores a query starting after the last document read. Finally it clears loading and the
 * refresh spinner, which lets PaginationScrollListener ask for the next page.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.norsafen.uncover_me.ModelClasses.FriendListModel;

import app.common.GameConstants;

import java.util.ArrayList;
import java.util.Iterator;

class FriendRequestsLoadListener implements OnCompleteListener<QuerySnapshot> {
    final FriendReqRecievedList list;

    FriendRequestsLoadListener(FriendReqRecievedList friendreqrecievedlist) {
        list = friendreqrecievedlist;
    }

    public void onComplete(Task<QuerySnapshot> task) {
        // An unsuccessful task changes nothing, so loading stays true and the refresh spinner
        // keeps running.
        if (task.isSuccessful()) {
            // After the loop this holds the page's last document, including one skipped as a
            // duplicate, and the next query starts after it.
            DocumentSnapshot documentsnapshot = null;
            ArrayList arraylist = new ArrayList();
            FriendListModel friendlistmodel;
            for (Iterator<QueryDocumentSnapshot> iterator = task.getResult().iterator(); iterator.hasNext(); ) {
                documentsnapshot = iterator.next();
                friendlistmodel = documentsnapshot.toObject(FriendListModel.class);
                // Skip requests that are already listed
                if (!list.friendIds.contains(friendlistmodel.getFriendship_request_by_user_id())) {
                    list.friendIds.add(friendlistmodel.getFriendship_request_by_user_id());
                    arraylist.add(friendlistmodel);
                }
            }

            list.friends.addAll(arraylist);
            list.adapter.notifyDataSetChanged();
            list.progressBar.setVisibility(View.GONE);
            // The empty view appears only when the whole list is empty, not when a later page adds
            // nothing.
            if (list.friends.size() == 0)
                list.emptyView.setVisibility(View.VISIBLE);
            // Paging ends when fewer than 20 new entries arrive: a first page of 30 with 12 new
            // ones sets hasMore false, while 25 new ones build the next query.
            if (arraylist.size() < 20) {
                Log.d("ssfdfsdfsf", "setting data not present ");
                list.hasMore = false;
            } else {
                Query query = FirebaseFirestore.getInstance().collection("Users").document(list.session.getUid2()).collection("Friends");
                // Next page: the same requests as the first page, 20 per page, starting after the
                // last document read.
                query = query.whereEqualTo("friendship_status", Integer.valueOf(GameConstants.friendRequestStatus)).orderBy("friend_request_sent_time", Query.Direction.DESCENDING).startAfter(documentsnapshot).limit(20L);
                list.query = query;
                list.hasMore = true;
                Log.d("ssfdfsdfsf", "setting data present ");
            }
            list.loading = false;
            list.swipeRefresh.setRefreshing(false);
        }
    }
}
