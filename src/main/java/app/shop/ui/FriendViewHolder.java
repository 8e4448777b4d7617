/*
 * Binds one row of a friend or friend-request list: the name, a "new request" marker shown only
 * when no fragment hosts the list, and a profile picture loaded from Firebase Storage through
 * Glide with caching off. bind is static and installs a FriendRequestClickListener carrying the
 * fragment, position, model and activity.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.ModelClasses.FriendListModel;
import com.norsafen.uncover_me.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendViewHolder extends RecyclerView.ViewHolder {
    /**
     * Static and shared by every holder; bind reassigns it from FirebaseStorage.getInstance() each
     * time.
     */
    private static FirebaseStorage storage;
    private CircleImageView userImage;
    private TextView userName;
    private TextView newRequest;

    public FriendViewHolder(View view) {
        super(view);
        this.userImage = view.findViewById(R.id.user_image);
        this.userName = view.findViewById(R.id.user_name);
        this.newRequest = view.findViewById(R.id.new_request);
    }

    public static void bind(FriendViewHolder friendViewHolder, Activity activity, FriendListModel friendListModel, int i, StorageReference storageReference, Fragment nVar) {
        StorageReference imageReference;
        // Without a hosting fragment the list shows received requests
        if (nVar == null) {
            friendViewHolder.newRequest.setVisibility(View.VISIBLE);
        } else {
            friendViewHolder.newRequest.setVisibility(View.GONE);
        }
        // With a null fragment, taps go to the activity, and only a FriendReqRecievedList activity
        // acts on them.
        friendViewHolder.itemView.setOnClickListener(new FriendRequestClickListener(nVar, i, friendListModel, activity));
        friendViewHolder.userName.setText("" + friendListModel.getFriend_name());
        storage = FirebaseStorage.getInstance();
        // Same rule as the chat list: a null picture name, or one of at most one character, falls
        // back to User_profile_images/empty.jpg.
        if (friendListModel.getFriend_pic() == null || friendListModel.getFriend_pic().length() <= 1) {
            imageReference = storage.getReference().child("User_profile_images").child("empty.jpg");
        } else {
            imageReference = storage.getReference().child("User_profile_images").child(friendListModel.getFriend_pic());
        }
        // Only "Male", ignoring case, picks the ic_male_white placeholder; a null or other gender,
        // e.g. "female", uses women_img for both placeholder and error.
        if (friendListModel == null || friendListModel.getFriend_gender() == null || !friendListModel.getFriend_gender().equalsIgnoreCase("Male")) {
            DrawableTypeRequest<StorageReference> request = Glide.with(activity).using(new FirebaseImageLoader()).load(imageReference);
            request.placeholder(R.drawable.women_img);
            request.error(R.drawable.women_img);
            request.dontAnimate();
            // Skipping both caches makes every bind load the file from storage again, so a picture
            // replaced under the same name is fetched anew.
            request.skipMemoryCache(true);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(friendViewHolder.userImage);
        } else {
            DrawableTypeRequest<StorageReference> request2 = Glide.with(activity).using(new FirebaseImageLoader()).load(imageReference);
            request2.placeholder(R.drawable.ic_male_white);
            request2.error(R.drawable.ic_male_white);
            request2.dontAnimate();
            request2.diskCacheStrategy(DiskCacheStrategy.NONE);
            request2.skipMemoryCache(true);
            request2.into(friendViewHolder.userImage);
        }
    }
}
