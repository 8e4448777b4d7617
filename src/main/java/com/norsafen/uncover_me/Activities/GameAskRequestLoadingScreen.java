/*
 * Shows an animated loading image while waiting on a game invitation, listening to one of two
 * database paths chosen from the intent extras. When opened from the stranger flow, it watches
 * game_request/<own id>/<game_session> through GameRequestLoadListener. Otherwise it watches
 * game/<own id>/<dual_dart_game or tic_tac_toe>/<other user id> through GameAskStartListener,
 * which receives the intent extras with is_accepter set to false. Either listener is detached
 * again in onDestroy.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.widget.ImageView;

import app.common.GameConstants;
import app.common.SessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableTypeRequest;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.norsafen.uncover_me.R;

public class GameAskRequestLoadingScreen extends android.support.v7.app.AppCompatActivity {

    private boolean isFromMeetNewStranger;
    private String otherUserId;
    private boolean isFinished = false;
    private ImageView loadingImage;
    /**
     * Reassigned in onCreate from the root to the watched child, so onDestroy removes the listener
     * from that same path.
     */
    DatabaseReference database;
    ValueEventListener listener;
    SessionManager session;
    int gameType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_ask_request_loading_screen);
        session = new SessionManager(this);
        database = FirebaseDatabase.getInstance().getReference();
        loadingImage = findViewById(R.id.loading_bunny);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(loadingImage);
        DrawableTypeRequest<Integer> gifRequest = Glide
                .with(this)
                .load(R.drawable.loading_bunny);
        // The GIF is neither memory-cached nor disk-cached, so it is decoded from the resource
        // each time the screen opens.
        gifRequest.skipMemoryCache(true);
        gifRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
        gifRequest.into(imageViewTarget);
        isFromMeetNewStranger = getIntent().getBooleanExtra("is_from_meet_new_stranger", false);
        String gameSession = getIntent().getStringExtra("game_session");
        gameType = getIntent().getIntExtra("game_type", 0);
        if (isFromMeetNewStranger) {
            database = database.child("game_request").child(""+session.getUid2()).child(gameSession);
            listener = new GameRequestLoadListener(this);
            database.addValueEventListener(listener);
        } else {
            otherUserId = getIntent().getStringExtra("other_user_id");
            Bundle bundle = getIntent().getExtras();
            bundle.putBoolean("is_accepter", false);
            String childName = "dual_dart_game";
            // Any game type other than GameConstants.T3, including the default 0, watches the dual
            // dart node.
            if (gameType == GameConstants.T3)
                childName = "tic_tac_toe";
            database = database.child("game").child(""+session.getUid2()).child(childName).child(otherUserId);
            listener = new GameAskStartListener(this, bundle);
            database.addValueEventListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the shared static density from the saved session each time this screen comes to
        // the front.
        MainActivity.screenDensity = session.getUserDeviceDensity();
    }

    @Override
    protected void onDestroy() {
        if (listener != null)
            database.removeEventListener(listener);
        super.onDestroy();
    }
}
