/*
 * Runs one side of a two-player, timed dart match against the opponent named in the launching
 * intent. Both devices share one Realtime Database node per match: each side writes its own score
 * key and reads the other's, and flag keys on the same node (is_start, is_game_over,
 * is_play_again, is_ad_played) handle game over, replay, ads and exit. Loading runs
 * getRecentUsers, then getAllImages, whose storage download calls LaunchGameView on success or
 * failure. LaunchGameView starts DualDartGameView, the redraw timer, tilt steering and the
 * countdown. Rewarded ads, a diamond purchase and a bound DartMusicService supply extra darts and
 * background music.
 */
package com.norsafen.uncover_me.GamesPackage.DualDartGame;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.GameConstants;
import app.common.UiUtils;
import app.common.SessionManager;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.Activities.MainActivity;
import com.norsafen.uncover_me.GamesPackage.DartGameMusic.DartMusicService;
import com.norsafen.uncover_me.GamesPackage.DartGameMusic.MusicCallback;
import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

/**
 * Listens to the accelerometer for steering and to both ad SDKs for rewards. It also implements
 * MusicCallback, whose musicUpdate does nothing here.
 */
public class DualDartGameActivity extends AppCompatActivity implements SensorEventListener, IUnityAdsListener, RewardedVideoAdListener, MusicCallback {

    private AlertDialog GameResultDialog;
    /**
     * Kept in a field so that every exit path and onDestroy can remove it from the match node.
     * Once it is removed, no later remote change can open the exit dialog or overwrite the scores.
     */
    private ValueEventListener gameMoveListener;
    private SensorManager sensorManager;
    private LinearLayout DoneBtn;
    private RelativeLayout TutorialLayout;

    private CircleImageView firstUserProfileServerImg, secondUserProfileServerImg;
    private TextView firstUserName, secondUserName, firstUserScore, secondUserScore, clockTimer;
    private FirebaseFirestore mDatabase;
    /**
     * Points at the database root until getRecentUsers narrows it to the match node. Every later
     * read and write goes through that narrowed reference.
     */
    private DatabaseReference mRtDatabase;
    private DualDartGameView gameView;
    /**
     * Static list of target entries: seven placeholders plus three copies of the opponent, built
     * by getAllImages. The restart, quit and exit paths release each entry's image and clear the
     * list.
     */
    public static ArrayList<User> userList = new ArrayList<>();
    private static StorageReference mStorage;
    static int dWidth,dHeight;
    private Handler handler = new Handler();
    private boolean isGameLoading = true;
    private MediaPlayer cheersSound;
    private CountDownTimer gameCountDownTimer;
    /**
     * A java.util.Timer, so its task runs off the main thread. closeGame cancels it.
     */
    private Timer invalidateTimer;
    /**
     * Set just before this side leaves on purpose. Without it, the listener would react to this
     * side's own gameExit write by showing the opponent-left dialog.
     */
    private boolean isIClose=false;
    private AlertDialog mLoadingScreen;
    /**
     * Static running flag. The redraw task and onSensorChanged act only while it is true, and the
     * pause, quit, close and restart paths clear it.
     */
    public static boolean IS_DART_GAME_RUNNING=false;
    static int GAME_SPEED_MIN=2;
    /**
     * Wall-clock time in milliseconds at which startGame last ran.
     */
    public static long DART_GAME_START=0;
    private boolean isGameRestart=false;
    /**
     * Redraw period in milliseconds: 100 gives about ten invalidate requests per second.
     */
    private static long Interval=100;
    /**
     * Slot one always holds the inviter and slot two the accepter, on both devices. The
     * showResultDialog comparison depends on that layout.
     */
    public int UserScoreFirst=0,UserScoreSecond=0;
    /**
     * Both fields mirror flags read from the match node: isGameOver comes from is_game_over and
     * isOtherUserAdPlaying from is_ad_played.
     */
    private boolean isGameOver = false, isOtherUserAdPlaying = false;
    private Query mDatabaseQuery;
    /**
     * True on the device that accepted the invitation. It decides slot order, the node path, and
     * which score key this side writes.
     */
    private boolean isAccepter;
    /**
     * Time at which is_play_again was last seen true. playAgain measures from it, and it starts at
     * zero.
     */
    private long playAgainTime = 0;
    private SessionManager sessionManager;
    private AdView facebookAdView;

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * This side's running total. updateScore adds to it and publishes it under this side's score
     * key.
     */
    private int myScore = 0;
    private String OtherUserName,OtherUserPic,OtherUserId,OtherUserGender;
    private boolean isFromGlobal;
    /**
     * Incremented by the storage success callback and reset to zero by the restart, quit and exit
     * paths.
     */
    private int imageSetNumber=0;
    /**
     * Until onServiceConnected replaces it, this refers to the instance created here. Music calls
     * made before binding completes go to that object.
     */
    private DartMusicService mServ = new DartMusicService();

    private boolean bound = false;

    /**
     * Swaps mServ for the bound service instance once binding completes, and tracks the binding in
     * bound so onStop unbinds only when bound.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("dsfsdflsksdf"," onServiceConnected is called ");

            DartMusicService.MusicBinder binder = (DartMusicService.MusicBinder) service;
            mServ = binder.getService();
            bound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
        }
    };

    /**
     * Set when the player cannot afford more darts. While it is true, onResume leaves the game
     * view paused; resumeGame clears it.
     */
    private boolean isNoDart=false;

    /**
     * Records whether music is believed to be playing. This keeps pauseMusic and resumeMusic calls
     * paired across onPause, onResume and the pause dialog.
     */
    private boolean misPlaying=true;

    /**
     * Sets up the window, Firebase handles, session and ads, then starts loading through
     * getRecentUsers. The game itself starts later, from LaunchGameView, once the opponent's
     * picture download succeeds or fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DualDartGameView's constructor reads dWidth and dHeight, so they are set before inflating.
        Display mdisp = getWindowManager().getDefaultDisplay();
        Point mdispSize = new Point();
        mdisp.getSize(mdispSize);

         dWidth = mdispSize.x; // Display Width
         dHeight = mdispSize.y; // Display Height

        setContentView(R.layout.activity_dual_dart_game);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display on for the whole match.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        findViews();
        mDatabase = FirebaseFirestore.getInstance();
        mRtDatabase = FirebaseDatabase.getInstance().getReference();
        sessionManager = new SessionManager(this);
        mStorage = FirebaseStorage.getInstance().getReference();

        TutorialLayout = findViewById(R.id.tutorial_layout);
        DoneBtn = findViewById(R.id.done_btn);
        // Hidden here. LaunchGameView shows the tutorial only if the session says it has not been
        // shown before.
        TutorialLayout.setVisibility(View.GONE);
        // The stored device density is copied into the shared MainActivity field. onResume and
        // startGameAgain copy it again.
        MainActivity.screenDensity = sessionManager.getUserDeviceDensity();

        Log.e("sdkfhkjsdfdsf", "device density "+MainActivity.screenDensity);

        gameView = findViewById(R.id.dart_game_view);

        // Load the main RewardedVideoAd
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        //Initialize unity ad using app id and test mode which define in strings.xml
        UnityAds.initialize(this, getResources().getString(R.string.unity_ad_app_id), this,
                Boolean.valueOf(getResources().getString(R.string.is_test_mode)));

        // Banner ad added to the banner container; it is not referenced again after loadAd.
        facebookAdView = new AdView(this, getString(R.string.facebook_message_banner_ad), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(facebookAdView);
        facebookAdView.loadAd();


        // Must run after findViews and after sessionManager is created, because it fills the
        // header views and reads the session.
        getRecentUsers();

        //Fabric for crashlytics
        Fabric.with(this, new Crashlytics());

        Log.e("dsfjsklfsfsf","is game loading "+isGameLoading);

        // Loading dialog that stays up until LaunchGameView dismisses it.
        mLoadingScreen= UiUtils.showLoadingDialog(this);

        // First rewarded-ad load; onRewardedVideoAdClosed requests the next one.
        loadRewardedVideoAd();

    }


    /**
     * Caches the header views that getRecentUsers and the score updates write to.
     */
    private void findViews() {
        clockTimer = findViewById(R.id.clock_timer);
        firstUserScore = findViewById(R.id.first_score);
        secondUserScore = findViewById(R.id.second_score);
        firstUserProfileServerImg = findViewById(R.id.first_user_profile_server_img);
        firstUserName = findViewById(R.id.first_user_name);
        secondUserProfileServerImg = findViewById(R.id.second_user_profile_server_img);
        secondUserName = findViewById(R.id.second_user_name);
    }


    /**
     * Reads the opponent's details from intent extras, fills the two header slots, points
     * mRtDatabase at this match's node and starts loading images and listening for scores.
     */
    private void getRecentUsers(){


        OtherUserId = getIntent().getStringExtra("other_user_id");
        OtherUserName = getIntent().getStringExtra("other_user_name");
        OtherUserPic = getIntent().getStringExtra("other_user_pic");
        OtherUserGender = getIntent().getStringExtra("other_user_gender");
        isFromGlobal = getIntent().getBooleanExtra("is_form_global",false);
        isAccepter = getIntent().getBooleanExtra("is_accepter",false);

        // The accepter puts the opponent in slot one and itself in slot two; the inviter does the
        // reverse. Slot one therefore shows the inviter on both devices.
        if(isAccepter){
            // Expects the other_user_gender extra to be present. A missing extra gives null, and
            // equalsIgnoreCase on null throws.
            if (OtherUserGender.equalsIgnoreCase("Female"))
                setUserImage(true, OtherUserPic,firstUserProfileServerImg);
            else
                setUserImage(false,OtherUserPic,firstUserProfileServerImg);

            firstUserName.setText(OtherUserName);

            if (sessionManager.getUserGender().equalsIgnoreCase("Female"))
                setUserImage(true, sessionManager.getUserProfilePic(),secondUserProfileServerImg);
            else
                setUserImage(false,sessionManager.getUserProfilePic(),secondUserProfileServerImg);

            secondUserName.setText(sessionManager.getUserName());
        }
        else {
            if (sessionManager.getUserGender().equalsIgnoreCase("Female"))
                setUserImage(true, sessionManager.getUserProfilePic(),firstUserProfileServerImg);
            else
                setUserImage(false,sessionManager.getUserProfilePic(),firstUserProfileServerImg);
            firstUserName.setText(sessionManager.getUserName());

            if (OtherUserGender.equalsIgnoreCase("Female"))
                setUserImage(true,OtherUserPic,secondUserProfileServerImg);
            else
                setUserImage(false,OtherUserPic,secondUserProfileServerImg);
            secondUserName.setText(OtherUserName);
        }


        //Point to this match's node and clear it
        if(isAccepter)
            mRtDatabase = mRtDatabase.child("game").child(""+OtherUserId).child("dual_dart_game").child(sessionManager.getUid2());
        else
            mRtDatabase = mRtDatabase.child("game").child(""+sessionManager.getUid2()).child("dual_dart_game").child(OtherUserId);

        // Clears flags and scores left from an earlier match on this node, such as is_game_over or
        // is_play_again, which the listener would otherwise act on.
        mRtDatabase.removeValue();

        // Image loading runs before the listener is attached. The game starts only when the
        // download callback calls LaunchGameView.
        getAllImages();
        getUsersScores();

    }

    /**
     * Attaches the listener that follows the match node: it applies the opponent's score and
     * reacts to the shared flags.
     */
    private void getUsersScores(){

        gameMoveListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node is ignored; this is the state right after removeValue and before
                // either side writes.
                if(dataSnapshot.exists()){

                    if(dataSnapshot.hasChild("is_start")) {
                        // The Realtime Database returns booleans as Boolean and whole numbers as
                        // Long, which is why these casts are used.
                        boolean isStart = (boolean) dataSnapshot.child("is_start").getValue();

                        if(dataSnapshot.hasChild("is_ad_played"))
                            isOtherUserAdPlaying = (boolean) dataSnapshot.child("is_ad_played").getValue();
                        if(dataSnapshot.hasChild("is_game_over"))
                            isGameOver = (boolean) dataSnapshot.child("is_game_over").getValue();
                        // A true is_play_again relaunches the activity through startGameAgain,
                        // which finishes this instance. playAgainTime then feeds the 150-second
                        // check in playAgain.
                        if(dataSnapshot.hasChild("is_play_again"))
                            if((boolean) dataSnapshot.child("is_play_again").getValue()) {
                                startGameAgain();
                                playAgainTime = System.currentTimeMillis();
                            }

                        Log.e("jkfhsfsdf", "this is document " + dataSnapshot);
                        Log.e("jkfhsfsdf", "isStart " + isStart + " isGameOver " + isGameOver);
                        // Scores are applied only after some side has written is_start and before
                        // is_game_over is set. A late remote score therefore cannot change the
                        // result shown in the result dialog.
                        if(isStart && !isGameOver) {

                            // Each side reads only the opponent's key. The accepter reads score_1,
                            // written by the inviter; the inviter reads score_2, written by the
                            // accepter.
                            if (isAccepter) {
                                if (dataSnapshot.hasChild("score_1")) {
                                    Long nextMove = (Long) dataSnapshot.child("score_1").getValue();
                                    Log.e("sdjsdffskf", "this is next move value " + nextMove);

                                    firstUserScore.setText("Score : " + String.valueOf(nextMove));
                                    UserScoreFirst = nextMove.intValue();
                                }
                            } else {
                                if (dataSnapshot.hasChild("score_2")) {
                                    Long nextMove = (Long) dataSnapshot.child("score_2").getValue();
                                    Log.e("sdjsdffskf", "this is next move value " + nextMove);

                                    secondUserScore.setText("Score : " + String.valueOf(nextMove));
                                    UserScoreSecond = nextMove.intValue();
                                }
                            }
                        }

                    }else {
                        // A node without is_start is what gameExit leaves behind, because it
                        // overwrites the whole node with only is_finish. This shows the
                        // opponent-left dialog, except on the side that set isIClose before
                        // leaving.
                        if(!isIClose)
                            showExitDialog(DualDartGameActivity.this);
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // The listener fires once with the node's current contents, then on every change, until an
        // exit path or onDestroy removes it.
        mRtDatabase.addValueEventListener(gameMoveListener);


    }

    /**
     * Builds the target list: seven placeholders, then three copies of the opponent at random
     * positions. It then downloads the opponent's compressed picture and calls LaunchGameView
     * whether the download succeeds or fails.
     */
    private void getAllImages() {

        /*Initially add placeholder users and set their images */
        for (int i=0;i<7;i++) {
            // Placeholders get ids "0" to "6" and a null bitmap.
            userList.add(new User(""+i, "", "", ""));
            userList.get(i).setUserImage(this,null,false,false);
        }
        imageSetNumber = 0;
        Random rand1 = new Random();
        // Each of the three positions is drawn from 0 to 6.
        int random1 = rand1.nextInt(7);
        Random rand2 = new Random();
        int random2 = rand2.nextInt(7);
        Random rand3 = new Random();
        int random3 = rand3.nextInt(7);

        //Randomly picked positions for the other user, avoiding equal neighbours

        if(random1==random2) {
            // Two equal picks are separated by moving random1 down one, or to 5 when both are 0.
            // For example, random1 = random2 = 3 turns random1 into 2, and random1 = random2 = 0
            // turns random1 into 5.
            if (random1 == 0)
                random1 = 5;
            else
                random1 = random1 - 1;
        }

        // The same adjustment for random2 against random3, using 3 as the fallback when both are
        // 0.
        if(random2==random3) {
            if (random2 == 0)
                random2 = 3;
            else
                random2 = random2 - 1;
        }

        /*Update user image to the location*/
        // Each insert shifts the entries after it, so the three entries are kept by reference.
        final User otherUser3 = new User(OtherUserId, OtherUserName, OtherUserPic, OtherUserGender);
        final User otherUser2 = new User(OtherUserId, OtherUserName, OtherUserPic, OtherUserGender);
        final User otherUser1 = new User(OtherUserId, OtherUserName, OtherUserPic, OtherUserGender);
        // Trace with random1 = 1, random2 = 2, random3 = 4 on placeholders p0 to p6. Inserting U3
        // at 4 gives p0 p1 p2 p3 U3 p4 p5 p6. Inserting U2 at 2 gives p0 p1 U2 p2 p3 U3 p4 p5 p6.
        // Inserting U1 at 1 gives p0 U1 p1 U2 p2 p3 U3 p4 p5 p6, ten entries in all.
        userList.add(random3,otherUser3);
        userList.add(random2,otherUser2);
        userList.add(random1,otherUser1);

        Log.e("kdjsfsdf","list size is  "+userList.size());

        // getBytes accepts at most 1024 * 256 = 262144 bytes; a larger file ends in the failure
        // callback. Both callbacks finish by calling LaunchGameView.
        mStorage.child("User_profile_compressed_images/" + OtherUserPic).getBytes(1024 * 256).addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                Log.e("kdjsfsdf","image byte is obtained at position 0");
                // Skips setup if the list was cleared while the download was still running.
                if(userList!=null && userList.size()>0) {
                    Bitmap OtherUserBitmapImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    //Round bitmap
                    OtherUserBitmapImage = getCircleBitmap(OtherUserBitmapImage);
                    // Only otherUser1 receives true as the third argument; the other two copies,
                    // and all three in the failure path, receive false.
                    otherUser1.setUserImage(DualDartGameActivity.this, OtherUserBitmapImage, true, true);
                    otherUser2.setUserImage(DualDartGameActivity.this, OtherUserBitmapImage, false, true);
                    otherUser3.setUserImage(DualDartGameActivity.this, OtherUserBitmapImage, false, true);
                    imageSetNumber = imageSetNumber + 1;
                    LaunchGameView();
                }
            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                if(userList!=null && userList.size()>0) {
                    Bitmap OtherUserBitmapImage = null;
                    // The fallback picks the bundled female or male drawable by the opponent's
                    // gender and uses it without circular cropping.
                    if (otherUser1.userGender.equalsIgnoreCase("Female")) {
                        OtherUserBitmapImage = BitmapFactory.decodeResource(getResources(), R.drawable.female_png);
                        Log.e("ksdfjhksfds","this is setting female OtherUserBitmapImage "+ OtherUserBitmapImage);
                        otherUser1.setUserImage(DualDartGameActivity.this, OtherUserBitmapImage, false, true);
                        otherUser2.setUserImage(DualDartGameActivity.this, OtherUserBitmapImage, false, true);
                        otherUser3.setUserImage(DualDartGameActivity.this, OtherUserBitmapImage, false, true);
                    } else {
                        OtherUserBitmapImage = BitmapFactory.decodeResource(getResources(), R.drawable.menpng);
                        Log.e("ksdfjhksfds"," this is setting male OtherUserBitmapImage "+ OtherUserBitmapImage);
                        otherUser1.setUserImage(DualDartGameActivity.this, OtherUserBitmapImage, false, true);
                        otherUser2.setUserImage(DualDartGameActivity.this, OtherUserBitmapImage, false, true);
                        otherUser3.setUserImage(DualDartGameActivity.this, OtherUserBitmapImage, false, true);
                    }
                    LaunchGameView();
                }

                Log.e("kdjssdfffsdf"," list size is  "+userList.size()+" error "+exception.getMessage());
                Log.e("kdjsfsdf"," image byte is error  at 0 error "+exception.getMessage());

            }
        });

        Log.e("dkjfhsdkfsfs","this is user list size "+userList.size());

    }


    /** get circle bitmap */
    private Bitmap getCircleBitmap(Bitmap bitmap) {

        // The output has the source's size. A filled oval is drawn over its full bounds, and the
        // source is then drawn with SRC_IN, which keeps source pixels only where the oval made the
        // output opaque. A 100 by 60 source therefore yields a 100 by 60 ellipse, not a circle.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xffff0000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // The input bitmap is recycled here, so callers must not draw or decode from it after this
        // call.
        bitmap.recycle();
        return output;
    }

    /** Load a profile image from storage into the view, with a gender placeholder */
    private void setUserImage(boolean isFemale, String imageName, CircleImageView imageView) {
        // Full-size pictures come from User_profile_images, while getAllImages reads
        // User_profile_compressed_images.
        StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("User_profile_images");
        // The branches differ only in the placeholder and error drawable, chosen by gender.
        if (isFemale) {
            DrawableTypeRequest request = Glide.with(this).using(new FirebaseImageLoader()).load(storageReference.child(imageName));
            request.placeholder(R.drawable.women_img);
            request.error(R.drawable.women_img);
            request.dontAnimate();
            // With both memory and disk caching off, every call downloads the picture again.
            request.skipMemoryCache(true);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(imageView);
        } else {
            DrawableTypeRequest request = Glide.with(this).using(new FirebaseImageLoader()).load(storageReference.child(imageName));
            request.placeholder(R.drawable.ic_male_white);
            request.error(R.drawable.ic_male_white);
            request.dontAnimate();
            request.skipMemoryCache(true);
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
            request.into(imageView);
        }
    }



    /**
     * Called once the opponent's picture is resolved. It shows the tutorial if needed, starts the
     * view, timers and sensor, starts the countdown and dismisses the loading dialog.
     */
    public void LaunchGameView(){
        Log.e("djfsdfsdf","while launching game user list is "+userList.size());

        // Tutorial visibility persists in the session. A tap on the overlay or on the done button
        // marks it shown and hides it.
        if(sessionManager.isDartGameTutorialShown()==true)
            TutorialLayout.setVisibility(View.GONE);
        else
            TutorialLayout.setVisibility(View.VISIBLE);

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

        // Cleared before startGame and onResume, because onResume resumes the game view only while
        // isGameLoading is false.
        isGameLoading=false;

        startGame();

        // Called directly so that the same resume logic (music and game view) runs now that
        // loading is over.
        onResume();

        // The countdown lasts 180000 ms, three minutes, and ticks once per second.
        gameCountDownTimer = new CountDownTimer(180000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Minutes, then the remaining seconds without zero padding. For example, 125000 ms
                // left shows "2 : 5".
                clockTimer.setText(""+String.format("%d : %d",TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))) );
            }

            // When time runs out, the result dialog opens, and it writes is_game_over to the node.
            public void onFinish() {
                showUserWonDialog();
                clockTimer.setText("Game Over!");
            }
        }.start();

        UiUtils.dismissDialog(this,mLoadingScreen);

    }

    /**
     * Marks the game running, starts the view, starts the redraw timer and registers the
     * accelerometer listener.
     */
    private void startGame() {


        IS_DART_GAME_RUNNING=true;
        Log.e("kjdfsdfsfsdf","this is user list size "+userList.size());
        DART_GAME_START=System.currentTimeMillis();
        gameView.startFinallyGame();


        invalidateTimer = new Timer();
        // The timer thread only posts to the main-thread handler, because Android views must be
        // invalidated on the UI thread.
        invalidateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(IS_DART_GAME_RUNNING && gameView!=null)
                            gameView.invalidate();
                    }
                });
            }
        }, 0,Interval);


        // Get an instance of the SensorManager
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);

        // Get an instance of the TYPE_ACCELEROMETER Sensor
        Sensor sensor = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);

        // Initialize the accelerometer event listener
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Asks both sides to replay by way of playAgain; the actual relaunch happens when the listener
     * sees is_play_again.
     */
    private void restartGame() {
        playAgain();
    }

    /**
     * Stops and closes the current view, empties the target list and relaunches this activity with
     * its own intent. The new instance keeps the opponent and role extras and clears the match
     * node again.
     */
    private void startGameAgain() {

        IS_DART_GAME_RUNNING=false;

        MainActivity.screenDensity = sessionManager.getUserDeviceDensity();

        isGameRestart = false;
        isGameLoading = false;
        for (int i=0;i<userList.size();i++)
            userList.get(i).setUserImage(null);
        userList.clear();

        isOtherUserAdPlaying = false;

        if(gameView!=null) {
            gameView.quiteGame();
            gameView.invalidate();
            gameView.gameClosed();
        }



        imageSetNumber = 0;
        IS_DART_GAME_RUNNING=false;


        Intent intent = getIntent();
        // finish runs before startActivity, so the old instance goes away and its onDestroy
        // removes its listener and stops its timers.
        finish();
        startActivity(intent);

    }

    /**
     * Clears isNoDart, marks the game running and hands the count to the view. Every reward and
     * purchase path passes 6.
     */
    private void resumeGame(int diamonds){

        if(gameView!=null) {
            isNoDart=false;
            IS_DART_GAME_RUNNING=true;
            gameView.resetDartNumber(diamonds);
            onResume();
        }

    }

    /**
     * Stops the view, empties the target list and then runs closeGame. Callers write gameExit and
     * move on to another screen around it.
     */
    private void quiteTheGame() {

        if(gameView!=null) {
            gameView.quiteGame();
            gameView.invalidate();
        }

        IS_DART_GAME_RUNNING=false;

        isGameLoading = false;
        for(int i=0;i<userList.size();i++)
            userList.get(i).setUserImage(null);
        userList.clear();
        imageSetNumber = 0;

        closeGame();

    }

    /**
     * Stops the countdown and redraw timer and closes the view. gameView becomes null, so later
     * null-checked paths skip the view.
     */
    private void closeGame(){
        IS_DART_GAME_RUNNING=false;
        if(gameCountDownTimer!=null)
            gameCountDownTimer.cancel();
        if(invalidateTimer!=null)
            invalidateTimer.cancel();
        if(gameView!=null)
        gameView.gameClosed();
        gameView = null;
    }

    /**
     * Back does not leave the match; it pauses and offers resume or quit.
     */
    @Override
    public void onBackPressed() {
        pauseGameScreen();
        showPauseGameDialog(this);

    }

    /**
     * Stops the game and pauses music only if misPlaying says it is on, so repeated pauses do not
     * unbalance the music state.
     */
    private void pauseGameScreen(){
        IS_DART_GAME_RUNNING=false;
        gameView.pause();

        Log.e("sjdkfhskffsd","resumeGameScreen game musice "+misPlaying);
        if(misPlaying){
            Log.e("sjdkfhskffsd","Pause game musice");
            mServ.pauseMusic(false);
            misPlaying = false;
        }
    }

    /**
     * Restarts the view and, through startService, the music service; music resumes only if it was
     * paused by this activity.
     */
    private void resumeGameScreen(){
        gameView.resume();
        IS_DART_GAME_RUNNING=true;


        Intent music = new Intent();
        music.setClass(this,DartMusicService.class);
        startService(music);

        Log.e("sjdkfhskffsd","resumeGameScreen game musice "+misPlaying);
        if(!misPlaying){
            mServ.resumeMusic();
            Log.e("sjdkfhskffsd","resume game musice");
            misPlaying = true;
        }

    }

    /**
     * Resumes music first. A pending restart then wins over a normal resume; a normal resume
     * happens only after loading, and only while isNoDart is false.
     */
    @Override
    protected void onResume() {
        MainActivity.screenDensity = sessionManager.getUserDeviceDensity();

        Log.e("dsfsdflsksdf"," onResume is called deviceDensity "+MainActivity.screenDensity);
        Log.e("kdfskfsfs","on resume is called ");
        if(!misPlaying){
            mServ.resumeMusic();
            misPlaying = true;
        }
        // Resume our game if it was previously paused
        super.onResume();
        // isGameRestart is set by the play-again button. If an ad was shown, returning from it
        // lands here and triggers the replay request.
        if(isGameRestart){
            isGameLoading=true;
            restartGame();
        }
        else if (!isGameLoading) {
            if(!isNoDart && gameView!=null) {
                gameView.resume();
                IS_DART_GAME_RUNNING = true;
            }
        }


    }

    /**
     * Music is paused before super.onPause. The game view is paused only once loading is over,
     * since before that the view has not been started.
     */
    @Override
    protected void onPause() {

        if(misPlaying){
            mServ.pauseMusic(false);
            misPlaying = false;
        }
        // Pause the game along with the activity
        super.onPause();
        if(!isGameLoading) {

            if (gameView != null)
                gameView.pause();
            IS_DART_GAME_RUNNING = false;
        }
    }



    /**
     * The following methods implement the SensorEventListener interface.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings between -1 and 1 on the x axis are a dead zone that calls stay. For example,
        // 3.2 calls steerLeft(3.2) and -2.5 calls steerRight(-2.5).
        if(IS_DART_GAME_RUNNING) {
            if (event.values[0] > 1) {
                gameView.steerLeft(event.values[0]);
            } else if (event.values[0] < -1) {
                gameView.steerRight(event.values[0]);
            } else {
                gameView.stay();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Unity Ads placement used both to check readiness and to show ads.
     */
    private String unityPlacement = "dartGameReplay";

    /**
     * Marks the match over on the node, decides this side's result from the two slot scores and
     * shows a non-cancelable dialog. The dialog offers chat (winner only), play again or quit.
     */
    private void showResultDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View mView = activity.getLayoutInflater().inflate(R.layout.dart_individual_game, null);

        LinearLayout contentLayout = mView.findViewById(R.id.content_layout);
        LinearLayout wonLayout = mView.findViewById(R.id.won_layout);
        RelativeLayout wonProfileImgLayout = mView.findViewById(R.id.won_user_profile_img_layout);
        CircleImageView wonProfileImg = mView.findViewById(R.id.won_user_profile_server_img);
        TextView wonUserName = mView.findViewById(R.id.won_user_name);
        TextView resultTxt = mView.findViewById(R.id.result_text);
        RelativeLayout playAgainBtn = mView.findViewById(R.id.play_again);
        KonfettiView sparkelBash = mView.findViewById(R.id.sparkel_bash);
        RelativeLayout sartChatBtn = mView.findViewById(R.id.start_chat);
        RelativeLayout quiteBtn = mView.findViewById(R.id.quite);
        final String[] userResult = {"WON"};




        // Written first, so the listener stops applying remote scores and updateScore stops
        // publishing while the result is worked out.
        gameOverScore();

        // Slot two is the accepter. With first = 12 and second = 20, the accepter gets WON and the
        // inviter LOOSE. A tie, such as 10 and 10, goes to the else branch, where the inviter gets
        // WON and the accepter LOOSE.
        if(UserScoreSecond >UserScoreFirst) {
            if(isAccepter)
                userResult[0] = "WON";
            else
                userResult[0] = "LOOSE";
        }else{
            if(isAccepter)
                userResult[0] = "LOOSE";
            else
                userResult[0] = "WON";
        }

        Log.e("jkdhfsks","this is user score first "+UserScoreFirst+" this is user second "+UserScoreSecond);


        // The panel always shows this device's user, whatever the result.
        if (sessionManager.getUserGender().equalsIgnoreCase("Female"))
            setUserImage(true, sessionManager.getUserProfilePic(),wonProfileImg);
        else
            setUserImage(false,sessionManager.getUserProfilePic(),wonProfileImg);
        wonUserName.setText(sessionManager.getUserName());

        // Background music is muted so the result sound is heard alone.
        mServ.muteMusic(true);

        Log.e("kjhkjsdfs","this is user result "+userResult[0]);
        if(userResult[0].equalsIgnoreCase("LOOSE")){
            sartChatBtn.setVisibility(View.GONE);
            resultTxt.setTextColor(getResources().getColor(R.color.warning_color));
            cheersSound = MediaPlayer.create(this,R.raw.fail_sound);
            cheersSound.start();
        }else {
            sartChatBtn.setVisibility(View.VISIBLE);
            cheersSound = MediaPlayer.create(this,R.raw.croud_cheers);
            cheersSound.start();

            // Confetti runs only on a win, emitting for 5000 ms from a point placed with
            // GameUtils.scale.
            ParticleSystem party = sparkelBash.build();
            party.addColors(new int[]{-370392966,-10044566,-12939});
            party.setDirection(0.0, 359.0);
            party.setSpeed(1f, 5f);
            party.setFadeOutEnabled(true);
            party.setTimeToLive(1500L);
            party.addShapes(new Shape[]{Shape.RECT,Shape.CIRCLE});
            party.addSizes(new Size[]{new Size(12,20f)});
            party.setPosition(-GameUtils.scale(5),Float.valueOf(GameUtils.scale(300)), -50f, Float.valueOf(0f));
            party.streamFor(300, 5000L);

        }

        resultTxt.setText(userResult[0]);
        Log.e("kjhkjsdfs","before setting builder "+userResult[0]);
        builder.setView(mView);

        GameResultDialog = builder.create();
        GameResultDialog.setCancelable(false);


        // This side leaves for a chat with the opponent. isIClose and listener removal come before
        // gameExit, so this side's own node overwrite does not trigger its exit dialog.
        sartChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isIClose = true;
                mRtDatabase.removeEventListener(gameMoveListener);
                gameExit();
                quiteTheGame();
                Bundle bundle = new Bundle();
                bundle.putString("clicked_userId", OtherUserId);
                bundle.putString("clicked_user_pic", OtherUserPic);
                bundle.putString("clicked_userName", OtherUserName);
                bundle.putString("clicked_user_gender", OtherUserGender);
                bundle.putLong("max_level_uncovered", 1);
                bundle.putBoolean("new_message_db", false);
                bundle.putLong("clicked_user_message_left",10);
                ActivityNavigator.startMessageText(activity, bundle);
                finish();
            }
        });


        playAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Readiness is captured before showVideoAds, which may start showing the ad.
                boolean adReady = mRewardedVideoAd.isLoaded() || UnityAds.isReady(unityPlacement);
                // If the opponent is already watching an ad, this side does not show one. It
                // publishes nothing and waits behind a loading dialog for the replay flag.
                if(!isOtherUserAdPlaying){
                    setShowAdsToServer();
                    showVideoAds();
                }else
                    mLoadingScreen = UiUtils.showLoadingDialog(DualDartGameActivity.this);

                isGameRestart=true;
                GameResultDialog.dismiss();
                // With no ad to watch and no opponent ad running, the replay request goes out at
                // once. Otherwise it waits for onResume to see isGameRestart.
                if(!isOtherUserAdPlaying && !adReady)
                    restartGame();
            }
        });

        quiteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quit writes gameExit so the opponent sees the exit dialog, then opens the main
                // screen and shows an ad if one is ready.
                isIClose = true;
                mRtDatabase.removeEventListener(gameMoveListener);
                quiteTheGame();
                gameExit();
                ActivityNavigator.startMainActivity(DualDartGameActivity.this);
                showVideoAds();
            }
        });

        Log.e("kjhkjsdfs","before showing dialog "+userResult[0]);

        GameResultDialog.show();
        Log.e("kjhkjsdfs","after showing the dialog "+userResult[0]);
    }


    /**
     * Deducts GameConstants.DART_AMOUNT from the session balance at once and writes the new
     * balance B - DART_AMOUNT to user_owns/<uid>/currency/diamonds. The argument is only logged.
     */
    private void purchaseDart(boolean purchaseMessage) {
        Log.e("jkhdfjkfs","insiede purchae message is ruby "+purchaseMessage);
        final HashMap userownsCurrency = new HashMap();
        userownsCurrency.put("diamonds", sessionManager.getUserObtainDiamond() - GameConstants.DART_AMOUNT);
        sessionManager.setUserObtainDiamond(sessionManager.getUserObtainDiamond() - GameConstants.DART_AMOUNT);

        Log.e("jkhdfjkfs","this we set "+userownsCurrency);
        FirebaseDatabase.getInstance().getReference().child("user_owns")
                .child(sessionManager.getUid2()).child("currency").updateChildren(userownsCurrency)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Darts are restored only after the database write succeeds; a failed
                        // write leaves the game paused.
                        if (task.isSuccessful()) {
                            Log.e("jkhdfjkfs","purchase success full "+String.valueOf(userownsCurrency));
                            resumeGame(6);
                        }
                    }
                });
    }

    /**
     * Pauses the view if it still exists and shows the result dialog; any exception is logged, not
     * propagated.
     */
    public void showUserWonDialog() {
        try {
            if(gameView!=null)
            gameView.pause();
            showResultDialog(this);
        }
        catch (Exception ex){
            Log.e("sjhfsjdkfsd","this is error "+ex.getMessage());
        }
    }



    /**
     * Offers more darts (an ad or a diamond purchase) and shows a toast that none are left.
     */
    public void showDartExaustedMessage(){
        showPurchaseDartDialog(this);
        AppHelper.showToast(this,"No more dart is available",false);
    }




    /**
     * Dialog with three choices: a rewarded ad, a diamond purchase, or cancel. Cancel only closes
     * the dialog and leaves the game as it is.
     */
    private void showPurchaseDartDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View mView = activity.getLayoutInflater().inflate(R.layout.purchase_more_dart_dialog, null);
        ImageView Cancel_dialog = mView.findViewById(R.id.Cancel_dialog);
        RelativeLayout videoAds = mView.findViewById(R.id.video_ads);
        RelativeLayout purchaseItem = mView.findViewById(R.id.purchase_item);

        builder.setView(mView);

        AlertDialog NewCategory_dialog = builder.create();

        videoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoAds();
                NewCategory_dialog.dismiss();
            }
        });

        purchaseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A balance equal to DART_AMOUNT is enough to buy.
                if (sessionManager.getUserObtainDiamond() >= GameConstants.DART_AMOUNT)
                    purchaseDart(false);

                else {
                    // isNoDart keeps onResume from restarting the view when the player comes back
                    // from the purchase screen.
                    isNoDart=true;
                    AppHelper.showToast(DualDartGameActivity.this, "Not enough diamonds, please add some diamonds in your vault to continue.", true);
                    ActivityNavigator.startPurchaseScreen(DualDartGameActivity.this);
                }
                NewCategory_dialog.dismiss();
            }
        });

        Cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCategory_dialog.dismiss();
            }
        });

        NewCategory_dialog.show();
    }

    /**
     * Prefers the rewarded ad, falls back to the Unity placement, and does nothing if neither is
     * ready. The completion callbacks grant the darts.
     */
    private void showVideoAds(){

        // Show reward ads and handle the reward accordingly
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }else if (UnityAds.isReady(unityPlacement)) {
            UnityAds.show(this, unityPlacement);
        }

    }

    /**
     * Adds the points and publishes the total under this side's key, score_2 for the accepter and
     * score_1 for the inviter. Publishing stops once isGameOver is set. For example, 15 plus 5
     * writes 20.
     */
    public void updateScore(int newPointToAdd){
        Log.e("sdlfsfsfsff","this is current score "+newPointToAdd);
        if(!isGameOver) {
            myScore = myScore + newPointToAdd;


            HashMap<String, Object> userMove = new HashMap<>();

            if (isAccepter) {
                UserScoreSecond = myScore;
                secondUserScore.setText("Score : " + String.valueOf(myScore));
                userMove.put("score_2", myScore);
            } else {
                UserScoreFirst = myScore;
                firstUserScore.setText("Score : " + String.valueOf(myScore));
                userMove.put("score_1", myScore);
            }
            // Each score write also sets is_start true, which the opponent's listener needs before
            // it applies scores. It also clears is_play_again and is_game_over.
            userMove.put("is_start", true);
            userMove.put("is_play_again", false);
            userMove.put("is_game_over", false);
            mRtDatabase.updateChildren(userMove);
        }

    }


    /**
     * Closes any result dialog and shows a non-cancelable dialog whose button removes the
     * listener, stops the view, empties the target list and opens the main screen. Exceptions are
     * logged.
     */
    private void showExitDialog(Activity activity) {

        try {
            if (GameResultDialog !=null && GameResultDialog.isShowing())
                GameResultDialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View mView = activity.getLayoutInflater().inflate(R.layout.game_exit_dialog, null);

            RelativeLayout exitGameBtn = mView.findViewById(R.id.exit_game);

            builder.setView(mView);

            AlertDialog exit_dialog = builder.create();

            exit_dialog.setCancelable(false);

            exitGameBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRtDatabase.removeEventListener(gameMoveListener);
                    IS_DART_GAME_RUNNING = false;
                    isGameLoading = false;
                    gameView.quiteGame();
                    gameView.invalidate();

                    for (int i = 0; i < userList.size(); i++)
                        userList.get(i).setUserImage(null);
                    userList.clear();
                    imageSetNumber = 0;

                    ActivityNavigator.startMainActivity(activity);

                }
            });

            exit_dialog.show();
        }catch (Exception ex){
            Log.e("dfkfsfsdfs","this is error "+ex.getMessage());
        }
    }

    /**
     * Non-cancelable pause dialog. Resume restarts the view and music; quit follows the same exit
     * sequence as the chat button and then shows an ad if one is ready.
     */
    private void showPauseGameDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View mView = activity.getLayoutInflater().inflate(R.layout.game_pause_dialog, null);
        RelativeLayout quit = mView.findViewById(R.id.quit);
        RelativeLayout resume = mView.findViewById(R.id.resume);


        builder.setView(mView);
        AlertDialog gameOver_dialog = builder.create();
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
                    isIClose = true;
                    mRtDatabase.removeEventListener(gameMoveListener);
                    gameExit();
                    quiteTheGame();
                    ActivityNavigator.startMainActivity(DualDartGameActivity.this);
                    showVideoAds();


            }
        });

        gameOver_dialog.show();
    }


    /**
     * Tells the opponent that this side is watching an ad, which makes the opponent's play-again
     * button wait instead of showing its own ad.
     */
    public void setShowAdsToServer(){
        HashMap<String, Object> userMove = new HashMap<>();
        userMove.put("is_ad_played",true);
        mRtDatabase.updateChildren(userMove);
    }


    /**
     * Sends the replay flag only when UiUtils.secondsBetween reports more than 150 since the last
     * replay was seen. A second request inside that window is dropped.
     */
    public void playAgain(){
        long diff = UiUtils.secondsBetween(playAgainTime, System.currentTimeMillis());

        Log.e("kdjfhdsf", "this is the diff " + diff);
        if (diff > 150) {

            HashMap<String, Object> userMove = new HashMap<>();
            userMove.put("is_play_again", true);

            mRtDatabase.updateChildren(userMove);
        }
    }


    public void musicUpdate() {

    }


    /**
     * updateChildren merges these flags into the node, leaving both score keys in place.
     */
    public void gameOverScore(){

        HashMap<String, Object> userMove = new HashMap<>();

        userMove.put("is_game_over",true);
        userMove.put("is_play_again",false);
        userMove.put("is_start",true);

        mRtDatabase.updateChildren(userMove);

    }

    /**
     * setValue replaces the whole node with only is_finish. The removal of is_start is what the
     * opponent's listener treats as the other player leaving.
     */
    public void gameExit(){

        HashMap<String, Object> userMove = new HashMap<>();

        userMove.put("is_finish", true);
        mRtDatabase.setValue(userMove);

    }

    public Bitmap getRoundedShape (Bitmap bitmap)
    {

        // Scales the source into a 55 by 55 bitmap clipped to a circle centred at (27, 27) with
        // radius 27.5.
        int targetWidth = 55;
        int targetHeight =55;

        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,targetHeight, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(targetBitmap);
        Path path = new Path();
        path.addCircle(((float) targetWidth - 1) / 2, ((float) targetHeight - 1) / 2, (Math.min(((float) targetWidth), ((float) targetHeight)) / 2), Path.Direction.CCW);

        canvas.clipPath(path);
        Bitmap sourceBitmap = bitmap;
        canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(),
                        sourceBitmap.getHeight()),
                new Rect(0, 0, targetWidth,targetHeight), paint);

        return targetBitmap;
    }

    @Override
    protected void onDestroy() {
        // Removing the listener first stops remote changes from reaching this instance while it is
        // torn down.
        mRtDatabase.removeEventListener(gameMoveListener);
        mServ.releasePlayers();
        if (cheersSound != null) {
            cheersSound.release();
            cheersSound = null;
        }
        closeGame();
        super.onDestroy();

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    /***** Unity Ads Listener ****/
    @Override
    public void onUnityAdsReady(String s) {
        Log.e("sdfjslkdfs","unity ad is ready "+s);
    }

    @Override
    public void onUnityAdsStart(String s) {
    }

    /**
     * Only a completed ad grants darts; a skipped or failed ad grants nothing.
     */
    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        if (finishState == UnityAds.FinishState.COMPLETED)
            resumeGame(6);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
    }

    /**
     * Reward video ads listener starts here
     **/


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
    public void onRewardedVideoAdClosed() {
        // Each closed rewarded ad triggers the next load, so a later showVideoAds can find one
        // ready.
        loadRewardedVideoAd();

    }

    /**
     * Grants 6 darts through resumeGame.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        resumeGame(6);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Ad unit id comes from string resources.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getResources().getString(R.string.google_message_video_ad),
                new AdRequest.Builder().build());
    }


    /********************************************** Music playing block **********************************************/


    @Override
    protected void onStart() {
        super.onStart();
        Log.e("dsfsdflsksdf"," onStart is called ");
        // Binding in onStart and unbinding in onStop keep mServ pointing at the live service while
        // the activity is visible.
        Intent mIntent = new Intent(this,DartMusicService.class);
        bindService(mIntent, serviceConnection, BIND_AUTO_CREATE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinds only if onServiceConnected ran, since unbinding a connection that was never
        // bound throws.
        if(bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }
}
