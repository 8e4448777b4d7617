/*
 * Hosts the copter game. onCreate resets CopterView's static counters, builds the view, starts a
 * repeating GameTimerTask and the music, requests the player's gameItemsPower document from
 * Firestore and preloads a Google rewarded video. Back press, onPause and the continue prompt stop
 * the game thread and music and record pauseTime, and resuming starts them again. Game-over and
 * pause dialogs hand off to listeners that may launch a Google or Unity rewarded video; the ad
 * callbacks set rewardEarned, which onResume reads to restart the run or prompt again. Scores go
 * to the Realtime Database leaderboard, and item power goes to Firestore.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.UiUtils;
import app.common.SessionManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norsafen.uncover_me.Activities.MainActivity;
import com.norsafen.uncover_me.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Implements both the Unity and the Google rewarded-video listener interfaces, so callbacks from
 * either ad network land in this activity and share the same reward flags.
 */
public class CopterGameActivity extends AppCompatActivity implements PlaybackListener, IUnityAdsListener, RewardedVideoAdListener {
    /**
     * Static, so it outlives this activity; onCreate sets it, and restartGame moves it forward by
     * the length of each pause.
     */
    public static long startTime;
    /**
     * Per-item caps keyed by item id. updateCopterPower limits each obtained item's state to these
     * caps. Being static, the map persists between games until finishGame clears it.
     */
    static HashMap<Integer, Long> itemPowerLimits = new HashMap<>();
    /**
     * At 6 or more, showGameOverDialog hides every continue option and leaves only exit.
     */
    int crashCount = 0;
    CopterView gameView;
    Handler handler = new Handler();

    MusicService boundMusicService;
    private ServiceConnection musicConnection = new MusicServiceConnection(this);
    private ServiceConnection gameConnection = new GameServiceConnection(this);
    ArrayList<Obstacle> obtainedItems;
    /**
     * Holds the progress dialog that syncLeaderboard opens.
     */
    AlertDialog rewardDialog;
    /**
     * Starts true, so the resumeGameScreen call at the end of onCreate does not call resume on
     * music that was never paused. pause and resume each fire only when this flag says the state
     * is actually changing.
     */
    private boolean musicPlaying = true;
    MusicService musicService = new MusicService();
    /**
     * Period in milliseconds of the GameTimerTask scheduled in onCreate.
     */
    private long updateInterval = 100;
    /**
     * Guards cancelTimer, so the timer is cancelled at most once.
     */
    boolean timerRunning = true;
    private Timer timer;

    /**
     * onStop unbinds only while this is true.
     */
    boolean serviceBound = false;
    /**
     * Set when a rewarded video is launched. onResume, which runs once the ad's screen closes,
     * acts on it once and then clears it.
     */
    private boolean pendingResume = false;
    /**
     * onResume restarts the run only when this and rewardEarned are both true; restartGame clears
     * it again.
     */
    boolean canRestart = false;
    /**
     * When true, only Unity ads are tried, and onResume finishes the activity after handling the
     * ad's return.
     */
    boolean useUnityAds = false;
    long pauseTime = 0;
    /**
     * Unity Ads placement that is checked and shown.
     */
    private String placementId = "video";
    SessionManager userSession;
    private FirebaseFirestore firestore;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set only by onRewarded, or by a Unity finish state of COMPLETED. showVideoAds clears it
     * before each ad.
     */
    boolean rewardEarned = false;

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * A rewarded video can be shown only once, so the next one is loaded as soon as this one
     * closes. That lets the next showVideoAds find isLoaded true.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewardEarned = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * The ad unit id comes from a string resource. The load result arrives through the listener
     * callbacks above.
     */
    private void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.google_copter_reward_video_ad), new AdRequest.Builder().build());
    }

    /**
     * Clearing running makes the timer tasks skip their ticks. Music is paused only if it is
     * playing, which keeps the pause/resume calls paired.
     */
    private void pauseGameScreen() {
        gameView.stopGameThread();
        CopterGameConfig.running = false;
        Log.e("sjdkfhskffsd", "resumeGameScreen game musice " + musicPlaying);
        if (musicPlaying) {
            Log.e("sjdkfhskffsd", "Pause game musice");
            musicService.pause();
            musicPlaying = false;
        }
    }

    /**
     * Worked example: with startTime 4000, a pause at 10000 and a restart at 13000, startTime
     * becomes 7000, so elapsed play time leaves out the 3000 ms pause. Lives are set to 1 before
     * the game resumes.
     */
    final void restartGame() {
        canRestart = false;
        CopterView.lives = 1;
        startTime += System.currentTimeMillis() - pauseTime;
        resumeGameScreen();
        gameView.onHit();
    }

    /**
     * Starts the game thread and sets running again, so the timer tasks act on their ticks.
     * startService keeps MusicService running beyond the binding, and music resumes only if it was
     * paused.
     */
    final void resumeGameScreen() {
        gameView.startGameThread();
        CopterGameConfig.running = true;
        Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        startService(musicIntent);
        Log.e("sjdkfhskffsd", "resumeGameScreen game musice " + musicPlaying);
        if (!musicPlaying) {
            musicService.resume();
            Log.e("sjdkfhskffsd", "resume game musice");
            musicPlaying = true;
        }
    }

    /**
     * The dialog cannot be cancelled, so only its resume and quit buttons close it. Each button's
     * listener receives the dialog so it can dismiss it.
     */
    private void showPauseGameDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.game_pause_dialog, null);
        RelativeLayout quitLayout = dialogView.findViewById(R.id.quit);
        RelativeLayout resumeLayout = dialogView.findViewById(R.id.resume);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        resumeLayout.setOnClickListener(new ResumeGameClickListener(this, dialog));

        quitLayout.setOnClickListener(new WatchAdClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Clears rewardEarned and sets pendingResume so that onResume judges this ad alone. With
     * useUnityAds, a ready Unity placement is shown; otherwise the activity finishes. If not, a
     * loaded Google video is shown first, then a ready Unity one. When neither is available, the
     * game-over dialog opens without its video option.
     */
    final void showVideoAds() {
        rewardEarned = false;
        pendingResume = true;
        Log.e("sdfjsdkgdgdglf", "called showing ads");
        if (useUnityAds) {
            if (UnityAds.isReady(placementId)) {
                Log.e("sdfjsdkgdgdglf", "showing unity ad showing ads");
                UnityAds.show(this, placementId);
                // Returning here skips finishGame; onResume handles the result when the ad closes.
                return;
            }
            finishGame();
        } else if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            Log.e("dfjsdfsdf", "google ad showing ads");
        } else {
            Log.e("dfjsdfsdf", "prepare for unity ad showing ads");
            if (UnityAds.isReady(placementId)) {
                Log.e("dfjsdfsdf", "showing unity ad showing ads");
                UnityAds.show(this, placementId);
                return;
            }
            // No ad screen will open, so onResume must not treat the next resume as an ad's
            // return.
            pendingResume = false;
            showGameOverDialog(this, false, "Rise Again", "Video not available continue with");
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would finish the activity, with the pause
        // menu.
        pauseAndShowMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The rewarded video instance must exist before onPause, onResume and onDestroy, because
        // each of them calls it.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored statically on MainActivity so that other classes can read the display density.
        MainActivity.screenDensity = metrics.density;

        // Test mode comes from a string resource. Boolean.valueOf gives true only for "true" in
        // any letter case, so any other text means false.
        UnityAds.initialize(this, getResources().getString(R.string.unity_ad_app_id), this, Boolean.valueOf(getResources().getString(R.string.is_test_mode)).booleanValue());
        Fabric.with(this, new Crashlytics());
        firestore = FirebaseFirestore.getInstance();
        userSession = new SessionManager(this);
        Log.e("jkdsfsfsdf", "device density is " + MainActivity.screenDensity);
        // Static game state survives from any earlier game, so it is reset here before a new
        // CopterView is built. unlockFeatures, further down, reads values set by init.
        CopterGameConfig.init();
        CopterView.powerLevel = 0;
        CopterView.lives = 2;
        CopterView.score = 0;
        CopterView.tickCounter = 0;
        CopterView.elapsedCount = 0;
        startTime = System.currentTimeMillis();
        gameView = new CopterView(this);
        setContentView(gameView);
        CopterGameConfig.running = true;
        CopterGameConfig.startTimeMillis = System.currentTimeMillis();
        unlockFeatures();
        updateInterval = 100;
        timer = new Timer();
        // No initial delay, then a tick every 100 ms on the Timer's own thread.
        timer.schedule(new GameTimerTask(this), 0, updateInterval);
        loadItemPower();
        loadRewardedVideoAd();
        // musicPlaying is still true at this point, so this call only starts the thread and the
        // service.
        resumeGameScreen();
    }

    @Override
    protected void onDestroy() {
        Log.e("dfsklfjsflkd", "ondestroy is called ");
        cancelTimer();
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.e("sdfjsdkgdgdglf", "onPause  " + CopterGameConfig.running);
        // The game is paused whenever the activity leaves the foreground, including while a
        // rewarded video covers it.
        rewardedVideoAd.pause(this);
        super.onPause();
        pauseGameScreen();
    }

    @Override
    protected void onResume() {
        Log.e("sdfjsdklf", "onresume game running value " + CopterGameConfig.running);
        rewardedVideoAd.resume(this);
        super.onResume();
        // Runs after an ad screen closes. An earned reward together with canRestart restarts the
        // run; otherwise the continue dialog appears again. With useUnityAds set, finishGame then
        // runs after either branch.
        if (pendingResume) {
            if (canRestart && rewardEarned) {
                restartGame();
            } else {
                showGameOverDialog(this, true, "Rise Again", "Continue");
            }
            if (useUnityAds) {
                finishGame();
            }
        }
        // Cleared so that an ordinary resume later does not repeat the ad handling.
        pendingResume = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        CopterGameConfig.running = true;
        // BIND_AUTO_CREATE creates MusicService if it is not already running.
        bindService(new Intent(this, MusicService.class), musicConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (serviceBound) {
            unbindService(musicConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        Log.e("sdfjsljkklddkdfs", "unity ad onUnityAdsError " + s + " error " + unityAdsError);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        Log.e("sdfjsljkklddkdfs", "unity ad finish start " + s);
        // Only COMPLETED counts as a reward; SKIPPED or ERROR leave rewardEarned false.
        rewardEarned = finishState == UnityAds.FinishState.COMPLETED;
    }

    @Override
    public void onUnityAdsReady(String s) {
        Log.e("sdfjsdkgdgdglf", "unity ad is ready " + s);
    }

    @Override
    public void onUnityAdsStart(String s) {
        Log.e("sdfjsljkklddkdfs", "unity ad is start " + s);
    }

    // Lets the dialog listeners trigger the leaderboard sync.
    static void startLeaderboardSync(CopterGameActivity activity, boolean pendingReward) {
        activity.syncLeaderboard(pendingReward);
    }

    /**
     * A cancelled Timer cannot be scheduled again; timerRunning makes later calls do nothing. The
     * view's timers stop with it.
     */
    private void cancelTimer() {
        if (timerRunning) {
            timer.cancel();
            timer.purge();
            gameView.cancelTimers();
            timer = null;
            timerRunning = false;
        }
    }

    /**
     * Worked example: initialLives 4 enables sound only, while 5 or more also sets paused. Must
     * run after CopterGameConfig.init.
     */
    private void unlockFeatures() {
        if (CopterGameConfig.initialLives >= 3) {
            CopterGameConfig.soundEnabled = true;
        }
        if (CopterGameConfig.initialLives >= 5) {
            CopterGameConfig.paused = true;
        }
    }

    /**
     * For each id in itemPowerLimits that also appears in the view's obtained items, writes the
     * smaller of the item's state and the cap under the item's name. With a cap of 5, a state of 3
     * writes 3 and a state of 8 writes 5. set() without merge replaces the whole Firestore
     * document, so ids that were not obtained are dropped from it.
     */
    final void updateCopterPower() {
        Log.e("dsfjslkfsd", "inside update copter power");
        obtainedItems = gameView.getObtainExtraItemList();
        Log.e("dsfjslkfsd", "inside user power size " + obtainedItems.size());
        HashMap<String, Object> currency = new HashMap<>();
        for (int i = 0; i < itemPowerLimits.size(); i++) {
            int key = (Integer) itemPowerLimits.keySet().toArray()[i];
            Log.e("dsfjslkfsd", "inside for loop  key " + key);
            // Matching uses Obstacle's equals on a fresh Obstacle built from the id, so that
            // equals has to compare by id.
            if (obtainedItems.contains(new Obstacle(key))) {
                Log.e("dsfjslkfsd", "key is inside list " + key);
                String itemName = getItemNameById(key);
                Long limit = itemPowerLimits.get(key);
                int index = obtainedItems.indexOf(new Obstacle(key));
                if (limit > obtainedItems.get(index).getState()) {
                    currency.put(itemName, obtainedItems.get(index).getState());
                } else {
                    currency.put(itemName, limit);
                }
            } else {
                Log.e("dsfjslkfsd", "this key is not present in obtain list " + key);
            }
        }
        Log.e("dsfjslkfsd", "this is session id " + userSession.getUid2());
        firestore.collection("Users").document(userSession.getUid2()).collection("user_owns").document("gameItemsPower").set(currency).addOnCompleteListener(new PowerUpdateCompleteListener(this)).addOnFailureListener(new LogFailureListener(this));
    }

    /**
     * Clears the static caps so that the next game does not start with this player's stale limits.
     */
    final void finishGame() {
        itemPowerLimits.clear();
        finish();
    }

    private void loadItemPower() {
        firestore.collection("Users").document(userSession.getUid2()).collection("user_owns").document("gameItemsPower").get().addOnCompleteListener(new ItemCountLoadListener(this));
    }

    /**
     * pauseTime is recorded before pausing so that restartGame can subtract the paused span.
     */
    public void pauseAndShowMenu() {
        pauseTime = System.currentTimeMillis();
        pauseGameScreen();
        showPauseGameDialog(this);
    }

    /**
     * The best score shown is the larger of the stored best and the current score. parseInt throws
     * if the stored value is not numeric. The diamond and ruby rows are hidden when their counts
     * are 0.
     */
    public void showRewardDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.game_reward_dialog, null);
        TextView headingText = dialogView.findViewById(R.id.heading_text);
        LinearLayout rewardImgLayout = dialogView.findViewById(R.id.reward_img);
        LinearLayout diamondPowerLayout = dialogView.findViewById(R.id.diamond_layout);
        TextView diamondCount = dialogView.findViewById(R.id.diamond_collected);
        LinearLayout rubyPowerLayout = dialogView.findViewById(R.id.ruby_layout);
        TextView rubyCount = dialogView.findViewById(R.id.ruby_collected);
        TextView scoreText = dialogView.findViewById(R.id.high_score);
        TextView highScore = dialogView.findViewById(R.id.best_score);
        LinearLayout coinAdsLayout = dialogView.findViewById(R.id.coin_double_layout);
        TextView collectedCoins = dialogView.findViewById(R.id.coin_collected);
        LinearLayout skipAdsLayout = dialogView.findViewById(R.id.home_btn);
        TextView adText = dialogView.findViewById(R.id.text_2x);
        ImageView videoIcon = dialogView.findViewById(R.id.video_player);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        if (Integer.parseInt(userSession.getUserCopterBestScore().trim()) < CopterView.score) {
            highScore.setText(CopterView.score + "");
        } else {
            highScore.setText(userSession.getUserCopterBestScore() + "");
        }
        scoreText.setText(CopterView.score + "");
        collectedCoins.setText(gameView.getCollectedCoinNumber() + "");
        if (gameView.getDiamondCount() == 0) {
            diamondPowerLayout.setVisibility(View.GONE);
        } else {
            diamondCount.setText(gameView.getDiamondCount() + "");
        }
        if (gameView.getRubyCount() == 0) {
            rubyPowerLayout.setVisibility(View.GONE);
        } else {
            rubyCount.setText(gameView.getRubyCount() + "");
        }
        coinAdsLayout.setOnClickListener(new RewardedAdAcceptListener(this));
        skipAdsLayout.setOnClickListener(new RewardedAdSkipListener(this));
        dialog.show();
    }

    /**
     * Records pauseTime for restartGame and offers the continue dialog with its video option
     * visible.
     */
    public void showContinueDialog() {
        pauseGameScreen();
        pauseTime = System.currentTimeMillis();
        showGameOverDialog(this, true, "Rise Again", "Continue");
    }

    /**
     * Reads the currency node once, and the listener carries pendingReward forward.
     */
    final void fetchCurrency(boolean pendingReward) {
        FirebaseDatabase.getInstance().getReference().child("user_owns").child(userSession.getUid2()).child("currency").addListenerForSingleValueEvent(new CurrencySyncListener(this, pendingReward));
    }

    /**
     * pendingReward false hides the video option. Worked example: crashCount 6 replaces the
     * heading and message and hides the video, coin and diamond options, leaving only exit. The
     * dialog cannot be cancelled, so one of these buttons must close it.
     */
    public void showGameOverDialog(Activity activity, boolean pendingReward, String headingMessage, String submessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View dialogView = activity.getLayoutInflater().inflate(R.layout.game_over_dialog, null);
        TextView headingText = dialogView.findViewById(R.id.heading_text);
        TextView messageText = dialogView.findViewById(R.id.message_text);

        RelativeLayout watchAdLayout = dialogView.findViewById(R.id.video_ads);
        RelativeLayout coinContinueLayout = dialogView.findViewById(R.id.coin_retry);
        RelativeLayout diamondContinueLayout = dialogView.findViewById(R.id.diamond_retry);

        RelativeLayout exitLayout = dialogView.findViewById(R.id.exit);

        headingText.setText(headingMessage);
        messageText.setText(submessage);

        if (!pendingReward) {
            watchAdLayout.setVisibility(View.GONE);
        }

        if (crashCount >= 6) {
            headingText.setText("Game Over");
            messageText.setText("Ship is down it needs refueling");
            watchAdLayout.setVisibility(View.GONE);
            coinContinueLayout.setVisibility(View.GONE);
            diamondContinueLayout.setVisibility(View.GONE);
        }
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        diamondContinueLayout.setOnClickListener(new DiamondContinueClickListener(this, dialog));
        coinContinueLayout.setOnClickListener(new CoinContinueClickListener(this, dialog));
        watchAdLayout.setOnClickListener(new AdDialogClickListener(this, dialog));
        exitLayout.setOnClickListener(new DismissAndStartClickListener(this, dialog, activity));
        dialog.show();
    }

    /**
     * Opens a progress dialog, then writes the profile and score under the user's id in
     * CopterGameLeaderBoards only when the score strictly beats the stored best. With a stored
     * best of 120, a score of 150 is written but a score of 120 is not. Without a write, the flow
     * goes straight to fetchCurrency.
     */
    private void syncLeaderboard(boolean pendingReward) {
        rewardDialog = UiUtils.showProgressDialog(this);
        if (Integer.parseInt(userSession.getUserCopterBestScore().trim()) < CopterView.score) {
            HashMap<String, Object> finalUserData = new HashMap<>();
            finalUserData.put("user_name", userSession.getUserName());
            finalUserData.put("user_gender", userSession.getUserGender());
            finalUserData.put("user_id", userSession.getUid2());
            finalUserData.put("user_image", userSession.getUserProfilePic());
            finalUserData.put("user_score", CopterView.score);

            FirebaseDatabase.getInstance().getReference().child("CopterGameLeaderBoards")
                    .child(userSession.getUid2()).updateChildren(finalUserData)
                    .addOnCompleteListener(new ConditionalCompleteListener(this, pendingReward));
        } else {
            fetchCurrency(pendingReward);
        }
    }

    /**
     * Reverse lookup of the name whose id equals i, scanning itemIdsByName linearly and returning
     * the first match in the map's iteration order.
     */
    private String getItemNameById(int i) {
        for (int j = 0; j < CopterGameConfig.itemIdsByName.size(); ++j) {
            String getName = (String) CopterGameConfig.itemIdsByName.keySet().toArray()[j];
            if (i == CopterGameConfig.itemIdsByName.get(getName).intValue()) {
                return getName;
            }
        }
        return "";
    }
}
