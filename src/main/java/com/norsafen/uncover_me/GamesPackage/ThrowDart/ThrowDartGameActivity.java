/*
 * Runs a tilt-controlled dart game over the profile pictures of recently active users. onCreate
 * asks Firestore for the ten users who most recently opened the app. getAllImages then downloads
 * each user's compressed picture and crops it to a round shape, or falls back to a gendered
 * default image. Once every download has succeeded or failed, LaunchGameView starts the game view,
 * a 100 ms redraw timer and accelerometer steering. Darts are refilled through a rewarded video
 * (Google or Unity) or a diamond purchase, and both routes end in resumeGame. Static fields carry
 * the running flag, the user list and the screen size, and quit resets them.
 */
package com.norsafen.uncover_me.GamesPackage.ThrowDart;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.GameConstants;
import app.common.SessionManager;
import app.common.UiUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.Activities.MainActivity;
import com.norsafen.uncover_me.GamesPackage.DartGameMusic.DartMusicService;
import com.norsafen.uncover_me.GamesPackage.DartGameMusic.MusicCallback;
import com.norsafen.uncover_me.ModelClasses.UserListModel;
import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import de.hdodenhof.circleimageview.CircleImageView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class ThrowDartGameActivity extends AppCompatActivity implements SensorEventListener, IUnityAdsListener, RewardedVideoAdListener, MusicCallback {


    /**
     * Static, so a new activity instance sees whatever value the last one left until startGame
     * sets it. The redraw timer and onSensorChanged act only while it is true.
     */
    public static boolean IS_DART_GAME_RUNNING = false;
    static int GAME_SPEED_MIN = 2;
    /**
     * Screen size in pixels, filled from Display.getSize in onCreate before the layout is
     * inflated.
     */
    static int dWidth;
    static int dHeight;
    /**
     * Static list filled by getRecentUsers and emptied by onCreate, onDestroy and quit, so one
     * instance's users never carry into the next game.
     */
    public static ArrayList<User> userList = new ArrayList<>();
    /**
     * Wall-clock time in milliseconds, recorded when startGame runs.
     */
    public static long DART_GAME_START;
    /**
     * Period of the redraw timer in milliseconds: 100 ms gives about ten invalidates per second.
     */
    private static long Interval = 100;
    private static StorageReference mStorage;
    private Handler handler = new Handler();
    /**
     * Stays true until LaunchGameView runs. While it is true, onPause and onResume leave the game
     * view alone, because the view has not started yet.
     */
    private boolean isGameLoading = true;
    private SensorManager sensorManager;
    private AlertDialog GameResultDialog;
    private DartGameView gameView;
    private SessionManager sessionManager;
    private Query mDatabaseQuery;
    private FirebaseFirestore mDatabase;
    private RelativeLayout TutorialLayout;
    private LinearLayout DoneBtn;
    /**
     * Counts finished image callbacks, both successes and failures. The callback that brings it
     * level with userList.size() launches the game.
     */
    private int imageSetNumber = 0;
    /**
     * Set by the result dialog's play-again button. The next onResume then restarts the activity
     * instead of resuming the view.
     */
    private boolean isGameRestart = false;
    private AlertDialog mLoadingScreen;
    private MediaPlayer cheersSound;
    private RewardedVideoAd mRewardedVideoAd;
    private AdView facebookAdView;
    /**
     * Receives every pause and resume call for the music. Scon replaces it when its connection
     * comes up and sets it to null when that connection drops.
     */
    private DartMusicService mServ = new DartMusicService();
    private DartMusicService myService;
    private boolean bound = false;
    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Cast the IBinder to get the music service instance
            Log.e("dsfsdflsksdf", " onServiceConnected is called ");
            // The binder must be a DartMusicService.MusicBinder; any other binder type would throw
            // ClassCastException here.
            DartMusicService.MusicBinder binder = (DartMusicService.MusicBinder) service;
            myService = binder.getService();
            bound = true;
            // Registers this activity as the service's MusicCallback; musicUpdate below has an
            // empty body.
            myService.setCallback(ThrowDartGameActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            bound = false;
            myService = null;
        }
    };
    private ServiceConnection Scon = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.e("dsfsdflsksdf", "Scon onServiceConnected is called ");
            // This connection expects the other binder type, PlaybackBinder, and stores the
            // service it returns in mServ.
            mServ = ((DartMusicService.PlaybackBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mServ = null;
        }
    };
    /**
     * Set when a dart purchase fails for lack of diamonds. While it is true, onResume keeps the
     * game view paused, even after the user returns from the purchase screen. resumeGame clears
     * it.
     */
    private boolean isNoDart = false;

    /**
     * Starts true, so the first onPause pauses the music. Paired checks in the pause and resume
     * paths keep the service from getting two pauses or two resumes in a row.
     */
    private boolean misPlaying = true;
    private Timer gameTimer;
    /**
     * Unity placement id, used both to check readiness and to show the ad.
     */
    private String unityPlacement = "MessageCountRewardAds";

    /**
     * Starts one download per user at the same time, and the callbacks may arrive in any order.
     * finalPosition ties each callback to its own list entry. Example: with 10 users, if 7
     * downloads succeed and 3 fail, whichever callback arrives tenth calls LaunchGameView. The
     * 262144-byte cap (256 KiB) sends any larger image down the failure path and its default
     * picture.
     */
    private void getAllImages() {
        imageSetNumber = 0;
        Log.e("kdjsfsdf", "list size is  " + userList.size());
        for (int i = 0; i < userList.size(); i++) {
            final int finalPosition = i;
            mStorage.child("User_profile_compressed_images/" + userList.get(i).userImageName).getBytes(262144L).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    Log.e("kdjsfsdf", "image byte is obtained at position " + finalPosition);
                    // If quit has already emptied the list, late callbacks do nothing, so the game
                    // cannot relaunch after closing.
                    if (userList != null && userList.size() > 0) {
                        Bitmap sourceImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        Bitmap roundedImage = getCircleBitmap(sourceImage);
                        // The third argument is true for a downloaded picture and false for the
                        // default drawables below.
                        userList.get(finalPosition).setUserImage(ThrowDartGameActivity.this, roundedImage, true);
                        imageSetNumber++;
                        if (imageSetNumber >= userList.size()) {
                            LaunchGameView();
                        }
                    }

                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                    if (userList != null && userList.size() > 0) {
                        Bitmap defaultImage;
                        // Any gender other than "Female" (case-insensitive) gets the male default
                        // image.
                        if (userList.get(finalPosition).userGender.equalsIgnoreCase("Female")) {
                            defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.female_png);
                            userList.get(finalPosition).setUserImage(ThrowDartGameActivity.this, defaultImage, false);

                        } else {
                            defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.menpng);
                            userList.get(finalPosition).setUserImage(ThrowDartGameActivity.this, defaultImage, false);
                        }
                        imageSetNumber++;
                        if (imageSetNumber >= userList.size()) {
                            LaunchGameView();
                        }
                    }
                    Log.e("kdjssdfffsdf", "list size is  " + userList.size() + " error " + e.getMessage());
                    Log.e("kdjsfsdf", "image byte is error  at " + finalPosition + " error " + e.getMessage());

                }
            });
        }
    }

    /**
     * Crops the bitmap to an ellipse that fills its bounds. It first draws an opaque oval, then
     * draws the source with SRC_IN, which keeps source pixels only where the oval was drawn, so
     * the corners stay transparent. A 200x100 input therefore becomes a 200-wide, 100-tall
     * ellipse. The input is recycled, so the caller must not use it afterwards.
     */
    private Bitmap getCircleBitmap(Bitmap bitmap) {

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);

        // Only the oval's coverage matters for SRC_IN; any opaque color would give the same
        // result.
        paint.setColor(Color.RED);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect is used as source and destination, so the picture is copied unscaled.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // Recycled as soon as the rounded copy exists, which frees the decoded pixels right away.
        bitmap.recycle();

        return output;
    }

    private void getRecentUsers() {
        // Picks the 10 users with the newest UserLastTimeOpensApp values, newest first.
        mDatabaseQuery = mDatabase.collection("Users").orderBy("UserLastTimeOpensApp", Query.Direction.DESCENDING).limit(10L);
        mDatabaseQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                // The complete listener runs on success and on failure. An empty result or a
                // failed query dismisses the loading dialog and closes the screen, so the failure
                // listener below only needs to log.
                if (task.isSuccessful()) {
                    for (DocumentSnapshot document : task.getResult()) {
                        UserListModel temp = document.toObject(UserListModel.class);
                        userList.add(new User(temp.getUser_id(), temp.getUser_name(), temp.getUser_image(), temp.getUser_gender()));
                    }
                    if (userList.size() > 0) {
                        getAllImages();
                    } else {
                        UiUtils.dismissDialog(ThrowDartGameActivity.this, mLoadingScreen);
                        finish();
                    }
                } else {
                    UiUtils.dismissDialog(ThrowDartGameActivity.this, mLoadingScreen);
                    finish();
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("djfskfsdf", "this is error " + e.getMessage());
            }
        });
    }

    /**
     * Called from onCreate and again after each ad closes, so a fresh rewarded ad is loading
     * before the next request to show one.
     */
    private void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd(getResources().getString(R.string.google_message_video_ad),
                new AdRequest.Builder().build());
    }

    /**
     * Used by the back button. It stops the view and the running flag, and pauses the music only
     * if misPlaying says it is playing.
     */
    private void pauseGameScreen() {
        if (gameView != null) {
            gameView.pause();
        }
        IS_DART_GAME_RUNNING = false;
        Log.e("sjdkfhskffsd", "resumeGameScreen game musice " + misPlaying);
        if (misPlaying) {
            Log.e("sjdkfhskffsd", "Pause game musice");
            mServ.pauseAll();
            misPlaying = false;
        }

    }

    /**
     * Deducts the dart price from the local balance and writes the same new value to
     * user_owns/<uid>/currency/diamonds. Example: with a balance of 50 and a price of 20, both
     * become 30. Six darts are granted through resumeGame only after the database write completes
     * successfully.
     */
    private void purchaseDart(final boolean isRuby) {
        Log.e("jkhdfjkfs", "insiede purchae message is ruby " + isRuby);
        final HashMap<String, Object> userownsCurrency = new HashMap<String, Object>();

        userownsCurrency.put("diamonds", sessionManager.getUserObtainDiamond() - GameConstants.DART_AMOUNT);
        sessionManager.setUserObtainDiamond(sessionManager.getUserObtainDiamond() - GameConstants.DART_AMOUNT);
        Log.e("jkhdfjkfs", "this we set " + userownsCurrency);
        FirebaseDatabase.getInstance().getReference().child("user_owns").child(sessionManager.getUid2()).child("currency").updateChildren(userownsCurrency).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.e("jkhdfjkfs", "purchase success full " + userownsCurrency);
                    resumeGame(6);
                }
            }
        });

    }

    /**
     * quit empties the static user list and closes the view. Relaunching the same intent then runs
     * onCreate again, which reloads users and images from scratch.
     */
    private void restartGame() {
        quit();
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Has no effect after quit, because gameView is then null. It resets the dart count, clears
     * isNoDart and calls onResume directly, so the music and view resume through the same guards
     * the lifecycle uses.
     */
    private void resumeGame(int dartNumber) {
        if (gameView != null) {
            isNoDart = false;
            IS_DART_GAME_RUNNING = true;
            gameView.resetDartNumber(dartNumber);
            onResume();
        }
    }

    /**
     * Called when the pause dialog's resume button is pressed. It also starts the music service
     * with startService, then resumes the music only if it was paused.
     */
    private void resumeGameScreen() {
        if (gameView != null) {
            gameView.resume();
            IS_DART_GAME_RUNNING = true;
            Intent music = new Intent();
            music.setClass(this, DartMusicService.class);
            startService(music);
            Log.e("sjdkfhskffsd", "resumeGameScreen game musice " + misPlaying);
            if (!misPlaying) {
                mServ.resumeMusic();
                Log.e("sjdkfhskffsd", "resume game musice");
                misPlaying = true;
            }
        }
    }

    /**
     * Loads the full profile image from User_profile_images, not the compressed folder the game
     * uses. Memory and disk caching are off, so every call fetches from storage. The gender only
     * chooses the placeholder and error drawable.
     */
    private void setUserImage(boolean isFemale, String imageKey, CircleImageView imageView) {
        StorageReference storage = FirebaseStorage.getInstance().getReference().child("User_profile_images");
        if (isFemale) {
            Glide.with(this).using(new FirebaseImageLoader()).load(storage.child(imageKey)).placeholder(R.drawable.women_img).error(R.drawable.women_img).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        } else {
            Glide.with(this).using(new FirebaseImageLoader()).load(storage.child(imageKey)).placeholder(R.drawable.ic_male_white).error(R.drawable.ic_male_white).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    /**
     * The dialog cannot be cancelled, so the player must choose resume or quit. Quit tears down
     * the game and closes the screen, then tries to show a video ad.
     */
    private void showPauseGameDialog(final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.game_pause_dialog, null);

        final RelativeLayout quit = dialogLayout.findViewById(R.id.quit);
        RelativeLayout resume = dialogLayout.findViewById(R.id.resume);

        builder.setView(dialogLayout);
        final AlertDialog gameOver_dialog = builder.create();
        gameOver_dialog.setCancelable(false);
        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameOver_dialog.dismiss();
                resumeGameScreen();
            }
        });
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameOver_dialog.dismiss();
                quit();
                finish();
                showVideoAds();
            }
        });

        gameOver_dialog.show();

    }

    /**
     * Offers two refills. Watch video shows an ad, and the reward callbacks grant 5 darts.
     * Purchase spends diamonds for 6 darts. Cancel only closes the dialog.
     */
    private void showPurchaseDartDialog(final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.purchase_more_dart_dialog, null);

        ImageView imgCancel = dialogLayout.findViewById(R.id.Cancel_dialog);
        final RelativeLayout watchVideo = dialogLayout.findViewById(R.id.video_ads);
        final RelativeLayout purchase = dialogLayout.findViewById(R.id.purchase_item);


        builder.setView(dialogLayout);
        final AlertDialog NewCategory_dialog = builder.create();
        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoAds();
                NewCategory_dialog.dismiss();
            }
        });
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sessionManager.getUserObtainDiamond() >= GameConstants.DART_AMOUNT) {
                    purchaseDart(false);
                } else {
                    // Keeps the game paused across the trip to the purchase screen. Without it,
                    // onResume would resume a view that has no darts left.
                    isNoDart = true;
                    AppHelper.showToast(ThrowDartGameActivity.this, "Not enough diamonds, please add some diamonds in your vault to continue.", true);
                    ActivityNavigator.startPurchaseScreen(ThrowDartGameActivity.this);
                }
                NewCategory_dialog.dismiss();

            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCategory_dialog.dismiss();
            }
        });
        NewCategory_dialog.show();

    }

    /**
     * Shows the winner's name and picture, the "UNLOCKED" label and confetti. The dialog is kept
     * in GameResultDialog so the play-again listener can dismiss it.
     */
    private void showResultDialog(final Activity activity, final User user) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.dart_individual_game, null);

        LinearLayout content = dialogLayout.findViewById(R.id.content_layout);
        LinearLayout wonLayout = dialogLayout.findViewById(R.id.won_layout);
        RelativeLayout imageLayout = dialogLayout.findViewById(R.id.won_user_profile_img_layout);
        CircleImageView wonUserImage = dialogLayout.findViewById(R.id.won_user_profile_server_img);
        TextView wonUserName = dialogLayout.findViewById(R.id.won_user_name);
        TextView resultText = dialogLayout.findViewById(R.id.result_text);
        RelativeLayout playAgain = dialogLayout.findViewById(R.id.play_again);
        KonfettiView cellebration = dialogLayout.findViewById(R.id.sparkel_bash);
        RelativeLayout startChat = dialogLayout.findViewById(R.id.start_chat);
        RelativeLayout quite = dialogLayout.findViewById(R.id.quite);

        if (user.userGender.equalsIgnoreCase("Female")) {
            setUserImage(true, user.userImageName, wonUserImage);
        } else {
            setUserImage(false, user.userImageName, wonUserImage);
        }
        wonUserName.setText(user.userName);
        resultText.setText("UNLOCKED");

        ParticleSystem party = cellebration.build();

        party.addColors(new int[]{-370392966, -10044566, -12939});
        // Particles fly in every direction from 0 to 359 degrees at speeds from 1 to 5, fade out
        // and last 1500 ms each.
        party.setDirection(0.0, 359.0);
        party.setSpeed(1f, 5f);
        party.setFadeOutEnabled(true);
        party.setTimeToLive(1500L);
        party.addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE});
        party.addSizes(new Size[]{new Size(12, 20f)});
        // Emits from a horizontal band between -GameUtils.scale(5) and GameUtils.scale(300), with
        // y between -50 and 0, so the confetti enters from just above the top edge.
        party.setPosition(-GameUtils.scale(5), Float.valueOf(GameUtils.scale(300)), -50f, Float.valueOf(0f));
        // Streams 300 particles per second for 5000 ms.
        party.streamFor(300, 5000L);


        builder.setView(dialogLayout);
        GameResultDialog = builder.create();
        GameResultDialog.setCancelable(false);
        startChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the winner's id, picture, name and gender to the message screen, plus
                // fixed values 1 and 10L and a false flag, then tears down the game.
                Bundle mBundle = new Bundle();
                mBundle.putString("clicked_userId", user.getUserId());
                mBundle.putString("clicked_user_pic", user.getUserImageName());

                mBundle.putString("clicked_userName", user.getUserName());
                mBundle.putString("clicked_user_gender", user.getUserGender());
                mBundle.putLong("max_level_uncovered", 1);
                mBundle.putBoolean("new_message_db", false);
                mBundle.putLong("clicked_user_message_left", 10L);
                ActivityNavigator.startMessageText(activity, mBundle);
                quit();
                finish();
            }
        });
        playAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adReady is read before showVideoAds runs. If an ad shows, closing it resumes
                // this activity, and onResume sees isGameRestart and restarts. If no ad is ready,
                // the restart happens here at once.
                boolean adReady = mRewardedVideoAd.isLoaded() || UnityAds.isReady(unityPlacement);
                showVideoAds();
                isGameRestart = true;
                GameResultDialog.dismiss();
                if (!adReady) {
                    restartGame();
                }
            }
        });
        quite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
                ActivityNavigator.startMainActivity(ThrowDartGameActivity.this);
            }
        });

        GameResultDialog.show();

    }

    /**
     * Prefers the Google rewarded ad and falls back to Unity. If neither is ready, nothing is
     * shown and no reward callback follows.
     */
    private void showVideoAds() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else if (UnityAds.isReady(unityPlacement)) {
            UnityAds.show(ThrowDartGameActivity.this, unityPlacement);
        }
    }

    /**
     * Records the start time and starts the view. It then schedules the redraw timer with no
     * initial delay and a 100 ms period. The timer runs on its own thread, so each tick is posted
     * through handler to the main thread before invalidate is called.
     */
    private void startGame() {
        IS_DART_GAME_RUNNING = true;
        Log.e("kjdfsdfsfsdf", "this is user list size " + userList.size());
        DART_GAME_START = System.currentTimeMillis();
        this.gameView.startFinallyGame();
        gameTimer = new Timer();
        gameTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (IS_DART_GAME_RUNNING && gameView != null) {
                            gameView.invalidate();
                        }

                    }
                });
            }
        }, 0, Interval);

        //registering the sensors
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Uses the first accelerometer the device reports, at the SENSOR_DELAY_GAME rate.
        Sensor accelerometerSensor = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
        sensorManager.registerListener(ThrowDartGameActivity.this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Runs once all images are ready. It shows the tutorial overlay unless it was already
     * dismissed, and tapping the overlay or Done saves that it was shown. isGameLoading is cleared
     * before startGame and onResume, so the onResume guard lets the view resume before the loading
     * dialog goes away.
     */
    public void LaunchGameView() {
        if (sessionManager.isDartGameTutorialShown()) {
            TutorialLayout.setVisibility(View.GONE);
        } else {
            TutorialLayout.setVisibility(View.VISIBLE);
        }

        TutorialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.setDartGameTutorialShown(true);
                TutorialLayout.setVisibility(View.GONE);
            }
        });
        DoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.setDartGameTutorialShown(true);
                TutorialLayout.setVisibility(View.GONE);
            }
        });

        isGameLoading = false;
        startGame();
        onResume();
        UiUtils.dismissDialog(ThrowDartGameActivity.this, mLoadingScreen);
    }

    /**
     * Scales the source into a 55x55 bitmap clipped to a circle centred at (27, 27) with radius
     * 27.5, that is (55 - 1) / 2 and 55 / 2. Unlike getCircleBitmap, it leaves the source bitmap
     * untouched.
     */
    public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
        int targetWidth = 55;
        int targetHeight = 55;
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,
                targetHeight, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(targetBitmap);
        Path path = new Path();
        path.addCircle(((float) targetWidth - 1) / 2,
                ((float) targetHeight - 1) / 2,
                (Math.min(((float) targetWidth),
                        ((float) targetHeight)) / 2),
                Path.Direction.CCW);

        canvas.clipPath(path);
        Bitmap sourceBitmap = scaleBitmapImage;

        canvas.drawBitmap(sourceBitmap,
                new Rect(0, 0, sourceBitmap.getWidth(),
                        sourceBitmap.getHeight()),
                new Rect(0, 0, targetWidth,
                        targetHeight), paint);
        return targetBitmap;
    }

    /**
     * Back opens the pause dialog instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        pauseGameScreen();
        showPauseGameDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DartGameView's constructor reads dWidth and dHeight, so they are set before inflating.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        dWidth = size.x;
        dHeight = size.y;
        // Inflated only after dWidth and dHeight are set, as the comment above requires.
        setContentView(R.layout.activity_throw_dart_game);

        // Set full screen view
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake while the game screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //get game view
        gameView = findViewById(R.id.dart_game_view);

        //find all component of the activity including firebase database and storage
        mDatabase = FirebaseFirestore.getInstance();
        sessionManager = new SessionManager(this);
        mStorage = FirebaseStorage.getInstance().getReference();
        TutorialLayout = findViewById(R.id.tutorial_layout);
        DoneBtn = findViewById(R.id.done_btn);
        TutorialLayout.setVisibility(View.GONE);
        // Set from the saved session value, overwritten further down with the display's measured
        // density, and set again from the session on every onResume.
        MainActivity.screenDensity = sessionManager.getUserDeviceDensity();


        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ThrowDartGameActivity.this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Test mode comes from a string resource; Boolean.valueOf gives true only for "true",
        // ignoring case.
        UnityAds.initialize(ThrowDartGameActivity.this, getResources().getString(R.string.unity_ad_app_id), this, Boolean.valueOf(getResources().getString(R.string.is_test_mode)).booleanValue());

        //adding facebook banner
        facebookAdView = new AdView(this, getString(R.string.facebook_message_banner_ad), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(facebookAdView);

        // Request an ad
        facebookAdView.loadAd();

        //load user to set in dart game
        getRecentUsers();

        Fabric.with(this, new Crashlytics());

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        MainActivity.screenDensity = metrics.density;


        // Clears the list after the query has been issued but before its results can be added,
        // because Firestore delivers callbacks on the main thread only after onCreate returns.
        userList.clear();
        Log.e("dsfjsklfsfsf", "is game loading " + isGameLoading);
        // Dismissed by LaunchGameView, or by getRecentUsers when there are no users or the query
        // fails.
        mLoadingScreen = UiUtils.showLoadingDialog(this);

        loadRewardedVideoAd();
    }

    /**
     * Stops the sensor listener and the redraw timer, releases the cheer sound and empties the
     * static user list, so nothing keeps running for a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(ThrowDartGameActivity.this);
        }
        // The redraw timer would otherwise keep firing after the screen is gone.
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        if (cheersSound != null) {
            cheersSound.release();
            cheersSound = null;
        }
        if (gameView != null) {
            userList.clear();
        }
    }

    @Override
    protected void onPause() {
        // The music is paused before super.onPause, whatever state the game is in.
        if (misPlaying) {
            mServ.pauseAll();
            misPlaying = false;
        }
        super.onPause();
        // Before loading finishes the view has not started, so only a launched game is paused.
        if (!isGameLoading && gameView != null) {
            gameView.pause();
            IS_DART_GAME_RUNNING = false;
        }

    }

    @Override
    protected void onResume() {
        MainActivity.screenDensity = sessionManager.getUserDeviceDensity();
        Log.e("kdfskfsfs", "on resume is called ");
        MainActivity.screenDensity = sessionManager.getUserDeviceDensity();
        Log.e("dsfsdflsksdf", " onResume is called deviceDensity " + MainActivity.screenDensity);
        Log.e("kdfskfsfs", "on resume is called ");
        if (!misPlaying) {
            mServ.resumeMusic();
            misPlaying = true;
        }
        super.onResume();

        if (isGameRestart) {
            restartGame();
        } else if (!isGameLoading && !isNoDart && gameView != null) {
            gameView.resume();
            IS_DART_GAME_RUNNING = true;
        }

    }


    @Override
    protected void onStart() {
        super.onStart();

        // Bind to the music service
        Intent intent = new Intent(ThrowDartGameActivity.this, DartMusicService.class);
        // BIND_AUTO_CREATE creates the service if needed; onStop undoes this bind.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void musicUpdate() {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Google rewarded ads grant 5 darts, one fewer than a diamond purchase.
        resumeGame(5);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Starts loading the next ad as soon as this one closes.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (IS_DART_GAME_RUNNING) {
            if (gameView != null) {
                // Reads the accelerometer's x axis with a dead zone between -1 and 1. Example: 2.5
                // calls steerLeft(2.5), -3 calls steerRight(-3) with the sign kept, and -0.4 calls
                // stay.
                if (sensorEvent.values[0] > 1.0F) {
                    this.gameView.steerLeft(sensorEvent.values[0]);
                } else if (sensorEvent.values[0] < -1.0F) {
                    this.gameView.steerRight(sensorEvent.values[0]);
                } else {
                    this.gameView.stay();
                }
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Guarded by bound because unbindService throws IllegalArgumentException for a connection
        // that is not bound.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    // UnityAds Listener
    @Override
    public void onUnityAdsReady(String s) {
        Log.e("sdfjslkdfs", "unity ad is ready " + s);

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        // Only a completed Unity ad grants 5 darts; skipped or failed ads grant nothing.
        if (finishState == UnityAds.FinishState.COMPLETED) {
            resumeGame(5);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    /**
     * Stops the running flag, tells the view to quit and close, and drops each user's image.
     * gameView is then set to null, so later resumeGame, resumeGameScreen, onPause and onResume
     * calls leave the view alone. The static list and counter are reset for the next instance.
     */
    public void quit() {
        IS_DART_GAME_RUNNING = false;
        isGameLoading = false;
        if (this.gameView != null) {
            this.gameView.quiteGame();
            this.gameView.invalidate();
        }
        for (int i = 0; i < userList.size(); i++) {
            userList.get(i).setUserImage(null);
        }
        if (gameView != null) {
            gameView.gameClosed();
        }
        this.gameView = null;
        isGameLoading = false;
        userList.clear();
        imageSetNumber = 0;
    }

    /**
     * Opens the refill dialog and shows a toast saying no darts are left.
     */
    public void showDartExaustedMessage() {
        showPurchaseDartDialog(this);
        AppHelper.showToast(this, "No more dart is available", false);
    }

    /**
     * Pauses the music, plays the crowd cheer and opens the result dialog for the given user. Any
     * earlier cheer player is released before a new one is created, and onDestroy releases the
     * last one. Any exception in this block is logged, and the steps after it, including the
     * dialog, are skipped.
     */
    public void showUserWonDialog(User temp) {
        try {
            mServ.pauseMusic(false);
            if (cheersSound != null) {
                cheersSound.release();
            }
            cheersSound = MediaPlayer.create(this, R.raw.croud_cheers);
            cheersSound.start();
            showResultDialog(this, temp);
        } catch (Exception e) {
            Log.e("sjhfsjdkfsd", "this is error " + e.getMessage());
        }

    }

}
