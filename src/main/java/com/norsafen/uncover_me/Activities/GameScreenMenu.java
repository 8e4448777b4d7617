/*
 * Runs the game's menu screen: looping background music, an animated background, two banner ads,
 * and buttons for play, purchases and the leaderboard. A screen-dim wake lock keeps the display on
 * while the menu is in front. The lock is taken in onCreate, released and cleared in onPause, and
 * taken again in onResume only when the field is null. Music is created in onCreate but first
 * started in onResume, paused in onPause and released in onDestroy.
 */
package com.norsafen.uncover_me.Activities;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.DrawableTypeRequest;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.norsafen.uncover_me.R;

public class GameScreenMenu extends android.support.v7.app.AppCompatActivity {

    private AdView topAdView;
    private AdView bottomAdView;
    private ImageView backgroundImage;
    private LinearLayout playButton, purchaseButton, leaderBoardButton;
    private TextView playText;
    private MediaPlayer backgroundMusic;
    /**
     * Null between onPause and the next onResume; a non-null value means the lock is currently
     * held.
     */
    PowerManager.WakeLock wakeLock;

    private void setClickListeners() {
        playButton.setOnClickListener(new GameMenuCopterClickListener(this));
        purchaseButton.setOnClickListener(new GameMenuPurchaseClickListener(this));
        leaderBoardButton.setOnClickListener(new GameComingSoonClickListener(this));
    }

    private void findViews() {
        topAdView = findViewById(R.id.top_adView);
        bottomAdView = findViewById(R.id.bottom_adView);
        backgroundImage = findViewById(R.id.background_img);
        playText = findViewById(R.id.play_text);
        leaderBoardButton = findViewById(R.id.leader_board_score);
        playButton = findViewById(R.id.play_game);
        playText = findViewById(R.id.play_text);
        purchaseButton = findViewById(R.id.purchase_items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the window to turn the screen on when this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.game_menu_screen);
        // The Mobile Ads SDK is initialised before either banner is asked to load.
        MobileAds.initialize(this);

        PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "uncover_me:uncoverMewl");
        wakeLock.acquire();

        backgroundMusic = MediaPlayer.create(this, R.raw.game_menu_back);
        // Looping is set here, but playback waits for onResume, which always follows onCreate.
        backgroundMusic.setLooping(true);

        findViews();

        Typeface menuHeadingStyle = Typeface.createFromAsset(getAssets(), "fonts/game_menu_heading.ttf");
        playText.setTypeface(menuHeadingStyle);

        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(backgroundImage);
        DrawableTypeRequest<Integer> gifRequest = Glide
                .with(this)
                .load(R.drawable.menu_back);
        gifRequest.into(imageViewTarget);

        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);

        AdRequest bottomRequest = new AdRequest.Builder().build();
        bottomAdView.loadAd(bottomRequest);

        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the audio resources; onResume rebuilds the player whenever this field is
        // null.
        if (backgroundMusic != null) {
            backgroundMusic.release();
            backgroundMusic = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        // onPause assumes the lock is held, which is the case once onCreate or onResume has run
        // before it.
        wakeLock.release();

        wakeLock = null;

        if (backgroundMusic != null) {
            if (backgroundMusic.isPlaying()) {
                backgroundMusic.pause();
            }
        } else {
            backgroundMusic = null;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {

        // The first onResume after onCreate finds the lock already held and skips this block;
        // later resumes rebuild it.
        if (wakeLock == null) {

            PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = mgr.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "uncover_me:uncoverMewl");
            wakeLock.acquire();
        }

        if (backgroundMusic != null) {
            if (!backgroundMusic.isPlaying()) {
                backgroundMusic.start();
            }
        } else {
            // Rebuilds the player if it was cleared, then starts it looping.
            backgroundMusic = MediaPlayer.create(this, R.raw.game_menu_back);
            backgroundMusic.setLooping(true);
            backgroundMusic.start();
        }

        super.onResume();
    }
}
