/*
 * Shows the user's chats from a Firestore query ordered by last_message_time_stamp, newest first,
 * and pages through them with snapshot listeners. onCreateView builds the views, then attaches a
 * ChatSnapshotListener to a first query of 30. That listener appends to chatList and chatIds,
 * points query at the next page and sets hasMore and loading, while ChatScrollListener attaches
 * the current query when the list nears its end. Every registration is kept until refresh or
 * onDestroyView removes them all. A click stores the row index in GameConstants and opens the
 * message screen, and onResume drops that row if the chat flagged a block.
 */
package app.chat.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.adapter.ChatTextPeopleAdapter;
import app.common.ActivityNavigator;
import app.common.FirestoreRefs;
import app.common.GameConstants;
import app.common.SessionManager;
import app.offers2.ChatItemListener;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.ModelClasses.ChatTextPeopleModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

public class ChatPeopleActionHandler extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ChatItemListener {

    /**
     * chatIds.get(i) is the document id of chatList.get(i); every change to the row count is made
     * to both lists at the same index.
     */
    ArrayList<ChatTextPeopleModel> chatList = new ArrayList<>();
    ArrayList<String> chatIds = new ArrayList<>();
    ChatTextPeopleAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    RelativeLayout emptyView;
    ProgressBar progressBar;
    SessionManager helper;
    Query query;
    private StorageReference storageRef;
    /**
     * Each page attaches its own listener and none is removed on paging, so earlier pages keep
     * delivering updates until removeListeners runs.
     */
    private final ArrayList<ListenerRegistration> registrations = new ArrayList<>();
    LinearLayoutManager layoutManager;
    boolean hasMore = true;
    boolean loading;
    /**
     * With 30 rows loaded, paging starts once the last visible position reaches 20, since 30 <= 20
     * + 10.
     */
    int visibleThreshold = 10;
    int totalItemCount, lastVisibleItem;


    public ChatPeopleActionHandler() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.chat_list_fragment, null);

        storageRef = FirebaseStorage.getInstance().getReference();

        refreshLayout = v.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.primaryColor_400, R.color.primaryColor_700, R.color.grey_500);
        progressBar = v.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        emptyView = v.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(15);


        adapter = new ChatTextPeopleAdapter(getActivity(), chatList, storageRef, this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        helper = new SessionManager(getActivity());
        // The first page holds 30, while refresh and later pages use 20; ChatSnapshotListener sets
        // hasMore only when at least 20 unseen chats arrive.
        query = FirestoreRefs.getCommunicationRef(getActivity(), helper.getUid2()).orderBy("last_message_time_stamp", Query.Direction.DESCENDING).limit(30);
        // Set before attaching so ChatScrollListener cannot attach a second listener before the
        // first page arrives.
        loading = true;
        recyclerView.addOnScrollListener(new ChatScrollListener(this));
        attachListener(query);


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // clickedChatPosition holds the index saved by onChatClicked, and -1 means none. Removal needs
        // isUserBlocked set by the chat and an index below chatList.size().
        if (GameConstants.isUserBlocked && chatList != null && chatList.size() > 0 && chatList.size() > GameConstants.clickedChatPosition && GameConstants.clickedChatPosition != -1) {

            // Both lists lose the same index, which keeps them aligned.
            chatList.remove(GameConstants.clickedChatPosition);
            chatIds.remove(GameConstants.clickedChatPosition);
            adapter.notifyItemRemoved(GameConstants.clickedChatPosition);

            // Rows from the removed index on are rebound because each now sits one position lower.
            adapter.notifyItemRangeChanged(GameConstants.clickedChatPosition, chatList.size());

            // Resetting both makes the removal happen once per blocked chat.
            GameConstants.isUserBlocked = false;
            GameConstants.clickedChatPosition = -1;
        }
    }

    final void attachListener(final Query query) {
        Log.e("slkdjfslkfss", "inside CallPeopleOnStrangersChat");
        // Adds a listener without removing earlier ones; the returned registration is kept so
        // removeListeners can detach it.
        registrations.add(query.addSnapshotListener(new ChatSnapshotListener(this)));
    }

    private void removeListeners() {
        for (ListenerRegistration registration : registrations) {
            registration.remove();
        }
        registrations.clear();
    }

    @Override
    public void onDestroyView() {
        removeListeners();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Listeners go first so that an old page cannot refill the lists after they are cleared.
        removeListeners();
        chatList.clear();
        loading = true;
        chatIds.clear();
        adapter.notifyDataSetChanged();
        query = FirestoreRefs.getCommunicationRef(getActivity(), helper.getUid2()).orderBy("last_message_time_stamp", Query.Direction.DESCENDING).limit(20);
        attachListener(query);
    }

    @Override
    public void onChatClicked(int currentPosition, ChatTextPeopleModel chatTextPeopleModel) {

        // Remembered so onResume can remove this row when isUserBlocked is set.
        GameConstants.clickedChatPosition = currentPosition;

        Bundle bundle = new Bundle();
        bundle.putString("clicked_userId", chatTextPeopleModel.getUserId());
        bundle.putString("clicked_user_pic", chatTextPeopleModel.getUserImg());
        bundle.putString("clicked_userName", chatTextPeopleModel.getProfileUserName());
        bundle.putString("clicked_user_gender", chatTextPeopleModel.getUserGender());
        bundle.putLong("max_level_uncovered", chatTextPeopleModel.getMax_uncovered_level());
        bundle.putLong("clicked_user_message_left", chatTextPeopleModel.getCurrent_user_message_left());
        bundle.putBoolean("new_message_db", chatTextPeopleModel.isNew_message_db());
        // The message screen gets no pending image and empty text, only the chat's identity and
        // counters.
        bundle.putString("image_message_url", null);
        bundle.putString("text_message", "");
        bundle.putLong("friendship_status", chatTextPeopleModel.getFriendship_status());
        bundle.putString("friendship_request_by_user_id", chatTextPeopleModel.getFriendship_request_by_user_id());

        ActivityNavigator.startMessageText(getActivity(), bundle);
    }

}
