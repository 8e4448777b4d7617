/*
 * Shows one user taken from the Intent extras and offers accept, reject, remove, chat and play
 * actions. onCreate reads the clicked_* extras into static fields, then starts loadFriendship to
 * fetch the current user's Friends document for that user. It also loads the profile picture from
 * Firebase Storage with Glide. Click handling and Firestore completion are delegated to listener
 * classes built with this activity. skipRequest and removeFriend delete the same Friends document
 * and differ only in the listener that handles completion.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.SessionManager;

import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendRequestRecievedScreen extends android.support.v7.app.AppCompatActivity {

    TextView acceptButton;
    LinearLayout becomeFriendLayout;
    private ImageView backButton;
    /**
     * Static, so the Firestore instance is shared at class level; each onCreate sets it again.
     */
    static FirebaseFirestore firestore;
    private RelativeLayout chatWithFriendButton;
    private RelativeLayout playGamesButton;
    TextView rejectButton;
    LinearLayout requestLayout;
    private TextView removeFriendsButton;
    /**
     * userId, userName, userPic and userGender are static and are set in onCreate from the Intent
     * extras; opening another instance of this screen replaces them for every instance.
     */
    static String userId;
    static String userName;
    static String userPic;
    static String userGender;
    private CircleImageView profileImage;
    ProgressBar progressBar;
    int statusCode;
    String statusText;
    private TextView userNameView;
    LinearLayout noFriendsLayout;

    SessionManager session;

    public FriendRequestRecievedScreen() {
    }

    private void findViews() {
        backButton = findViewById(R.id.go_back);
        profileImage = findViewById(R.id.user_profile_server_img);
        userNameView = findViewById(R.id.user_name);
        acceptButton = findViewById(R.id.accept_request);
        rejectButton = findViewById(R.id.reject);
        requestLayout = findViewById(R.id.friend_request_layout);
        becomeFriendLayout = findViewById(R.id.friend_become_layout);
        playGamesButton = findViewById(R.id.play_games);
        chatWithFriendButton = findViewById(R.id.chat_with_friend);
        noFriendsLayout = findViewById(R.id.no_friends_layout);
        removeFriendsButton = findViewById(R.id.remove_friends);
        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_friend_request_recieved_screen);
        session = new SessionManager(this);
        firestore = FirebaseFirestore.getInstance();
        findViews();
        setClickListeners();
        StorageReference storageReference1;
        // getExtras must not be null: the screen needs to be started with the four clicked_* keys,
        // as FriendReqRecievedList.openRequest provides.
        Bundle bundle1 = getIntent().getExtras();
        userName = bundle1.getString("clicked_userName");
        userId = bundle1.getString("clicked_userId");
        userPic = bundle1.getString("clicked_user_pic");
        userGender = bundle1.getString("clicked_user_gender");
        // Runs after userId is read, since the Friends document it fetches is keyed by userId; the
        // request proceeds while the picture loads.
        loadFriendship();
        // Any exception in the image setup, such as a null userGender, is caught and logged, and
        // the name text is then left unset because setText comes later in the try.
        try
        {
            storageReference1 = FirebaseStorage.getInstance().getReference().child("User_profile_images");
            profileImage.setVisibility(View.VISIBLE);
            String imageName = "empty.jpg";
            // A null pic or one shorter than two characters falls back to empty.jpg under
            // User_profile_images; for example "a" loads empty.jpg, while "ab.jpg" loads ab.jpg.
            if (userPic != null && userPic.length() >= 2)
                imageName = userPic;
            Log.e("kdsfsffs", "thisi s user image " + userPic);
            Log.e("kdsfsffs", "this is image download url " + storageReference1.child(imageName));
            Log.e("kdsfsffs", "this is image name " + session.getUserProfilePic());
            // Female, in any case, selects the women placeholder and error image, and any other
            // value selects the male icon. Both requests skip memory and disk caching, so the
            // picture is fetched again on every visit.
            if (userGender.equalsIgnoreCase("Female"))
            {
                DrawableTypeRequest<StorageReference> request2 = Glide.with(this).using(new FirebaseImageLoader()).load(storageReference1.child(imageName));
                request2.placeholder(R.drawable.women_img);
                request2.error(R.drawable.women_img);
                request2.dontAnimate();
                request2.skipMemoryCache(true);
                request2.diskCacheStrategy(DiskCacheStrategy.NONE);
                request2.into(profileImage);
            } else
            {
                DrawableTypeRequest<StorageReference> request3 = Glide.with(this).using(new FirebaseImageLoader()).load(storageReference1.child(imageName));
                request3.placeholder(R.drawable.ic_male_white);
                request3.error(R.drawable.ic_male_white);
                request3.dontAnimate();
                request3.skipMemoryCache(true);
                request3.diskCacheStrategy(DiskCacheStrategy.NONE);
                request3.into(profileImage);
            }
            userNameView.setText(userName);
            return;
        }
        catch (Exception exception) {
            Log.e("dsfjskfsdf", "this is error " + exception.getMessage());
        }
    }

    /**
     * Shows progress and fetches the other user's Users document. The one-element array, starting
     * as an empty string, gives AcceptFriendshipListener a slot it can write into.
     */
    final void loadUserName() {
        progressBar.setVisibility(View.VISIBLE);
        final String userNameString[] = {
            ""
        };
        firestore.collection("Users").document(userId).get().addOnCompleteListener(new AcceptFriendshipListener(this, userNameString)).addOnFailureListener(new ScreenFailureListener(this));
    }

    /**
     * Hides all three state layouts and shows progress, so none is visible until
     * FriendStatusLoadListener handles the Friends document for userId.
     */
    private void loadFriendship() {
        progressBar.setVisibility(View.VISIBLE);
        noFriendsLayout.setVisibility(View.GONE);
        requestLayout.setVisibility(View.GONE);
        becomeFriendLayout.setVisibility(View.GONE);
        firestore.collection("Users").document(session.getUid2()).collection("Friends").document(userId).get().addOnCompleteListener(new FriendStatusLoadListener(this));
    }

    /**
     * Must run after findViews, because each button it wires is looked up there.
     */
    private void setClickListeners() {
        removeFriendsButton.setOnClickListener(new GenericActionClickListener(this));
        rejectButton.setOnClickListener(new RejectClickListener(this));
        playGamesButton.setOnClickListener(new ChatFetchClickListener(this));
        chatWithFriendButton.setOnClickListener(new ProfileLaunchClickListener(this));
        acceptButton.setOnClickListener(new AcceptClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Shows progress, then deletes the current user's Friends document for userId, with
     * SkipRequestBatchListener handling the result.
     */
    final void skipRequest() {
        progressBar.setVisibility(View.VISIBLE);
        firestore.collection("Users").document(session.getUid2()).collection("Friends").document(userId).delete().addOnCompleteListener(new SkipRequestBatchListener(this));
    }

    /**
     * Shows progress, then deletes the same Friends document as skipRequest, with
     * RemoveFriendDeleteListener handling the result.
     */
    final void removeFriend() {
        progressBar.setVisibility(View.VISIBLE);
        firestore.collection("Users").document(session.getUid2()).collection("Friends").document(userId).delete().addOnCompleteListener(new RemoveFriendDeleteListener(this));
    }
}
