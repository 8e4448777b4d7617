/*
 * Adapts a list of chat models to RecyclerView rows, passing each row its model and position plus
 * a shared storage reference and fragment to the static ChatPeopleViewHolder.bind.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.shop.ui.ChatPeopleViewHolder;

import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.ModelClasses.ChatTextPeopleModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;

/**
 * Rows of the chat list. Every row is a ChatPeopleViewHolder whose taps go to the fragment.
 */
public class ChatTextPeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private FragmentActivity activity;
    private ArrayList<ChatTextPeopleModel> chats;
    /**
     * One reference is shared by every row; bind receives it rather than creating its own.
     */
    private StorageReference storageReference;
    private Fragment fragment;

    public ChatTextPeopleAdapter(FragmentActivity activity, ArrayList<ChatTextPeopleModel> chats, StorageReference storageReference, Fragment fragment) {
        this.activity = activity;
        this.chats = chats;
        this.storageReference = storageReference;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.individual_chat_people_layout, parent, false);
        return new ChatPeopleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bind is static, so the holder is passed explicitly; the cast holds because only
        // ChatPeopleViewHolder is created here.
        ChatPeopleViewHolder.bind((ChatPeopleViewHolder) holder, activity, chats.get(position), position, storageReference, fragment);
    }

    @Override
    public int getItemCount() {
        // Read from the caller's list each time, so rows track that list once notified.
        return chats.size();
    }
}
