/*
 * Lists the friends of the user whose id SessionManager.getUid2 returns, page by page from
 * Firestore. onCreateView builds the views, the adapter and the first query, then attachListener
 * runs it, and FriendListLoadListener writes results back into this fragment's package-visible
 * fields (friends, friendIds, query, hasMore, loading) and views. A HistoryScrollListener gets the
 * fragment for scrolling, and onRefresh empties both lists and starts again from the first page. A
 * tapped friend's id, picture, name and gender go in a Bundle to
 * ActivityNavigator.startFriendRequestReceived.
 */
package app.chat.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.FriendListAdapter;
import app.common.ActivityNavigator;
import app.common.GameConstants;
import app.common.SessionManager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.norsafen.uncover_me.ModelClasses.FriendListModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

/**
 * Fragment listing accepted friends (Users/<uid>/Friends with friendship_status
 * GameConstants.friendshipStatusFriends), newest friendship first, with swipe-to-refresh and pages of 20.
 */
public class FriendRequestActionHandler extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The same list object the adapter shows; it is only mutated, never replaced, so the adapter
     * keeps seeing it.
     */
    ArrayList<FriendListModel> friends = new ArrayList<>();
    /**
     * Ids of the friends in friends, used to skip duplicates; the two lists are cleared together.
     */
    ArrayList<String> friendIds = new ArrayList<>();
    FriendListAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout emptyView;
    ProgressBar progressBar;
    SessionManager helper;
    /**
     * The query for the next page; FriendListLoadListener replaces it with a cursor after each
     * full page.
     */
    Query query;
    LinearLayoutManager layoutManager;
    boolean hasMore = true;
    /**
     * Set to true before each read and back to false by FriendListLoadListener on success.
     */
    boolean loading;
    int visibleThreshold = 10;
    int totalItemCount, lastVisibleItem;

    public FriendRequestActionHandler() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the view is not attached here; the fragment manager
        // attaches the returned view.
        View v = inflater.inflate(R.layout.chat_list_fragment, null);

        refreshLayout = v.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.primaryColor_400, R.color.primaryColor_700, R.color.grey_500);
        progressBar = v.findViewById(R.id.progress_bar);
        // Visible until the first successful page, when FriendListLoadListener hides it.
        progressBar.setVisibility(View.VISIBLE);
        emptyView = v.findViewById(R.id.empty_view);
        // Kept hidden until a page has loaded, so an empty list is not reported before the first
        // read finishes.
        emptyView.setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.empty_text)).setText(R.string.no_friends_yet);
        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // Passing this as the fragment makes the rows send taps to onFriendClicked.
        adapter = new FriendListAdapter(getActivity(), friends, FirebaseStorage.getInstance().getReference(), this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Must be created before friendsQuery is called, because that query reads the user id from
        // it.
        helper = new SessionManager(getActivity());
        query = friendsQuery();
        // Set before the read starts, so no second page is requested while the first is in flight.
        loading = true;
        recyclerView.addOnScrollListener(new HistoryScrollListener(this));
        attachListener(query);
        return v;
    }

    final Query friendsQuery() {
        // Only documents with the friends status, newest friend_ship_time first, at most 20 per
        // page.
        return FirebaseFirestore.getInstance().collection("Users").document(helper.getUid2()).collection("Friends")
                .whereEqualTo("friendship_status", GameConstants.friendshipStatusFriends)
                .orderBy("friend_ship_time", Query.Direction.DESCENDING).limit(20);
    }

    /**
     * Reads one page; FriendListLoadListener appends it and sets up the next page.
     */
    final void attachListener(Query query) {
        query.get().addOnCompleteListener(new FriendListLoadListener(this)).addOnFailureListener(new ChatErrorListener(this));
    }

    @Override
    public void onRefresh() {
        // Both lists are emptied together so that reloaded friends are not skipped as duplicates.
        friends.clear();
        friendIds.clear();
        // Notified right away so the RecyclerView does not keep rows for items that were just
        // removed.
        adapter.notifyDataSetChanged();
        loading = true;
        // Drops any page cursor so the reload starts again from the newest friendship.
        query = friendsQuery();
        attachListener(query);
    }

    public void onFriendClicked(int position, FriendListModel friendListModel) {
        Bundle bundle = new Bundle();
        // The receiving screen reads these four keys, so their names must match on both sides.
        bundle.putString("clicked_userId", friendListModel.getFriend_user_id());
        bundle.putString("clicked_user_pic", friendListModel.getFriend_pic());
        bundle.putString("clicked_userName", friendListModel.getFriend_name());
        bundle.putString("clicked_user_gender", friendListModel.getFriend_gender());
        ActivityNavigator.startFriendRequestReceived(getActivity(), bundle);
    }
}
