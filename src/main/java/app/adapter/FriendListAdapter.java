/*
 * Adapts a list of friend models to RecyclerView rows, passing each row its model, position, a
 * shared storage reference and an optional fragment to the static FriendViewHolder.bind.
 */
package app.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.FriendViewHolder;

import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.ModelClasses.FriendListModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

/**
 * Friend rows. Every row is a FriendViewHolder; a null fragment makes them received requests whose
 * taps go to the activity.
 */
public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private ArrayList<FriendListModel> friends;
    private StorageReference storageReference;
    /**
     * FriendRequestActionHandler passes itself here, so its rows report taps to that fragment.
     */
    private Fragment fragment;

    /**
     * The list is kept as given, not copied; callers add or clear it and then call a notify
     * method.
     */
    public FriendListAdapter(Activity activity, ArrayList<FriendListModel> friends, StorageReference storageReference, Fragment fragment) {
        this.activity = activity;
        this.friends = friends;
        this.storageReference = storageReference;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_friend_list_layout, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only FriendViewHolder.
        FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
        // bind is static and takes the holder as its first argument; storageReference and fragment
        // are the same for every row.
        FriendViewHolder.bind(friendViewHolder, activity, friends.get(position), position, storageReference, fragment);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }
}
