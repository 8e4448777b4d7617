/*
 * Shows the current user's received friend requests from the Firestore Friends subcollection in a
 * RecyclerView with swipe-to-refresh and paged loading. onCreate and onRefresh build the
 * first-page query and call loadRequests. FriendRequestsLoadListener then appends the results to
 * friends, updates the adapter and stores the next-page query in query, and
 * PaginationScrollListener calls loadRequests again near the list's end. The loading and hasMore
 * flags are shared with those classes to keep one request in flight and to stop paging.
 * openRequest packs a chosen entry into a Bundle for the request detail screen.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.common.ActivityNavigator;
import app.common.GameConstants;
import app.common.SessionManager;
import app.adapter.FriendListAdapter;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.ModelClasses.FriendListModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

public class FriendReqRecievedList extends android.support.v7.app.AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Backing list handed to the adapter in onCreate; results are appended to this same instance,
     * so it must be cleared rather than replaced.
     */
    ArrayList<FriendListModel> friends;
    int lastVisible;
    LinearLayoutManager layoutManager;
    /**
     * True while a query runs; set before each loadRequests call and cleared by the load listener
     * on success, which stops the scroll listener from starting another. A failed load leaves it
     * true, so scrolling starts no further page.
     */
    boolean loading;
    int totalItems;
    /**
     * Number of items left below the last visible one at which the next page is fetched; with 10,
     * a list of 30 loads more once position 20 is visible.
     */
    int visibleThreshold;
    private ImageView backButton;
    /**
     * Ids of requesting users already in friends; the load listener skips any result whose
     * requester id is listed here, so overlapping pages add no duplicates.
     */
    ArrayList<String> friendIds;
    ProgressBar progressBar;
    FriendListAdapter adapter;
    private RecyclerView recyclerView;
    private StorageReference storageRef;
    private FirebaseFirestore firestore;
    RelativeLayout emptyView;
    SessionManager session;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Starts true so the first scroll check can page; cleared when a page brings fewer than 20 new
     * entries.
     */
    boolean hasMore;
    /**
     * Query for the next page: the first-page query on create and refresh, then a startAfter query
     * after each full page.
     */
    Query query;

    public FriendReqRecievedList() {
        friends = new ArrayList();
        friendIds = new ArrayList();
        hasMore = true;
        visibleThreshold = 10;
    }

    public void onRefresh() {
        // Both lists are cleared so the first page reloads in full, since ids left in friendIds
        // would be skipped as duplicates. hasMore keeps its last value until the load completes.
        friends.clear();
        loading = true;
        friendIds.clear();
        // First page: up to 30 entries whose friendship_status equals
        // GameConstants.friendRequestStatus, newest request first.
        query = firestore.collection("Users").document(session.getUid2()).collection("Friends").whereEqualTo("friendship_status", Integer.valueOf(GameConstants.friendRequestStatus)).orderBy("friend_request_sent_time", Query.Direction.DESCENDING).limit(30L);
        loadRequests(query);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_friend_req_recieved_list);
        session = new SessionManager(this);
        firestore = FirebaseFirestore.getInstance();
        storageRef = FirebaseStorage.getInstance().getReference();
        swipeRefresh = findViewById(R.id.frin_swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(new int[] {
            R.color.colorPrimary, R.color.primaryColor_400, R.color.primaryColor_700, R.color.grey_500
        });
        backButton = findViewById(R.id.go_back);
        Handler handler = new Handler();
        // One second after creation, NewRequestResetRunnable sets the session's new request
        // notification count to 0.
        handler.postDelayed(new NewRequestResetRunnable(this), 1000L);
        progressBar = findViewById(R.id.frin_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        emptyView = findViewById(R.id.frin_empty_view);
        emptyView.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.frin_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(15);
        adapter = new FriendListAdapter(this, friends, storageRef, null);
        // Orientation 1 is vertical, and the layout is not reversed.
        layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        Log.e("kdjhfjskf", "this is user id " + session.getUid2());
        backButton.setOnClickListener(new BackPressClickListener(this));
        query = firestore.collection("Users").document(session.getUid2()).collection("Friends").whereEqualTo("friendship_status", Integer.valueOf(GameConstants.friendRequestStatus)).orderBy("friend_request_sent_time", Query.Direction.DESCENDING).limit(30L);
        // loading is set before the first query, and the scroll listener is added afterwards, so
        // it cannot start a second query while the first runs.
        loading = true;
        loadRequests(query);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this));
    }

    /**
     * Runs the given query once; FriendRequestsLoadListener handles success and
     * FriendRequestsFailureListener only logs failure.
     */
    final void loadRequests(Query query1) {
        query1.get().addOnCompleteListener(new FriendRequestsLoadListener(this)).addOnFailureListener(new FriendRequestsFailureListener(this));
    }

    public void openRequest(int i, FriendListModel friendlistmodel) {
        // Passes the requester's id, picture, name and gender under the clicked_* keys that
        // FriendRequestRecievedScreen reads in onCreate.
        Bundle bundle = new Bundle();
        Log.e("kdjhfksdsfs", "user id " + friendlistmodel.getFriendship_request_by_user_id());
        bundle.putString("clicked_userId", friendlistmodel.getFriendship_request_by_user_id());
        bundle.putString("clicked_user_pic", friendlistmodel.getFriend_pic());
        bundle.putString("clicked_userName", friendlistmodel.getFriend_name());
        bundle.putString("clicked_user_gender", friendlistmodel.getFriend_gender());
        ActivityNavigator.startFriendRequestReceived(this, bundle);
    }
}
