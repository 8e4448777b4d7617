/*
 * Runs the home screen of a chat-and-games app: two tabs of chat lists, a slide-in profile menu, a
 * live currency display, and the dialogs for welcome bonus, rating, feedback, level setup and
 * forced update. onCreate either hands a blocked user off to the block screen or sets up the
 * views, ad SDKs, Firebase listeners and dialogs in a fixed order. Several methods are
 * package-private or final so that the separate click and Firebase listener classes, which receive
 * this activity, can call back into it. Profile photos come back through onActivityResult and are
 * uploaded twice, once reduced and once full size. Listeners registered in onCreate are kept in
 * fields so onDestroy can remove them.
 */
package com.norsafen.uncover_me.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.common.ActivityNavigator;
import app.common.AnimationHelper;
import app.common.AppHelper;
import app.common.FirestoreRefs;
import app.common.GameConstants;
import app.common.SessionManager;
import app.common.UiUtils;
import app.chat.list.ChatPeopleActionHandler;
import app.chat.list.FriendRequestActionHandler;
import id.zelory.compressor.Compressor;
import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.norsafen.uncover_me.NetworkConnectivity.NetworkStateMonitor;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Services.GameRequestNotification;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides being the screen, the activity receives callbacks from both rewarded-video SDKs, so one
 * ad can fall back to the other.
 */
public class MainActivity extends AppCompatActivity implements IUnityAdsListener,RewardedVideoAdListener {
    private RelativeLayout notificationIcon;
    private RelativeLayout plusIcon;
    private TabLayout tabLayout;
    private final String TAG = MainActivity.class.getSimpleName();
    private ViewPager viewPager;
    private BroadcastReceiver networkReceiver;
    SessionManager userSession;
    private LinearLayout meetNewStrangers;
    private ImageView menuIcon;
    private View customMenu;
    /**
     * True while the profile menu overlay is shown; onBackPressed reads it so Back closes the menu
     * before it leaves the screen.
     */
    private boolean menuOpen;
    CircleImageView userProfileImage;
    /**
     * Set to the full-quality JPEG of a new profile photo each time one arrives, and then not read
     * again in this class.
     */
    ByteArrayInputStream imageStream;
    private TextView userName, userProfile,newStrangers,playGames,setting,shareButton,earnCoins;
    private ImageView closeMenuOptions,cameraImage,settingIcon;
    private StorageReference storageReference;
    private LinearLayout incomeLayout;
    TextView noOfCoins,noOfDiamond,noOfRuby;
    private TextView userQuestLevels;
    private RelativeLayout cameraLayout;
    private TextView rateUs;
    /**
     * Static so other classes can read the display density without an activity; it is set twice in
     * onCreate, both times from the current display.
     */
    public static float screenDensity;
    private RewardedVideoAd rewardedVideoAd;
    private FirebaseFirestore firestore;
    private ArrayList<String> pendingNames =new ArrayList<>();
    private byte[] imageBytes;
    ImageView firstStar, secondStar, thirdStar, fourthStar,fifthStar;
    /**
     * Stars chosen in the rating dialog; 0 means none yet, and showRateUsDialog resets it to 0
     * each time it opens.
     */
    int starRating = 0;
    /**
     * Local file path of the newly chosen profile photo; compressAndUploadImage reads it, so it
     * must be set first.
     */
    private String imagePath;
    /**
     * Decoded new profile photo; uploadProfileImage re-encodes it, so it must be set before that
     * call.
     */
    private Bitmap profileBitmap;
    /**
     * Unity Ads placement id used both to check readiness and to show the fallback video.
     */
    private String videoPlacement ="video";
    /**
     * Each reference is kept with its listener so onDestroy can detach exactly that listener.
     */
    private DatabaseReference currencyRef;
    private ValueEventListener currencyListener;
    private DatabaseReference blockRef;
    private ValueEventListener blockListener;

    @Override
    public void onBackPressed() {
        // Closing an open menu uses this Back press, so the screen stays up.
        if (menuOpen) {
            closeUserProfile();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userSession = new SessionManager(this);
        firestore =FirebaseFirestore.getInstance();
        // A blocked user goes to the block screen and none of the setup below runs. That leaves
        // the listener fields null, which is why onDestroy checks them.
        if (userSession.isBlockUserStatus()){
            ActivityNavigator.startBlockUser(this);
        }else {

            // The receiver is created before registration because unregisterConnectivityReceiver
            // later passes the same instance.
            networkReceiver = new NetworkStateMonitor(this);
            registerConnectivityReceiver();

            notificationIcon = findViewById(R.id.notification_icon);
            viewPager = findViewById(R.id.view_pager_frag);
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            // With only two tabs, a limit of 1 keeps both fragments alive when switching.
            viewPager.setOffscreenPageLimit(1);
            setUpViewPager(viewPager);



            MobileAds.initialize(this,
                    getResources().getString(R.string.google_app_ads_id));
            // The rewarded ad and Unity Ads are only set up while the welcome bonus is still
            // unclaimed, so showVideoAds depends on this branch having run.
            if (!userSession.isWelcomeBonus()) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
                rewardedVideoAd.setRewardedVideoAdListener(this);

                UnityAds.initialize(this,getResources().getString(R.string.unity_ad_app_id),this,
                        Boolean.valueOf(getResources().getString(R.string.is_test_mode)));
                loadRewardedVideoAd();
            }

            settingIcon = findViewById(R.id.setting_icon);
            settingIcon.setOnClickListener(new MainActivityHelperClickListener(this));
            // Cleared first so repopulating on a later onCreate starts from an empty collection
            // rather than adding to old entries.
            GameConstants.levelCosts.clear();
            GameConstants.populateLevelCosts();
            startGameRequestService();
            Fabric.with(this, new Crashlytics());

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Pixel and density values are needed before any menu animation, since the reveal
            // radius is computed from the sizes stored in the session.
            screenDensity = metrics.density;
            AudienceNetworkAds.initialize(this);
            MobileAds.initialize(this,
                    getResources().getString(R.string.google_app_ads_id));

            // Saves screen size to the session before the menu click listeners are attached
            // further down, so openCustomMenu and closeUserProfile never read sizes that were
            // never stored.
            updateScreenMetrics();

            storageReference = FirebaseStorage.getInstance().getReference();

            Log.e("sfsfsdfsf", "this is user current gender " + SessionManager.getSavedUserGender());
            // Views must be looked up before loadProfileImage and the listener setup, which all
            // use these fields.
            findViews();
            loadProfileImage();
            setUpMenuListeners();
            setUpClickListeners();
            plusIcon = findViewById(R.id.plus_icon);
            // The plus badge shows only when the session counts at least one new request; a count
            // of 0 or less hides it.
            if (userSession.getNewRequestNotification() > 0) {
                plusIcon.setVisibility(View.VISIBLE);

            } else {
                plusIcon.setVisibility(View.GONE);

            }
            listenForCurrencyUpdates();
            listenForBlockedUsers(this);
            checkWelcomeBonus();
            // The count goes up before the check, so a stored 49 becomes 50 and shows the dialog
            // on this launch. It will show on every later launch too unless other code lowers the
            // count.
            userSession.setUserOpenCount(userSession.getUserOpenCount() + 1);
            if (userSession.getUserOpenCount() >= 50) {
                showRateUsDialog(this);
            }
            // A stored value of 0 marks the first launch; both the first-open time and the
            // level-dialog time start at now.
            if (userSession.getFirstDayAppOpenTime() == 0) {
                userSession.setFirstDayAppOpenTime(System.currentTimeMillis());
                userSession.setLevelSetUpDialog(System.currentTimeMillis());
            }
            long firstDayAppOpenTime = userSession.getLevelSetUpDialog();
            // Despite the variable name, this is the daysBetween result from the stored
            // level-dialog time to now.
            long months = UiUtils.daysBetween(firstDayAppOpenTime, System.currentTimeMillis());
            long difference = months - 3;
            Log.e("kjdfhskfssdf", "this is difference " + difference);
            // The difference is 0 or more once daysBetween returns 3 or more. For example 2 gives
            // -1 and no dialog, while 3 gives 0 and shows it if the saved max level is below 15.
            if (difference >= 0) {
                if (userSession.getMaxLevelNoSetUp() < 15) {
                    showLevelSetupDialog(this);
                }
            }


        }


    }



    private void listenForCurrencyUpdates() {
        // Watches user_owns/<uid>/currency for as long as it is attached, so the coin, diamond and
        // ruby counts stay current; fetchCurrency reads the same path once.
        currencyRef = FirebaseDatabase.getInstance().getReference().child("user_owns")
                .child(userSession.getUid2()).child("currency");
        currencyListener = currencyRef.addValueEventListener(new MainActivityCoinsListener(this));
    }


    private void findViews() {
        incomeLayout = findViewById(R.id.income_layout);
        noOfCoins = findViewById(R.id.no_of_coins);
        noOfDiamond = findViewById(R.id.no_of_diamond);
        noOfRuby = findViewById(R.id.no_of_ruby);
        userQuestLevels = findViewById(R.id.user_quest_levels);
        earnCoins = findViewById(R.id.earn_coins);
        shareButton = findViewById(R.id.share);
        rateUs = findViewById(R.id.rate_us);
        cameraLayout = findViewById(R.id.camera_layout);
        closeMenuOptions = findViewById(R.id.close_menu_options);
        userProfileImage = findViewById(R.id.user_profile_server_img);
        userName = findViewById(R.id.user_name);
        userProfile = findViewById(R.id.user_profile);
        newStrangers = findViewById(R.id.new_strangers);
        playGames = findViewById(R.id.play_games);
        setting = findViewById(R.id.setting);
        cameraImage = findViewById(R.id.camera_image);
        customMenu = findViewById(R.id.custom_menu);
        menuIcon = findViewById(R.id.menu_icon);
        meetNewStrangers = findViewById(R.id.meet_new_strangers);

    }

    /**
     * Requests a fresh AdMob rewarded video; isLoaded becomes true only after that load completes.
     */
    private void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.google_copter_reward_video_ad),
                new AdRequest.Builder().build());
    }


    /**
     * Tab order follows the order of addFragment calls: Chats is position 0 and Friends is
     * position 1.
     */
    private void setUpViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = createPagerAdapter();
        adapter.addFragment(new ChatPeopleActionHandler(), "Chats");
        adapter.addFragment(new FriendRequestActionHandler(), "Friends");

        viewPager.setAdapter(adapter);
    }

    private TabPagerAdapter createPagerAdapter() {
        return new TabPagerAdapter(this, getSupportFragmentManager());
    }

    final void sendImageUpdateAction() {
        Log.e("kjdhfskfsdf", "calling send notification ");
        // setValue on user_action/<uid> replaces the whole node, so only the latest action and its
        // server time are stored.
        Map success = new HashMap();
        success.put("action_type", "u_img");
        success.put("action_time", ServerValue.TIMESTAMP);
        FirebaseDatabase.getInstance().getReference().child("user_action").child(userSession.getUid2()).setValue(success).addOnFailureListener(new MainErrorListener(this)).addOnCompleteListener(new MainDataWriteListener(this));
    }


    /**
     * A second call while the menu is open does nothing, so the reveal animation never restarts
     * midway.
     */
    final void openCustomMenu() {
        if (!menuOpen) {
            this.menuOpen = true;
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // The reveal centre is the icon's size minus its position. For example a 48 px
                // wide icon at x 16 gives cx 32.
                int cx = Math.round(menuIcon.getWidth() - menuIcon.getX());
                int cy = Math.round(menuIcon.getHeight() - menuIcon.getY());
                int initialRadius = 0;
                // The end radius is the screen diagonal from the saved sizes, so the circle covers
                // the whole screen from any centre. For example 1080 by 1920 gives about 2203.
                float finalRadius = (float) Math.hypot(this.userSession.getDeviceWidth(), this.userSession.getDeviceHeight());
                Log.e("sdfsdkfdsf", "cx " + cx + " cy " + cy + " initial radius " + (float) initialRadius + " final radius " + finalRadius);
                AnimationHelper.revealView(this.customMenu, cx, cy, 500, 0.0F, finalRadius);
            } else {
                this.customMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Launches the image cropper with a 1:1 frame; its result comes back in onActivityResult under
     * the crop request code.
     */
    final void startImageCrop() {
        CropImage.ActivityBuilder builder = CropImage.activity();
        builder.setAspectRatio(1, 1);
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImageView.CropResult cropResult = CropImage.getActivityResult(result);
            // -1 is Activity.RESULT_OK. The path and bitmap are stored before the two upload calls
            // because those calls read them.
            if (resultCode == -1) {
                Uri userProfileImage = Uri.fromFile(new File(cropResult.getUri().getPath()));
                DrawableTypeRequest<?> imageRequestBuilder = Glide.with(this).load(userProfileImage);
                imageRequestBuilder.dontAnimate();
                // Caching is off so the view shows the new file and not a cached copy of an
                // earlier one.
                imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                imageRequestBuilder.into(MainActivity.this.userProfileImage);
                this.imagePath = cropResult.getUri().getPath();
                this.profileBitmap = BitmapFactory.decodeFile(cropResult.getUri().getPath());

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                this.profileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                this.imageStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                // The reduced upload runs first. It and uploadProfileImage both overwrite
                // imageBytes, but each starts its own upload before the next overwrite.
                compressAndUploadImage();
                uploadProfileImage();


                Log.e("editprofile", "this is edit user profile " + userProfileImage);
            } else if (resultCode == 204) {
                cropResult.getError();
                return;
            }
        }else if (requestCode == 2452){
            // This request code expects a file path in the extra user_profile_img; a missing extra
            // gives null, and the NullPointerException from trim is caught and logged below.
            if (resultCode ==RESULT_OK){

                try {
                    this.imagePath = result.getStringExtra("user_profile_img");

                    // A trimmed path of three characters or fewer is skipped, so no image is shown
                    // or uploaded.
                    if (imagePath.trim().length()>3) {
                        Uri userProfileImage = Uri.fromFile(new File(imagePath));
                        profileBitmap  = MediaStore.Images.Media.getBitmap(getContentResolver(), userProfileImage);
                        Log.e("kdjfklsfsf", "this is image file " + imagePath);
                        Log.e("kdjfklsfsf", "image uri" + userProfileImage);
                        DrawableTypeRequest<?> imageRequestBuilder = Glide.with(this).load(userProfileImage);
                        imageRequestBuilder.dontAnimate();
                        imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                        imageRequestBuilder.into(this.userProfileImage);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        profileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                        imageStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                        compressAndUploadImage();
                        uploadProfileImage();
                    }
                }catch (Exception e){
                    Log.e("kdjfklsfsf", "this is error " + e.getMessage());
                }
            }
        }

    }

    final void closeUserProfile() {
        Log.e("dkfsjfsfd", "closing user profile ");
        this.menuOpen = false;
        // Reverses openCustomMenu: the same centre, shrinking from the screen diagonal to 0.
        // menuOpen is cleared first, so Back works normally again at once.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            int deviceWidth = this.userSession.getDeviceWidth();
            int deviceHeight = this.userSession.getDeviceHeight();
            int cx = Math.round(menuIcon.getWidth() - menuIcon.getX());
            int cy = Math.round(menuIcon.getHeight() - menuIcon.getY());
            float initialRadius = (float) Math.hypot(deviceWidth, deviceHeight);
            int finalRadius = 0;
            AnimationHelper.hideView(this.customMenu, cx, cy, 500, initialRadius, (float) finalRadius);
        } else {
            this.customMenu.setVisibility(View.GONE);
        }
    }


    /**
     * Uploads the photo at JPEG quality 100 from profileBitmap, which must already hold the new
     * image.
     */
    public void uploadProfileImage() {
        Log.e("kjdhfskfsdf", "image upload called");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        profileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        this.imageBytes = byteArrayOutputStream.toByteArray();
        if (MainActivity.this.imageBytes != null) {
            Log.e("kjdhfskfsdf", "crossed user byte is not null ");
            StorageReference storageRef = FirebaseStorage.getInstance().getReference();
            // The device's ANDROID_ID becomes part of the file name, so the same user name on the
            // same device maps to one storage path, and a new upload replaces the earlier file
            // there.
            final String uuid = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            StorageReference path_ref = storageRef.child("User_profile_images/" + userSession.getUserName().trim()
                    + "_profile_pic_" + uuid.trim() + ".jpg");
            UploadTask uploadTask = path_ref.putBytes(MainActivity.this.imageBytes);
            uploadTask.addOnSuccessListener(new MainProfilePicUploadListener(this, uuid))
                    .addOnFailureListener(new MainImageUploadFailureListener(MainActivity.this));

        }
    }

    void showFeedbackDialog(final Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final AlertDialog alertDialog;
        View dialogView;
        dialogView = inflater.inflate(R.layout.feedback_dialog, null);
        final EditText userMessage = dialogView.findViewById(R.id.user_feedback);
        RelativeLayout closeRating = dialogView.findViewById(R.id.dismiss_feedback);
        RelativeLayout submitFeedback = dialogView.findViewById(R.id.submit_feedback);
        // Only ratings of 4 or 5 get a tailored hint; any other value keeps the hint from the
        // layout.
        if (this.starRating == 4) {
            userMessage.setHint("Suggest what we need to improve we'll work on it.");
        }
        if (this.starRating == 5) {
            userMessage.setHint("Share what you like most in application, we try to bring more such features.");
        }

        dialog.setView(dialogView);
        alertDialog = dialog.create();
        alertDialog.setCancelable(true);
        // The submit listener gets the text field and the dialog so it can read the message and
        // close the dialog when done.
        submitFeedback.setOnClickListener(new MainFeedbackClickListener(this, userMessage, activity, alertDialog));
        closeRating.setOnClickListener(new MainDismissClickListener(this, alertDialog));
        alertDialog.show();
    }

    final void shareApp() {
        String shareMessage;
        try {
            shareMessage = "" + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        } catch (ActivityNotFoundException ex) {
            shareMessage = "" + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        }
        // A plain-text send through the system chooser, so the user picks the app that shares it;
        // the message ends with the store listing URL for this package.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Uncover me " + "Join most interesting strangers network group");
        share.putExtra(Intent.EXTRA_TEXT, "Uncover new strangers and answer secret and funny questions about them, chat and play games with your loved ones.\nAnd found your soulmate.\nHit the below link to start exciting journey.\n" + shareMessage);
        startActivity(Intent.createChooser(share, "Select app..."));
    }

    void submitFeedback(final String feedback) {
        // The document is keyed by user id and merged, so feedback sent again by the same user
        // overwrites fields in one document and adds no new one.
        Map<String, Object> map = new HashMap<>();
        map.put("rating_star", starRating);
        map.put("feed_back", feedback);
        map.put("user_name", userSession.getUserName());
        map.put("user_image", userSession.getUserProfilePic());
        map.put("user_gender", userSession.getUserGender());
        // A server timestamp, so the stored time does not depend on the device clock.
        map.put("feedback_submitted_time", FieldValue.serverTimestamp());
        map.put("user_id", userSession.getUid2());
        firestore.collection("Users_feedback").document(userSession.getUid2())
                .set(map, SetOptions.merge())
                .addOnCompleteListener(new MainFeedbackCompleteListener(this));
    }

    /**
     * All five stars are reset to empty first, then the first N are filled. For example 3 fills
     * stars one to three; a value outside 1 to 5 is still stored but leaves every star empty. The
     * star fields come from showRateUsDialog, which must have run first.
     */
    void setStarRating(int ratings) {
        this.starRating = ratings;
        firstStar.setImageResource(R.drawable.empty_star);
        secondStar.setImageResource(R.drawable.empty_star);
        thirdStar.setImageResource(R.drawable.empty_star);
        fourthStar.setImageResource(R.drawable.empty_star);
        fifthStar.setImageResource(R.drawable.empty_star);


        if (ratings == 1) {
            firstStar.setImageResource(R.drawable.filled_star);

        } else if (ratings == 2) {
            firstStar.setImageResource(R.drawable.filled_star);
            secondStar.setImageResource(R.drawable.filled_star);
        } else if (ratings == 3) {
            firstStar.setImageResource(R.drawable.filled_star);
            secondStar.setImageResource(R.drawable.filled_star);
            thirdStar.setImageResource(R.drawable.filled_star);
        } else if (ratings == 4) {
            firstStar.setImageResource(R.drawable.filled_star);
            secondStar.setImageResource(R.drawable.filled_star);
            thirdStar.setImageResource(R.drawable.filled_star);
            fourthStar.setImageResource(R.drawable.filled_star);
        } else if (ratings == 5) {
            firstStar.setImageResource(R.drawable.filled_star);
            secondStar.setImageResource(R.drawable.filled_star);
            thirdStar.setImageResource(R.drawable.filled_star);
            fourthStar.setImageResource(R.drawable.filled_star);
            fifthStar.setImageResource(R.drawable.filled_star);
        }
    }

    @Override
    public void onDestroy() {
        // Runs even for a blocked user, where onCreate skipped the setup; the currency and block
        // listeners are checked for null for that reason.
        unsubscribeGameRequests();
        removeChatListener();
        if (currencyListener != null) {
            currencyRef.removeEventListener(currencyListener);
        }
        if (blockListener != null) {
            blockRef.removeEventListener(blockListener);
        }
        unregisterConnectivityReceiver();
        super.onDestroy();
    }

    private void loadProfileImage() {
        // Reassigns the field to the profile image folder, and the stored picture name is looked
        // up under it.
        storageReference = FirebaseStorage.getInstance().getReference().child("User_profile_images");
        Log.e("sdjfklsfsfs", "this is session pic " + userSession.getUserProfilePic());
        Log.e("kdsfsffs", "this is image name " + userSession.getUserProfilePic());

        try {
            // Gender only picks the placeholder and error image; a null saved gender or picture
            // name throws, and the catch below logs it.
            if (SessionManager.getSavedUserGender().equalsIgnoreCase("Female")) {
                DrawableTypeRequest<?> imageRequestBuilder = Glide.with(this).using(new FirebaseImageLoader()).load(storageReference.child(userSession.getUserProfilePic()));
                imageRequestBuilder.placeholder(R.drawable.women_img);
                imageRequestBuilder.error(R.drawable.women_img);
                imageRequestBuilder.dontAnimate();
                // Caching is off so a just-replaced profile picture at the same path is not served
                // from a stale cache.
                imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                imageRequestBuilder.into(userProfileImage);
            } else {
                DrawableTypeRequest<?> imageRequestBuilder = Glide.with(this).using(new FirebaseImageLoader()).load(storageReference.child(userSession.getUserProfilePic()));
                imageRequestBuilder.placeholder(R.drawable.ic_male_white);
                imageRequestBuilder.error(R.drawable.ic_male_white);
                imageRequestBuilder.dontAnimate();
                imageRequestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
                imageRequestBuilder.into(userProfileImage);
            }
        }catch (Exception e){
            Log.e("sdjfsfsf", "this is error " + e.getMessage());
        }
        // Outside the try, so the user name is set even when loading the image fails.
        userName.setText(userSession.getUserName());
    }

    final void setUpUserOnline() {
        // Merging keeps the other fields of Users/<uid>. The local online flag is set before the
        // write finishes, whether or not it succeeds.
        userSession.setUserOnline(true);
        Map<String, Object> map = new HashMap<>();
        Log.e("kjdfhsfdsdfds", "calling setUpUserComesInToApp");
        // The true and false arguments pick the address kind, matching the v4 and v6 keys.
        map.put("user_current_ip_v4", AppHelper.getIpAddress(true));
        map.put("user_current_ip_v6", AppHelper.getIpAddress(false));
        map.put("is_user_online_set", userSession.isSettingOnlineSet());
        map.put("is_user_enabled_message_notification", userSession.isMessageNotificationEnabled());
        map.put("UserLastTimeOpensApp", FieldValue.serverTimestamp());
        firestore.collection("Users").document(userSession.getUid2())
                .set(map, SetOptions.merge())
                .addOnCompleteListener(new MainUpdateListener(this))
                .addOnFailureListener(new DataUpdateFailureListener(MainActivity.this));
    }

    // Shows the AdMob rewarded video if loaded, otherwise falls back to Unity Ads.
    final void showVideoAds() {
        // rewardedVideoAd exists only when onCreate ran with the welcome bonus unclaimed. If
        // neither network has an ad ready, nothing is shown.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            Log.e("dfjsdfsdf", "google ad showing ads");
        } else {
            Log.e("dfjsdfsdf", "prepare for unity ad showing ads");
            if (UnityAds.isReady(videoPlacement)) {
                Log.e("dfjsdfsdf", "showing unity ad showing ads");
                UnityAds.show(this, videoPlacement);
            }
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so a new live version is noticed without restarting
        // the app.
        checkLiveVersion();
        // Follows the game-notification setting each time, so a change made on another screen
        // applies when the user comes back.
        if (userSession.isGameNotificationEnabled()) {
            subscribeGameRequests();
        } else {
            unsubscribeGameRequests();
        }
        super.onResume();
    }




    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A rewarded ad that has been shown can't be shown again, so a new one is requested for
        // the next showVideoAds call.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoStarted() {

    }


    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Not cancelable, so the only way out is the update button, which opens the store listing.
     */
    final void showUpdateAppDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.update_app_dialog, null);



        TextView updateApp = dialogView.findViewById(R.id.update_app);

        dialog.setView(dialogView);
        final Dialog alertDialog = dialog.create();
        alertDialog.setCancelable(false);
        updateApp.setOnClickListener(new PlayStoreClickListener(this));
        alertDialog.show();
    }


    /**
     * Static so listener classes can call it with any context. The launch flags and the fixed
     * component are applied only when the store app is found among the handlers.
     */
    public static void openPlayStoreListing(Context context) {
        String packageName = context.getPackageName();
        Intent appstore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        boolean marketFound = false;
        // find all applications able to handle the market intent
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(appstore, 0);
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                appstore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // task reparenting if needed
                appstore.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                appstore.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                appstore.setComponent(componentName);
                context.startActivity(appstore);
                // Setting the flag and breaking means the browser fallback below is skipped and
                // only the first matching handler is launched.
                marketFound = true;
                break;
            }
        }

        // if GP not present on device, open web browser
        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(webIntent);
        }
    }

    private void checkWelcomeBonus() {
        // Once the bonus is collected, neither the delayed refresh nor the server lookup runs.
        if (userSession.isWelcomeBonus()) {
            Log.e("kjdfhsfsfd", "Offer collected");
        } else {
            // Posted on a Handler created on the main thread, so the runnable runs on the UI
            // thread about 500 ms later, after onCreate has returned.
            new Handler().postDelayed(new MainRefreshRunnable(this), 500);

            // The server lookup runs only when daysBetween returns more than 0 since the offer was
            // last cancelled. A result of 0 skips it; 1 or more reads welcome_bonus/<uid> once.
            if (UiUtils.daysBetween(userSession.getWelcomeOfferCancelTime(), System.currentTimeMillis()) > 0) {
                FirebaseDatabase.getInstance().getReference().child("welcome_bonus").child(userSession.getUid2())
                        .addListenerForSingleValueEvent(new MainExistenceListener(this));
            }
        }

    }

    final void showWelcomeBonusDialog(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.welcome_bonus_dialog, null);

        ImageView clearCancel = dialogView.findViewById(R.id.close);
        LinearLayout claimWelcomeOffer = dialogView.findViewById(R.id.claim_welcome_offer);

        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        // Not cancelable, so only the claim button or the close icon can close it; both listeners
        // get the dialog so they can close it.
        alertDialog.setCancelable(false);
        claimWelcomeOffer.setOnClickListener(new MainAdClickListener(this, alertDialog));
        clearCancel.setOnClickListener(new WelcomeBonusDismissClickListener(this, alertDialog));
        alertDialog.show();
    }


    private void startGameRequestService() {
        // Started with the application context so the service does not hold a reference to this
        // activity.
        Intent intent = new Intent(getApplicationContext(), GameRequestNotification.class);
        startService(intent);
    }


    private void subscribeGameRequests() {
        Log.e("kjdfsfds", " calling to subscribe global_game_request");
        // Topic subscription is per device, so it stays in effect after the activity closes until
        // unsubscribeGameRequests runs.
        FirebaseMessaging.getInstance().subscribeToTopic("global_game_request")
                .addOnCompleteListener(new SubscribeCompleteListener(this)).addOnFailureListener(new MainTopicFailureListener(this));
    }

    private void unsubscribeGameRequests() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("global_game_request")
                .addOnCompleteListener(new UnsubscribeListener(this));
    }

    @Override
    public void onUnityAdsReady(String s) {
        Log.e("sdfjsdkgdgdglf", "unity ad is ready "+ s);

    }

    @Override
    public void onUnityAdsStart(String placementId){


        Log.e("sdfjsljkklddkdfs","unity ad is start " + placementId);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        Log.e("sdfjsljkklddkdfs","unity ad onUnityAdsError "+s+ " error "+unityAdsError);
    }

    private void updateScreenMetrics() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);


        int heightPixel = metrics.heightPixels;
        int widthPixel = metrics.widthPixels;

        // Density is read again from resources and saved with the pixel size, and openCustomMenu
        // and closeUserProfile read those sizes.
        MainActivity.screenDensity = this.getResources().getDisplayMetrics().density;
        this.userSession.setDeviceSize(widthPixel, heightPixel, screenDensity);
    }


    private void setUpClickListeners() {
        notificationIcon.setOnClickListener(new MainInfoClickListener(this));
        userProfileImage.setOnClickListener(new MainActivityProfileImageClickListener(this));
        meetNewStrangers.setOnClickListener(new MainActivityFeatureClickListener(this));
        // Opening and closing the menu go through separate listeners, both into the
        // menuOpen-guarded methods.
        menuIcon.setOnClickListener(new OpenCustomMenuClickListener(this));
        closeMenuOptions.setOnClickListener(new CloseUserProfileClickListener(this));
    }



    private void setUpMenuListeners() {
        // The menu background gets its own listener, so taps on empty menu space are handled there
        // and do not fall through to the views behind it.
        customMenu.setOnClickListener(new MainActivityNoOpClickListener(this));
        findViewById(R.id.solve_user_quest_levels).setOnClickListener(new UserViewLevelsClickListener(this));
        userProfile.setOnClickListener(new MainActivityNoOpClickListener2(this));
        userQuestLevels.setOnClickListener(new MainActivityFirstClickListener(this));
        newStrangers.setOnClickListener(new MainActivitySecondClickListener(this));
        playGames.setOnClickListener(new MainActivityThirdClickListener(this));
        earnCoins.setOnClickListener(new MainActivityFourthClickListener(this));
        shareButton.setOnClickListener(new MainOpenClickListener(this));
        rateUs.setOnClickListener(new MainCheckClickListener(this));
        // The menu's setting entry uses the same listener type as the toolbar setting icon.
        setting.setOnClickListener(new MainActivityHelperClickListener(this));
        cameraLayout.setOnClickListener(new MainRefreshClickListener(this));
    }

    protected void unregisterConnectivityReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, such as below API 23, where registerConnectivityReceiver registers
            // nothing; catching it lets onDestroy go on.
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void registerConnectivityReceiver() {
        // Both branches register the same CONNECTIVITY_ACTION filter; below API 23 no registration
        // happens.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (android.os.Build.VERSION.SDK_INT >= 23) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void listenForBlockedUsers(Context context) {
        // Builds its own SessionManager from the given context and passes it to the listener
        // together with this activity.
        SessionManager userSession = new SessionManager(context);
        // Watches block_users/<uid> while attached; the reference and listener go into fields so
        // onDestroy can detach them.
        blockRef = FirebaseDatabase.getInstance().getReference().child("block_users").child(userSession.getUid2());
        blockListener = blockRef.addValueEventListener(new BlockCheckListener(this, userSession));
    }


    /**
     * fragments and titles are parallel lists kept the same length by addFragment, so a position
     * indexes both; positions must be below getCount or get throws.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    private void removeChatListener() {
        try {
            // Attaches a snapshot listener to the user's communication query, newest
            // last_message_time_stamp first, and removes that registration right away; any
            // exception here is only logged.
            ListenerRegistration registration = FirestoreRefs.getCommunicationRef(this, userSession.getUid2()).orderBy("last_message_time_stamp", Query.Direction.DESCENDING).addSnapshotListener(new MainActivityQuerySnapshotListener(this));
            Log.e("lskdjfsklfjsls", "Data is unsubscribed ");
            registration.remove();
        } catch (Exception e) {
            Log.e("lskdjfsklfjsls", "this is error  " + e.getMessage());
        }
    }

    private void checkLiveVersion() {
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        Log.e("sdfjsdklfs", "VersionCheck called");
        // A single read of VersionCheck/LiveAppVersion; the listener compares it and can call
        // showUpdateAppDialog.
        mDatabase.child("VersionCheck").child("LiveAppVersion")
                .addListenerForSingleValueEvent(new MainActivityVersionListener(this));
    }





    final void showRateUsDialog(Activity activity) {
        // The rating starts at 0 each time; the star fields are rebound to this dialog's views, so
        // setStarRating always changes the dialog that is open now.
        starRating = 0;
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.rate_us_dialog, null);
        LinearLayout ratingLayout = dialogView.findViewById(R.id.rating_layout);
         firstStar = dialogView.findViewById(R.id.first_star);
         secondStar = dialogView.findViewById(R.id.second_star);
         thirdStar = dialogView.findViewById(R.id.third_star);
         fourthStar = dialogView.findViewById(R.id.fourth_star);
         fifthStar = dialogView.findViewById(R.id.fifth_star);
        RelativeLayout dismissRating = dialogView.findViewById(R.id.dismiss_rating);
        RelativeLayout submitRating = dialogView.findViewById(R.id.submit_rating);
        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(true);

        firstStar.setOnClickListener(new MainActivityOneClickListener(this));
        secondStar.setOnClickListener(new MainActivityTwoClickListener(this));
        thirdStar.setOnClickListener(new MainActivityThreeClickListener(this));
        fourthStar.setOnClickListener(new MainActivityFourClickListener(this));
        fifthStar.setOnClickListener(new MainActivityFiveClickListener(this));
        // The submit listener gets the calling activity and the dialog, so it can go on to the
        // feedback dialog or close this one based on starRating.
        submitRating.setOnClickListener(new MainSubmitClickListener(this, activity, alertDialog));
        dismissRating.setOnClickListener(new MainDeductCoinsClickListener(this, alertDialog));
        alertDialog.show();

    }

    private void showLevelSetupDialog(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.level_set_up_dialog, null);
        ImageView sunRays = dialogView.findViewById(R.id.sun_rays);
        RelativeLayout closeDialog = dialogView.findViewById(R.id.dismiss_rating);
        RelativeLayout grabOffer = dialogView.findViewById(R.id.grab_offer);
        // Turns the rays a full circle around their own centre every 5 seconds at constant speed,
        // repeating until the dialog's views go away.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(5000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        sunRays.startAnimation(anim);
        dialog.setView(dialogView);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.setCancelable(true);

        grabOffer.setOnClickListener(new DialogTimeClickListener(this, alertDialog));
        closeDialog.setOnClickListener(new MainTimeDialogClickListener(this, alertDialog));
        alertDialog.show();

    }

    /**
     * Makes a reduced copy of at most 80 by 80 px at WEBP quality 40 in the public Pictures
     * directory, re-encodes it as JPEG and uploads it under User_profile_compressed_images. Any
     * failure is logged, and the full-size upload called next still runs.
     */
    private void compressAndUploadImage() {
        try {
            Compressor imageCompressor = new Compressor(this);
            imageCompressor.setMaxWidth(80);
            imageCompressor.setMaxHeight(80);
            imageCompressor.setQuality(40);
            imageCompressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
            imageCompressor.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            // Reads this.imagePath, so both result branches in onActivityResult set it before
            // calling here.
            File reducedImage = imageCompressor.compressToFile(new File(this.imagePath));
            String reduceImagePath = reducedImage.getAbsolutePath();
            Uri userProfileImage = Uri.fromFile(new File(reduceImagePath));
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), userProfileImage);
            Log.e("kjdhfsjdfsdf", "compressed image file " + reduceImagePath);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            this.imageBytes = byteArrayOutputStream.toByteArray();
            if (MainActivity.this.imageBytes != null) {
                StorageReference storageReference = FirebaseStorage.getInstance().getReference();
                String uuid = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                StorageReference path_ref = storageReference.child("User_profile_compressed_images/" + userSession.getUserName()
                        .trim() + "_profile_pic_" + uuid.trim() + ".jpg");
                path_ref.putBytes(MainActivity.this.imageBytes).addOnSuccessListener(new MainImageUploadSuccessListener(this));
            }

        } catch (Exception e) {
            Log.e("skdfhsdkfsdfsd", "this is error " + e.getMessage());
        }
    }

    /**
     * A single read of the currency path, unlike the live listener that listenForCurrencyUpdates
     * attaches to the same node.
     */
    final void fetchCurrency() {
        FirebaseDatabase.getInstance().getReference().child("user_owns").child(userSession.getUid2()).child("currency")
                .addListenerForSingleValueEvent(new MainUserDataListener(this));
    }

}
