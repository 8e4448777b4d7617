/*
 * Shows the signed-in user's own profile picture full screen. Glide fetches it from Firebase
 * Storage under User_profile_images, using FirebaseImageLoader and the path SessionManager
 * returns, into a zoomable TouchImageView. The saved gender only picks the placeholder and error
 * drawable. Disk caching is off, so a changed picture is fetched fresh.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.SessionManager;

import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Tools.TouchImageView;

public class OpenProfileImageFullScreen extends AppCompatActivity {
    private StorageReference storageReference;
    TouchImageView profileImage;
    private SessionManager userHelper;

    public void onBackPressed() {
        // supportFinishAfterTransition plays the shared-element return transition, if one was set,
        // instead of closing at once.
        this.supportFinishAfterTransition();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_open_profile_image_full_screen);
        this.userHelper = new SessionManager(this);
        this.storageReference = FirebaseStorage.getInstance().getReference().child("User_profile_images");
        this.profileImage = this.findViewById(R.id.user_image);
        // Only a case-insensitive "Female" selects the women image; any other saved value uses the
        // male icon.
        if (SessionManager.getSavedUserGender().equalsIgnoreCase("Female")) {
            DrawableTypeRequest<?> request = Glide.with(this).using(new FirebaseImageLoader()).load(this.storageReference.child(this.userHelper.getUserProfilePic()));
            request.placeholder(R.drawable.women_img);
            request.error(R.drawable.women_img);
            request.dontAnimate();
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(this.profileImage);
        } else {
            DrawableTypeRequest<?> request = Glide.with(this).using(new FirebaseImageLoader()).load(this.storageReference.child(this.userHelper.getUserProfilePic()));
            request.placeholder(R.drawable.ic_male_white);
            request.error(R.drawable.ic_male_white);
            request.dontAnimate();
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(this.profileImage);
        }

    }
}
