/*
 * Runs a one-to-one chat screen between the signed-in user and the peer named in the launch
 * intent. Each sent message appears at once in a local list. A Firestore batch then writes it into
 * both users' message collections, and images and voice notes are uploaded to Firebase Storage
 * first. Realtime Database paths carry presence, typing state, the current chat partner and the
 * block list, and separate listener classes receive the asynchronous results and call back into
 * this activity. onCreate sets everything up in a fixed order, onResume and onPause write
 * presence, and onDestroy removes the listeners that were kept.
 */
package com.norsafen.uncover_me.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.FirestoreRefs;
import app.common.GameConstants;
import app.common.SessionManager;
import app.common.UiUtils;
import app.adapter.MessageAdapter;
import app.core.common.callback.ChatActivityCallback;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import id.zelory.compressor.Compressor;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.MetadataChanges;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.norsafen.uncover_me.ModelClasses.MessageModelClass;
import com.norsafen.uncover_me.NetworkConnectivity.NetworkStateMonitor;
import com.norsafen.uncover_me.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * The activity is itself the listener for Unity and AdMob rewarded-video events and the callback
 * object given to MessageAdapter, so those SDKs and the adapter call the methods below directly.
 */
public class MessageTextActivity extends AppCompatActivity implements
        MessageAdapter.ViewTypeMarker,
        ChatActivityCallback, IUnityAdsListener,
        RewardedVideoAdListener {
    static SessionManager userSession;
    /**
     * These are static, so every instance shares the peer's id, picture, gender and name. onCreate
     * overwrites them from the intent extras, and loadUserProfile reads them through the class
     * name.
     */
    static String chatUserId, chatUserPic, chatUserGender, chatUserName;
    static FirebaseFirestore firestoreDb;
    static Query messageQuery;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult before the
     * pending media action is resumed.
     */
    static final int PERM_REQUEST_CODE_CAMERA_AND_AUDIO = 2231;
    /**
     * Compared with the current user's uid whenever a message is built. A match writes the message
     * as already seen, with a server time, and skips the push notification.
     */
    static String currentChatUserId;
    private static FirebaseAuth firebaseAuth;
    private static FirebaseFirestore notificationDb;
    private static StorageReference storageRef, audioStorageRef;
    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so each must
     * stay distinct from the others and from the permission code.
     */
    private final int CAM_REQUEST = 1445;
    private final int IMAGE_LINK_REQUEST = 1542;
    private final int MY_LOCATION_REQUEST = 2342;
    private final int IMAGE_GALLERY_REQUEST = 2344;
    RelativeLayout sendButton;
    LinearLayout extraOptionLayout;
    LinearLayout messageLayout;
    private ImageView backButton;
    private ImageView galleryButton, locationButton, audioButton, cameraButton;
    private ImageView addExtraOptionButton, giftTemplatesButton;
    private ImageView cancelRecordingButton;
    private LinearLayout messageLeftLayout;
    private ImageView sendMessageButton, moreOptionsButton;
    private AVLoadingIndicatorView typingIndicator;
    private LinearLayout typingLayout;
    private RecyclerView messageRecyclerView;
    private TextView titleText;
    RelativeLayout recordingView;
    TextView recordTimeText;
    hani.momanii.supernova_emoji_library.Actions.EmojIconActions emojiKeyboard;
    private RelativeLayout rootView;
    ImageView emojiButton;
    ProgressBar progressBar;
    private RelativeLayout optionsScreen;
    private TextView userNameText, getMoreMessageText, uncoverUserText, playTicTacToeText;
    private TextView coverStatusText, clearConversationText, blockUserText, reportAndBlockText, muteConversationText;
    private CircleImageView userProfileImage;
    private ImageView closeMenuButton;
    View firstTimeOpenView, otherUserInfoView;
    private View marginView;
    private LinearLayoutManager layoutManager;
    InterstitialAd interstitialAd;
    private AdView bannerAdView;
    private RewardedVideoAd mRewardedVideoAd;
    private BroadcastReceiver networkReceiver;
    private TypingValueEventListener typingListener;
    private MessageBlockedStatusListener blockedStatusListener;
    private DatabaseReference blockedUsersRef;
    /**
     * Holds the registrations from attachSnapshotListeners, two per query. onDestroy removes each
     * one and then clears the list.
     */
    private final List<ListenerRegistration> messageRegistrations = new ArrayList<>();
    DatabaseReference databaseRef;
    CurrentChatUserListener chatUserListener;
    private String imageUri;
    private File imageFolder;
    private File capturedImageFile;
    private String conversationUserId;
    /**
     * Both references are set in loadOtherUserInfo and stay null when onCreate takes the
     * blocked-user branch, which is why updateOtherUserInfo checks for null before writing.
     */
    private DatabaseReference myConversationInfoRef, otherConversationInfoRef;
    String imageMessageUrl;

    public byte[] imageBytes;
    TextView friendRequestText;
    MessageAdapter messageAdapter;
    boolean isProcessing;
    boolean isSending;
    /**
     * messages and messageIds are kept in step, newest at index 0, with index i of each describing
     * the same message. The audio upload failure handler relies on this when it removes both lists
     * at one index.
     */
    ArrayList<MessageModelClass> messages = new ArrayList<>();
    ArrayList<String> messageIds = new ArrayList<>();
    EmojiconEditText chatEditText;
    boolean isFetching = false;
    boolean isActive = true;
    int messagePackSize = 10;
    boolean isPendingSend = false;
    MediaRecorder mediaRecorder;
    MessageCountdownTimer recordingTimer;
    boolean isRecordingStopped;
    private long countdownSeconds = 12;
    /**
     * Ids of received messages not yet marked seen. onResume hands them to markMessagesSeen once,
     * guarded by seenStatusRequested.
     */
    ArrayList<String> unseenMessageIds = new ArrayList<>();
    boolean seenStatusRequested = false;
    boolean isLeaving = false;
    /**
     * sendNotification writes a notification only when this holds more than one non-blank
     * character. Otherwise it reads the peer's profile again and sends nothing.
     */
    String deviceToken = "";
    /**
     * Every send path checks this list for the current user's uid and clears the conversation
     * instead of sending on a match. null is treated as not blocked.
     */
    List<String> blockedUserIds = null;
    List<String> mutedUserIds = null;
    boolean shouldNotify = false;
    /** Set from the peer's profile: adult messages are allowed, so the bad-word check is skipped. */
    boolean skipAdultCheck;
    // State flags kept by the chat listeners.
    boolean fetchDocumentChecked, isRefreshing, loadingHidden, isPartnerViewingChat, isTyping, isMenuOptionSelected;
    boolean isLoadingInterstitial = false;
    /**
     * Sent as my_name in notifications and written as User_name into the peer's conversation entry
     * by updateLastMessage.
     */
    String myName = "";
    private boolean fromNotification = false;

    boolean isLoading = false;
    /** Set when the last read gave a full page, so older messages may follow. */
    boolean hasOlderMessages = false;
    private boolean isAudioUploading = false;
    boolean isOptionsVisible = false;
    byte[] imageBuffer = null;
    int selectedMenuOption = -1;
    boolean isImageReady = false;
    /**
     * Forced to 1 when the screen is opened from a notification. loadUserProfile shows "Covered"
     * below 15, and updateLastMessage copies the value only into the current user's conversation
     * entry.
     */
    long maxLevelUncovered = 1;
    long friendshipStatus = 0;
    String friendRequestByUserId = "";
    /**
     * Placement id passed to UnityAds.isReady and UnityAds.show in showVideoAds.
     */
    private String adsPlacementId = "MessageCountRewardAds";
    boolean isOptionsAnimatedIn = false;
    /**
     * Records which action, "gallery", "camera" or "audio", waits on the permission request. It is
     * compared case-insensitively in onRequestPermissionsResult.
     */
    String pendingMediaType = "";
    /**
     * Set by prepareAudioRecording to the recorder's output path and read by uploadAudio when the
     * note is sent.
     */
    String audioFilePath = null;
    /**
     * Key of the latest image, audio or link message. The same value is the local list id and the
     * Firestore document id in both users' collections.
     */
    String lastMessageId;
    /**
     * Alphabet for generateRandomString: each generated character is drawn from these characters.
     */
    String randomChars = "ABCDEFGHIJKLMNOP";

    boolean isRecordingActive = false;
    int recordSeconds = 0;
    long typingDelayMs = 1500;
    long lastTypingTime = 0;
    int presenceStatus = -1;
    Handler handler = new Handler();
    Runnable typingRunnable = new TypingStatusRunnable(this);
    Random random;



    boolean isUnlocked = false;
    String lastMessageText = "";
    boolean hasPendingImage = false;
    boolean isStarted = false;
    private boolean isDestroyed = false;


    /**
     * Inflates the block confirmation layout with a fixed warning text. The confirm listener
     * receives the dialog so it can dismiss it after acting, and the close icon gets its own
     * dismiss listener.
     */
    private void showBlockUserDialogForActivity(MessageTextActivity activity){
        AlertDialog.Builder messageBoxBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.block_user_alert_dialog, null);
        TextView conversationText = dialogView.findViewById(R.id.clear_conversation_text);
        ImageView closeDialog = dialogView.findViewById(R.id.Cancel_dialog);
        TextView blockUser = dialogView.findViewById(R.id.block_user);
        conversationText.setText("Are you sure to block this user, after blocking him you can not unblock him " +
                "and all messages and history also would removed.");
        messageBoxBuilder.setView(dialogView);
        final AlertDialog messageBoxDialog = messageBoxBuilder.create();

        blockUser.setOnClickListener(new MessageDialogFirstClickListener(this, messageBoxDialog));

        closeDialog.setOnClickListener(new MessageDialogDismissListener2(this, messageBoxDialog));
        messageBoxDialog.show();
    }


    /**
     * Must run after setContentView and before setupButtonListeners, which attaches to these
     * views. progressBar is looked up before showLoading is called. showLoading only slides the
     * info panel out when isOptionsVisible is set, and that flag is still false here.
     */
    private void findViews() {
        recordTimeText = findViewById(R.id.record_time);
        cancelRecordingButton = findViewById(R.id.cancel_recording);
        recordingView = findViewById(R.id.recording_view);
        messageLayout = findViewById(R.id.message_layout);
        extraOptionLayout = findViewById(R.id.extra_option_layout);
        giftTemplatesButton = findViewById(R.id.gift_templets);
        audioButton = findViewById(R.id.audio_message);
        cameraButton = findViewById(R.id.camera_img_msg);
        galleryButton = findViewById(R.id.gallery_img_msg);
        locationButton = findViewById(R.id.my_location_msg);
        addExtraOptionButton = findViewById(R.id.add_extra_option);
        typingLayout = findViewById(R.id.typing_layout);
        typingIndicator = findViewById(R.id.typing_progress);
        messageLeftLayout = findViewById(R.id.message_left_layout);
        // The message-left banner starts hidden. Its click listener is attached later in
        // setupButtonListeners.
        messageLeftLayout.setVisibility(View.GONE);
        otherUserInfoView = findViewById(R.id.other_user_info_view);
        optionsScreen = findViewById(R.id.options_screen);
        marginView = findViewById(R.id.margin_view);
        closeMenuButton = findViewById(R.id.close_menu_options);
        userProfileImage = findViewById(R.id.user_profile_server_img);
        userNameText = findViewById(R.id.user_name);
        coverStatusText = findViewById(R.id.cover_status);
        friendRequestText = findViewById(R.id.friend_request);
        uncoverUserText = findViewById(R.id.uncover_user);
        playTicTacToeText = findViewById(R.id.play_tic_tac_toe);
        getMoreMessageText = findViewById(R.id.get_more_message);
        clearConversationText = findViewById(R.id.clear_conversation);
        blockUserText = findViewById(R.id.block_this_user);
        reportAndBlockText = findViewById(R.id.report_and_block_user);
        muteConversationText = findViewById(R.id.mute_conversation);
        progressBar = findViewById(R.id.progress_bar);
        showLoading();
        firstTimeOpenView = findViewById(R.id.First_time_open);

        emojiButton = findViewById(R.id.emoji_icon);
        rootView = findViewById(R.id.root_view);
        moreOptionsButton = findViewById(R.id.chat_more_options);
        chatEditText = findViewById(R.id.chat_text);
        sendMessageButton = findViewById(R.id.sent_message);
        sendButton = findViewById(R.id.send_btn);
        backButton = findViewById(R.id.Go_back);
        titleText = findViewById(R.id.Title);
        messageRecyclerView = findViewById(R.id.recycler_view);
    }

    /**
     * The radio listener gets the free-text option and field so it can toggle the field. The
     * submit listener gets every option button, the text field and the dialog, so it can tell
     * which reason was picked and close the dialog.
     */
    private void showReportUserDialog(MessageTextActivity activity) {
        AlertDialog.Builder messageBoxBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.report_user_alert_dialog, null);
        final RadioGroup optionGroup = dialogView.findViewById(R.id.radio_group);
        final EditText userInput = dialogView.findViewById(R.id.user_input_reason);
        final RadioButton adsButton = dialogView.findViewById(R.id.advertisement);
        final RadioButton sexualButton = dialogView.findViewById(R.id.sexual_messaging);
        final RadioButton genderButton = dialogView.findViewById(R.id.fake_gender);
        final RadioButton annoyingButton = dialogView.findViewById(R.id.annoying_person);
        final RadioButton noReasonButton = dialogView.findViewById(R.id.no_reason);
        RadioButton userInputButton = dialogView.findViewById(R.id.input_reason);
        ImageView closeDialog = dialogView.findViewById(R.id.Cancel_dialog);
        TextView reportUser = dialogView.findViewById(R.id.report_user);
        messageBoxBuilder.setView(dialogView);
        final AlertDialog messageBoxDialog = messageBoxBuilder.create();

        optionGroup.setOnCheckedChangeListener(new RadioGroupVisibilityListener(this, userInputButton, userInput));
        reportUser.setOnClickListener(new ReportSubmitListener(this, optionGroup, adsButton, sexualButton, genderButton, annoyingButton, noReasonButton, userInputButton, messageBoxDialog, userInput));
        closeDialog.setOnClickListener(new DialogDismissClickListener(this, messageBoxDialog));
        messageBoxDialog.show();
    }

    /**
     * Requests a new AdMob rewarded video. It is called once at start and again from
     * onRewardedVideoAdClosed, so a fresh ad is loading after each viewing.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getResources().getString(R.string.google_message_video_ad),
                new AdRequest.Builder().build());
    }

    /**
     * Prefers the AdMob video when it is loaded and falls back to the Unity placement when that is
     * ready. When neither is available, nothing is shown and nothing is reported to the user.
     */
    final void showVideoAds() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            if (UnityAds.isReady(adsPlacementId)) {
                UnityAds.show(this, adsPlacementId);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MY_LOCATION_REQUEST:
                // The returned uri is only stored, and hasPendingImage is raised so later code can
                // pick it up. Nothing is sent from this branch.
                if (data.getStringExtra("image_uri") != null) {
                    try {
                        imageUri = data.getStringExtra("image_uri");
                        hasPendingImage = true;
                    } catch (Exception ignore) {
                        Log.e("sdjhsjfksf", "this is image saving exception " + ignore.getMessage());
                    }
                    Log.e("kjksfsfsf", "this is image " + data.getStringExtra("image_uri"));
                }
                break;
            case CAM_REQUEST:
                // The camera wrote into capturedImageFile through EXTRA_OUTPUT in openCamera, so
                // that path is sent rather than anything carried in data.
                if (resultCode == RESULT_OK) {
                    Log.e("sdfklsfs", "this is intent clicked actual path data " + capturedImageFile.getAbsolutePath());
                    sendImageMessage(capturedImageFile.getAbsolutePath(), GameConstants.imgMessage);
                }
                break;
            case IMAGE_LINK_REQUEST:
                if (data != null && data.hasExtra("image_link")) {
                    // A ready interstitial is shown, and otherwise one is loaded for next time.
                    // The link is sent in both cases.
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        interstitialAd.loadAd();
                    }
                    sendImageLink(data.getStringExtra("image_link"));
                }
                break;
            case IMAGE_GALLERY_REQUEST:
                try {
                    Log.e("sdfklsfs", "this is intent content uri data " + data.getData());
                    // The picker's content uri is turned into a file path. If the path comes back
                    // null or the lookup throws, control lands in the catch below and the failure
                    // is only logged.
                    String filePath = AppHelper.getPathFromUri(this, data.getData());
                    Log.e("sdfklsfs", "this is intent actual path data " + filePath);
                    // The extension test ignores case, so "photo.JPG" is accepted.
                    String lowerPath = filePath.toLowerCase(Locale.ROOT);
                    if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") ||
                            lowerPath.endsWith(".png") || lowerPath.endsWith(".gif")) {
                        // Gallery and camera images both carry imgMessage as their type value.
                        sendImageMessage(filePath, GameConstants.imgMessage);
                    } else {
                        AppHelper.showColoredToast(this, 3, "Choose only image file", false);
                    }
                } catch (Exception ignore) {
                    Log.e("sdfsklfsdf", "this is exception " + ignore.getMessage());
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // isLeaving is set before anything else. With the info panel open, the press only slides
        // it closed. When the screen was opened from a notification, it unregisters the receiver,
        // finishes and starts MainActivity so the user lands there. Otherwise it just finishes.
        this.isLeaving = true;
        Log.e("dksfjhsdkfs", "is form notification " + fromNotification);
        if (isOptionsVisible) {
            slideOutView(otherUserInfoView);
        } else if (fromNotification) {
            unregisterNetworkReceiver();
            Intent intent = new Intent(this, MainActivity.class);
            finish();
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the layout must be set before any findViewById, and chatUserId
        // must be read from the intent before any Firestore or Realtime Database path is built
        // from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_text);
        userSession = new SessionManager(getBaseContext());
        audioStorageRef = FirebaseStorage.getInstance().getReference();
        // A blocked session goes straight to the block screen and skips all setup below. Views,
        // references, ads and listeners then stay null, and the null checks in onDestroy, onResume
        // and updateOtherUserInfo cover that case.
        if (userSession.isBlockUserStatus()) {
            ActivityNavigator.startBlockUser(this);
        } else {
            networkReceiver = new NetworkStateMonitor(this);
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            UnityAds.initialize(this, getResources().getString(R.string.unity_ad_app_id), this,
                    Boolean.valueOf(getResources().getString(R.string.is_test_mode)));
            io.fabric.sdk.android.Fabric.with(this, new Crashlytics());

            bannerAdView = new AdView(this, getString(R.string.facebook_message_banner_ad),
                    AdSize.BANNER_HEIGHT_50);

            LinearLayout adContainer = findViewById(R.id.banner_container);

            // The banner is added to its container before loading so it has a parent when the ad
            // arrives.
            adContainer.addView(bannerAdView);
            bannerAdView.loadAd();
            findViews();
            setupButtonListeners();
            interstitialAd = new InterstitialAd(this, getResources().
                    getString(R.string.facebook_ads_between_question));
            firebaseAuth = FirebaseAuth.getInstance();
            storageRef = FirebaseStorage.getInstance().getReference();
            databaseRef = FirebaseDatabase.getInstance().getReference();
            emojiKeyboard = new hani.momanii.supernova_emoji_library.Actions.EmojIconActions(this, rootView, chatEditText, emojiButton, "#212121", "#F5F5F5", "#FAFAFA");
            emojiKeyboard.ShowEmojIcon();
            // The word lists are loaded only when they are missing or hold at most one entry, so
            // later openings reuse what AppHelper already holds.
            if (AppHelper.badWords == null || AppHelper.badWords.size() <= 1) {
                AppHelper.initBadWords();
                AppHelper.getWordModels();
                AppHelper.loadSensitiveKeywords();
            }

            firstTimeOpenView.setOnClickListener(new MessageTextKeyboardClickListener(this));

            firestoreDb = FirebaseFirestore.getInstance();

            messageRecyclerView.setHasFixedSize(true);
            messageRecyclerView.setItemViewCacheSize(20);
            messageRecyclerView.setDrawingCacheEnabled(true);
            messageAdapter = new MessageAdapter(this, messages);

            // reverseLayout puts position 0 at the bottom of the screen. That is why every send
            // path inserts new messages at index 0 and then scrolls to position 0.
            layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
            layoutManager.setReverseLayout(true);
            messageRecyclerView.setLayoutManager(layoutManager);

            messageRecyclerView.setAdapter(messageAdapter);
            messageRecyclerView.addOnScrollListener(new MessageScrollListener(this));

            Bundle bundle = getIntent().getExtras();
            // Without a clicked_userId the screen backs out at once. onBackPressed only calls
            // finish here, which does not stop the rest of onCreate, so the code below still runs
            // with whatever static values are present.
            if (bundle != null && !bundle.isEmpty() && bundle.containsKey("clicked_userId")) {
                chatUserName = bundle.getString("clicked_userName");
                chatUserId = bundle.getString("clicked_userId");
                chatUserPic = bundle.getString("clicked_user_pic");
                chatUserGender = bundle.getString("clicked_user_gender");
                fromNotification = bundle.getBoolean("from_notification");
                friendshipStatus = bundle.getLong("friendship_status");
                friendRequestByUserId = bundle.getString("friendship_request_by_user_id");
                // A notification launch does not carry the uncover level, so the lowest level, 1,
                // is used.
                if (fromNotification) {
                    maxLevelUncovered = 1;
                } else {
                    maxLevelUncovered = bundle.getLong("max_level_uncovered");
                }

                // A message prepared elsewhere arrives with image_message_url and text_message.
                // The text goes into the input field, and the url is kept for
                // ImageMessageRunnable.
                if (bundle.containsKey("image_message_url")) {
                    imageMessageUrl = bundle.getString("image_message_url");
                    chatEditText.setText(bundle.getString("text_message"));
                    Log.e("kjshfskfsf", "this is image msg url " + imageMessageUrl);
                }

                conversationUserId = chatUserId;
                // Both calls depend on chatUserId and on the picture, gender and name read just
                // above, so they must follow the bundle reads.
                fetchFriendship();
                loadUserProfile();
            } else {
                onBackPressed();
            }
            initPlaceholderScreen();

            try {
                //cancel notification
                Long number = Long.parseLong(chatUserId.replaceAll("[\\D]", ""));
                NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notifManager.cancel(number.intValue());
            } catch (Exception ignore) {
                Log.e("kjdfsffs", "this is error " + ignore.getMessage());
            }
            resetNewMessageFlag();
            // Sets both conversation-info references. listenForOtherUserInfo further down needs
            // otherConversationInfoRef, so this call must come first.
            loadOtherUserInfo();
            Log.e("lkjsflksfsdf", "this is user name " + chatUserName + " user id " + chatUserId);

            titleText.setText(chatUserName);
            notificationDb = FirebaseFirestore.getInstance();

            // The gift gallery opens only when the sent-message counter leaves a remainder
            // strictly between 0 and 5 on division by GameConstants.defaultMsgCounterCycle. A remainder
            // of 0 never opens it.
            if (userSession.getNoOfMsgSentToShoDefaultMsg() % GameConstants.defaultMsgCounterCycle < 5
                    && userSession.getNoOfMsgSentToShoDefaultMsg() % GameConstants.defaultMsgCounterCycle > 0) {
                ActivityNavigator.startGiftGallery(this);
            }
            // setupClickListeners needs the views from findViews. listenForOtherUserInfo needs the
            // references set by loadOtherUserInfo above. loadBlockedUsers then starts the
            // block-list listener that the send paths rely on.
            setupClickListeners();
            createImageFolder();
            loadRewardedVideoAd();
            loadUserData();
            listenForOtherUserInfo();
            initPlaceholder();
            showOptions();
            loadBlockedUsers(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Each object is checked for null because the blocked-user branch of onCreate never
        // creates them. typingListener is only non-null after loadOtherUserInfo has set
        // otherConversationInfoRef, so that reference is present whenever the removal runs.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (typingListener != null) {
            otherConversationInfoRef.removeEventListener(typingListener);
        }
        if (blockedStatusListener != null) {
            blockedUsersRef.removeEventListener(blockedStatusListener);
        }
        // Removing every stored registration stops Firestore from delivering snapshots to a
        // destroyed activity.
        for (ListenerRegistration registration : messageRegistrations) {
            registration.remove();
        }
        messageRegistrations.clear();
        super.onDestroy();
        Log.e("dksfjhsdkfs", "onDestroy is called form notification " + fromNotification);
    }

    @Override
    protected void onPause() {
        // Writes last_time_online_with_me as a server timestamp and clears is_typing in the
        // current user's info node, which the peer's typing listener reads. It then stops the
        // network receiver and pauses the rewarded ad. RefreshMessageRunnable is posted to run 50
        // ms later.
        unregisterNetworkReceiver();
        HashMap<String, Object> updateMap = new HashMap<>();
        updateMap.put("last_time_online_with_me", ServerValue.TIMESTAMP);
        updateMap.put("is_typing", false);
        updateOtherUserInfo(updateMap, false);
        isLeaving = true;
        detachMessageListener();
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(this);
        }
        isLeaving = true;
        Log.e("fsfsfsfsfs", "on puause is called");
        new Handler().postDelayed(new RefreshMessageRunnable(this), 50);
        super.onPause();
    }

    // for permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result arrays are not read one by one. Instead all three permissions are checked
        // again through hasStoragePermissions. Only when all are granted is the action in
        // pendingMediaType resumed; a denial does nothing.
        if (requestCode == PERM_REQUEST_CODE_CAMERA_AND_AUDIO && grantResults.length > 0) {
            int permissionResult = grantResults[0];
            if (hasStoragePermissions()) {
                if (pendingMediaType.equalsIgnoreCase("gallery")) {
                    openGallery();
                } else if (pendingMediaType.equalsIgnoreCase("camera")) {
                    openCamera();
                } else if (pendingMediaType.equalsIgnoreCase("audio")) {
                    prepareAudioRecording();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // The rewarded ad resumes before super.onResume. The receiver is registered again only if
        // onCreate created it.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(this);
        }
        super.onResume();
        if (networkReceiver != null) {
            registerNetworkReceiver();
        }
        isLeaving = false;
        // Records this peer as the current user's open chat in the Realtime Database each time the
        // screen returns to the foreground.
        updateCurrentChatUser(chatUserId);

        // seenStatusRequested ensures that only one markMessagesSeen batch starts for the pending
        // ids. ClearPendingListener handles its completion.
        if (!seenStatusRequested && !isLeaving && unseenMessageIds.size() > 0) {
            seenStatusRequested = true;
            Log.e("sslkdjfsklfjksflsd", "calling set seen status " + unseenMessageIds.size());
            markMessagesSeen();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Both reward paths, this one and a completed Unity view, set the same value of 30 through
        // setMessagesSentByUser.
        userSession.setMessagesSentByUser(30);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void
    onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {
        // Only a COMPLETED Unity view grants the reward. Skipped or errored views change nothing.
        if (finishState == UnityAds.FinishState.COMPLETED) userSession.setMessagesSentByUser(30);
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.e("sdfjslkdfs", "unity ad is ready " + placementId);
    }

    @Override
    public void onUnityAdsStart(String zoneId) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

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

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /* Interface implementation ends */

    final void sendTextMessage() {

        // The block check comes first. When blockedUserIds contains the current user's uid, the
        // conversation is cleared, a snackbar explains why, and nothing is written.
        if (blockedUserIds != null && blockedUserIds.contains(userSession.getUid2())) {
            clearConversation();
            AppHelper.showSnackbar(this, "Conversation is blocked with " + chatUserName + ".");
            return;
        }
        Log.e("jksfjslfdsdsf", "this is chat text " + chatEditText.getText());
        // Whitespace-only input is ignored. The same trimmed text is what gets stored and shown.
        if (chatEditText.getText().toString().trim().length() < 1) {
            return;
        }
        // the current time is used as the unique message key
        String key = "" + System.currentTimeMillis();
        Log.e("jksfjslfdsdsf", "before try bolock " + chatEditText.getText());

        try {
            // An empty local list means this is the first message of the conversation, so a
            // transaction first adds the conversation to the communication list.
            if (messages.size() == 0) {
                addToCommunicationList();
            }
            final boolean isSeenStatus;
            HashMap<String, Object> messageMap = new HashMap<>();
            messageMap.put("message_type", "text");
            messageMap.put("message_text_content", chatEditText.getText().toString().trim());
            messageMap.put("message_img_url", "default");
            messageMap.put("message_audio_url", "");
            messageMap.put("message_time_stamp", FieldValue.serverTimestamp());
            messageMap.put("message_type_int_value", GameConstants.textMessage);
            Log.e("djfksfsfddsf", "current chat user id " + currentChatUserId);
            Log.e("djfksfsfddsf", "my user id " + userSession.getUid2());
            // When the peer's open chat is this user, the message is written as seen with a server
            // time and no notification. Otherwise a notification goes out only if the current user
            // is not in mutedUserIds and shouldNotify is set, and the message is stored unseen
            // with a null seen time.
            if (currentChatUserId != null && currentChatUserId.equalsIgnoreCase(userSession.getUid2())) {
                messageMap.put("message_seen_status", true);
                messageMap.put("message_seen_time", FieldValue.serverTimestamp());
                isSeenStatus = true;
            } else {
                if ((mutedUserIds == null || !mutedUserIds.contains(userSession.getUid2())) && shouldNotify) {
                    sendNotification(chatEditText.getText().toString().trim(), "chat_message");
                }
                messageMap.put("message_seen_status", false);
                messageMap.put("message_seen_time", null);
                isSeenStatus = false;
            }

            messageMap.put("message_userId", userSession.getUid2());
            Log.e("jksfjslfdsdsf", "before unique id contain" + chatEditText.getText());
            //add into the Messages
            //it is a local updation whether network connection is there or not
            if (!messageIds.contains(key)) {
                // The local model is built from the same map that is written to Firestore, so the
                // row shown at once matches the stored copy. needToanimate marks it as freshly
                // sent for the adapter.
                MessageModelClass messageModel = new MessageModelClass(userSession.getUid2(), key,
                        messageMap.get("message_userId").toString(), messageMap.get("message_type").toString(),
                        messageMap.get("message_text_content").toString(), messageMap.get("message_img_url").toString(),
                        messageMap.get("message_audio_url").toString(), null, isSeenStatus, false, GameConstants.textMessage);
                messageModel.setNeedToanimate(true);
                messageIds.add(0, key);
                messages.add(0, messageModel);

                // The item animator is removed before inserting at 0. notifyItemRangeChanged then
                // rebinds every row, because each existing row has shifted down one place.
                messageRecyclerView.setItemAnimator(null);
                messageAdapter.notifyItemInserted(0);
                messageAdapter.notifyItemRangeChanged(0, messages.size());
                messageRecyclerView.scrollToPosition(0);
                // lastMessageText is saved before the field is cleared, because updateLastMessage
                // builds the text summary from lastMessageText and not from the now-empty field.
                lastMessageText = chatEditText.getText().toString();
                chatEditText.setText("");
            }
            Log.e("jksfjslfdsdsf", "after unique id contain" + chatEditText.getText());
            // One batch writes the identical map under the same key into the sender's and the
            // peer's collections, so both copies appear together or not at all. A failure goes to
            // MessageFailureListener and completion to TextMessageSentListener.
            WriteBatch batch = firestoreDb.batch();
            CollectionReference currentUserRef = FirestoreRefs
                    .getMessagesRef("" + userSession.getUid2(), "" + chatUserId);
            CollectionReference otherUserRef = FirestoreRefs
                    .getMessagesRef("" + chatUserId, "" + userSession.getUid2());
            DocumentReference otherUser = otherUserRef.document(key);
            DocumentReference currentUser = currentUserRef.document(key);
            batch.set(otherUser, messageMap);
            batch.set(currentUser, messageMap);
            batch.commit().addOnFailureListener(new MessageFailureListener(this))
                    .addOnCompleteListener(new TextMessageSentListener(this));
        } catch (Exception e) {
            Log.e("fsfssjdfsdigs", "this is error " + e.getMessage());
        }
    }

    /**
     * Marks each unseen message in the peer's copy at messages/<peer>/Communication_<me> as seen
     * with a server time. A batch is atomic and update requires an existing document, so one
     * missing id fails every update in the batch.
     */
    final void markMessagesSeen() {
        CollectionReference messagesRef;
        WriteBatch batch = firestoreDb.batch();
        for (int i = 0; i < unseenMessageIds.size(); i++) {
            DocumentReference messageRef;
            messagesRef = firestoreDb.collection("messages")
                    .document(chatUserId).collection("Communication_" + userSession.getUid2());
            messageRef = messagesRef.document(unseenMessageIds.get(i));
            HashMap<String, Object> updateData = new HashMap<>();
            updateData.put("message_seen_status", true);
            updateData.put("message_seen_time", FieldValue.serverTimestamp());
            batch.update(messageRef, updateData);
        }
        batch.commit().addOnCompleteListener(new ClearPendingListener(this));
    }


    private void detachMessageListener() {

        userSession = new SessionManager(this.getApplicationContext());
        if (userSession != null && firestoreDb != null && chatUserId != null) {
            firestoreDb.collection("messages")
                    .document(userSession.getUid2()).collection("Communication_" + chatUserId)
                    .limit(1).orderBy("message_time_stamp", Query.Direction.DESCENDING)
                    .addSnapshotListener(new MessageEmptyListener(this))
                    .remove();
        }
    }

    /**
     * The text watcher and the send listener tie typing and sending to this activity.
     * ImageMessageRunnable is posted one second later, by which time onCreate has read any
     * image_message_url from the intent.
     */
    private void setupClickListeners() {
        titleText.setOnClickListener(new ProfileOpenClickListener(this));
        backButton.setOnClickListener(new BackPressClickListener(this));
        chatEditText.addTextChangedListener(new MessageTextWatcher(this));
        sendMessageButton.setOnClickListener(new MessageSendClickListener(this));
        new Handler().postDelayed(new ImageMessageRunnable(this), 1000);
    }


    /**
     * Reads Users/<me>/Friends/<peer>. MessageTextFriendshipListener receives the document when
     * the read completes.
     */
    private void fetchFriendship() {
        firestoreDb.collection("Users").document(userSession.getUid2()).
                collection("Friends").document(chatUserId)
                .get().addOnCompleteListener(new MessageTextFriendshipListener(this));
    }

    final boolean hasStoragePermissions() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the three checks is 0
        // only when all are granted; a single denial gives -1. Below API 23 permissions are
        // granted at install and the method returns true.
        return ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
                ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) +
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                        ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO))
                        == PackageManager.PERMISSION_GRANTED));
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("MMdd_HHmmss").format(new Date());
        String imageFileName = "IMAGE_" + timeStamp + "_" + UiUtils.randomString(8).toUpperCase() + "_";
        File image = File.createTempFile(imageFileName, ".jpg", imageFolder);
        return image;
    }

    /**
     * The folder sits under the public Pictures directory, named by the folder_name string
     * resource, and is created only when missing. openCamera's temp files are placed in it.
     */
    private void createImageFolder() {
        File pic = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        imageFolder = new File(pic, getString(R.string.folder_name));
        if (!imageFolder.exists()) {
            imageFolder.mkdirs();
        }
    }

    /**
     * Returns a path, not a file: Music/Un_rec/<10 random letters>_REC.3gp. Only the directory is
     * created here, and the recorder writes the file at that path.
     */
    private String createAudioFile() {
        String recordingFileName = null;
        File musicFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File pic = new File(musicFile, "Un_rec");
        if (!pic.exists()) {
            pic.mkdirs();
        }
        recordingFileName = pic.getAbsolutePath() + "/" + this.generateRandomString(10).toUpperCase() + "_REC.3gp";
        return recordingFileName;
    }

    /**
     * Does nothing unless showOptions has marked the panel as shown. It starts the slide-out and
     * leaves the follow-up to MessageHideRunnable, posted 198 ms later.
     */
    final void hideOptions() {
        if (!isOptionsAnimatedIn) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out);
        animation.reset();
        extraOptionLayout.clearAnimation();
        extraOptionLayout.startAnimation(animation);

        new Handler().postDelayed(new MessageHideRunnable(this), 198);
    }

    final void loadInterstitialAd() {
        // The listener is attached before loadAd so that load and display events reach
        // InterstitialAdEventListener.
        interstitialAd.setAdListener(new InterstitialAdEventListener(this));
        interstitialAd.loadAd();
    }

    private void registerNetworkReceiver() {
        // Both version branches register the same CONNECTIVITY_ACTION filter. Below API 23 nothing
        // is registered, and unregisterNetworkReceiver then absorbs the IllegalArgumentException
        // that unregistering raises.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(networkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(networkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void loadOtherUserInfo() {
        // The two references mirror each other. The current user writes presence and typing state
        // to messages/<me>/Communication_<peer>/mOtherUserExtraInfo, which is the path the peer
        // reads as its "other" node. This side reads the peer's matching node.
        otherConversationInfoRef = FirebaseDatabase.getInstance()
                .getReference().child("messages")
                .child(chatUserId).child("Communication_" + userSession.getUid2())
                .child("mOtherUserExtraInfo");

        myConversationInfoRef = FirebaseDatabase.getInstance()
                .getReference().child("messages")
                .child(userSession.getUid2()).child("Communication_" + chatUserId)
                .child("mOtherUserExtraInfo");

        // Reads the message_extra_info document from the current user's own copy of the
        // conversation. Completion and failure go to separate listeners.
        firestoreDb.collection("messages")
                .document(userSession.getUid2()).collection("Communication_" + chatUserId)
                .document("message_extra_info")
                .get().addOnCompleteListener(new MessageHistoryLoadListener(this))
                .addOnFailureListener(new MessageQueryFailureListener(this));
    }

    final void sendFriendRequest() {
        // Writes into the peer's Friends subcollection, in the document keyed by the current
        // user's uid, with status FRIEND_REQUEST_RECEIVED and the sender's profile fields. merge
        // keeps any fields already in that document.
        HashMap<String, Object> friendShipRequestMap = new HashMap<>();
        friendShipRequestMap.put("friendship_request_by_user_id", userSession.getUid2());
        friendShipRequestMap.put("friendship_status", GameConstants.FRIEND_REQUEST_RECEIVED);
        friendShipRequestMap.put("friend_name", userSession.getUserName());
        friendShipRequestMap.put("friend_pic", userSession.getUserProfilePic());
        friendShipRequestMap.put("friend_age", userSession.getUserAge());
        friendShipRequestMap.put("friend_gender", userSession.getUserGender());
        friendShipRequestMap.put("friend_request_sent_time", FieldValue.serverTimestamp());

        firestoreDb.collection("Users")
                .document(chatUserId).collection("Friends")
                .document(userSession.getUid2()).set(friendShipRequestMap, SetOptions.merge())
                .addOnCompleteListener(new FriendRequestCompleteListener(this));
    }

    final void sendRecordedAudio() {

        // The interstitial is shown when it is ready, and otherwise loaded for a later send. This
        // happens before the block check, so it runs even when the send is refused.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
        try {
            // Each voice note deducts 3 from the stored ad counter. sendImageMessage deducts the
            // same amount per image.
            userSession.setUserAdsCount(userSession.getUserAdsCount() - 3);
            if (blockedUserIds != null && blockedUserIds.contains(userSession.getUid2())) {
                clearConversation();
                AppHelper.showSnackbar(this, "Sorry!! Conversation with " + chatUserName + " is blocked.");
                return;
            }
            Log.e("kjshfskfsf", "inside send audio message audio url " + audioFilePath);

            // The millisecond key becomes lastMessageId. sendAudioMessage uses it as the Firestore
            // document id after upload, and uploadAudio's failure handler uses it to find the
            // placeholder row.
            lastMessageId = "" + System.currentTimeMillis();
            // This map only builds the local placeholder row with an empty audio URL.
            // sendAudioMessage later builds the stored map with the download URL and a server
            // timestamp.
            HashMap<String, Object> messageMap = new HashMap<>();
            messageMap.put("message_type", "audio");
            messageMap.put("message_text_content", "");
            messageMap.put("message_img_url", "default");
            messageMap.put("message_audio_url", "");
            messageMap.put("message_type_int", GameConstants.audioMessage);

            final boolean isSeen = currentChatUserId != null
                    && currentChatUserId.equalsIgnoreCase(userSession.getUid2());

            messageMap.put("message_userId", userSession.getUid2());
            Log.e("kjshfskfsf", "line no 612 " + audioFilePath);
            if (!messageIds.contains(lastMessageId)) {
                messageIds.add(0, lastMessageId);

                MessageModelClass messageModel = new MessageModelClass(userSession.getUid2(), lastMessageId,
                        messageMap.get("message_userId").toString(), messageMap.get("message_type").toString(),
                        messageMap.get("message_text_content").toString(), messageMap.get("message_img_url").toString(),
                        messageMap.get("message_audio_url").toString(), null, isSeen, false, GameConstants.audioMessage);
                messages.add(0, messageModel);

                messageAdapter.notifyItemInserted(0);
                messageAdapter.notifyItemRangeChanged(0, messages.size());
                messageRecyclerView.scrollToPosition(0);
                Log.e("kjshfskfsf", "sending message first line 629 ");
            }

            // The upload starts only after the placeholder row is on screen. Its success listener
            // receives the file name, and its failure handler removes the row.
            uploadAudio();
        } catch (Exception e) {
            Log.e("fsfssjdfsdigs", "this is error " + e.getMessage());
        }

    }

    /**
     * A Firestore transaction adds this conversation to the communication list. It is called only
     * when the local list is empty, before the first message is written.
     */
    private void addToCommunicationList() {
        Log.e("ksdfsdfsf", "set to communication list called");

        // my communication list
        firestoreDb.runTransaction(new CommunicationStartTransaction(this))
                .addOnCompleteListener(new MessageTextCommunicationListener(this))
                .addOnFailureListener(new MessageTextFailureListener(this));
    }

    private void loadUserProfile() {
        try {
            StorageReference profileImageRef =
                    FirebaseStorage.getInstance().getReference().child("User_profile_images");
            userProfileImage.setVisibility(View.VISIBLE);
            String imageName = "empty.jpg";
            // A null picture value, or one shorter than 2 characters, falls back to empty.jpg
            // under User_profile_images.
            if (MessageTextActivity.chatUserPic != null && MessageTextActivity.chatUserPic.length() >= 2) {
                imageName = MessageTextActivity.chatUserPic;
            }
            Log.e("kdsfsffs", "thisi s user image " + MessageTextActivity.chatUserPic);
            Log.e("kdsfsffs", "this is image download url " + profileImageRef.child(imageName));
            Log.e("kdsfsffs", "this is image name " + userSession.getUserProfilePic());
            // Gender chooses the placeholder: "Female", in any letter case, gets women_img and
            // every other value gets ic_male_white. Memory and disk caching are both off, so a
            // picture replaced under the same name loads fresh. A null gender throws inside the
            // try and is only logged.
            if (chatUserGender.equalsIgnoreCase("Female")) {
                DrawableTypeRequest<?> requestOptions = Glide.with(this).using(new FirebaseImageLoader())
                        .load(profileImageRef.child(imageName));
                requestOptions.placeholder(R.drawable.women_img);
                requestOptions.error(R.drawable.women_img);
                requestOptions.dontAnimate();
                requestOptions.skipMemoryCache(true);
                requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                requestOptions.into(userProfileImage);
            } else {
                DrawableTypeRequest<?> requestOptions = Glide.with(this).using(new FirebaseImageLoader())
                        .load(profileImageRef.child(imageName));
                requestOptions.placeholder(R.drawable.ic_male_white);
                requestOptions.error(R.drawable.ic_male_white);
                requestOptions.dontAnimate();
                requestOptions.skipMemoryCache(true);
                requestOptions.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                requestOptions.into(userProfileImage);
            }
            userNameText.setText(chatUserName);
            //cover status
            if (maxLevelUncovered < 15) {
                coverStatusText.setText("Covered");
            } else {
                coverStatusText.setText("Un Covered");
            }
        } catch (Exception e) {
            Log.e("dsfjskfsdf", "this is error " + e.getMessage());
        }
    }

    private void resetNewMessageFlag() {
        // A merge write sets only new_message to false on the peer's entry in the current user's
        // communication list. The entry's other fields stay as they are.
        HashMap<String, Object> activeSenderMap = new HashMap<>();
        activeSenderMap.put("new_message", false);
        FirestoreRefs.getCommunicationRef(getApplication(), userSession.getUid2())
                .document(chatUserId).set(activeSenderMap, SetOptions.merge())
                .addOnCompleteListener(new MessageTextDoneListener(this));
    }

    final void showOptions() {
        // The flag stops the slide-in from replaying while the panel is already shown, and
        // hideOptions reads the same flag before sliding the panel out.
        if (!isOptionsAnimatedIn) {
            Animation animation = AnimationUtils.loadAnimation(
                    MessageTextActivity.this, R.anim.slide_in);
            animation.reset();
            extraOptionLayout.setVisibility(View.VISIBLE);
            extraOptionLayout.clearAnimation();
            extraOptionLayout.startAnimation(animation);
            isOptionsAnimatedIn = true;
        }
    }

    final void showLoading() {
        // The info panel is slid out first when it is open, so the progress bar is not shown
        // behind it.
        if (isOptionsVisible) {
            slideOutView(otherUserInfoView);
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void uploadAudio() {
        // Uploads the recorded file to AUDIO_MESSAGES/<10 random letters>_rec.3gp. The success
        // listener receives that name.
        final String audioName = generateRandomString(10) + "_rec.3gp";
        // Defining the child of storageReference
        StorageReference audioRef = audioStorageRef.child("AUDIO_MESSAGES").child(audioName);
        Uri audioFileUri = Uri.fromFile(new File(audioFilePath));
        final UploadTask uploadTask = audioRef.putFile(audioFileUri);
        uploadTask.addOnSuccessListener(new UploadSuccessListener(this, audioName));
        // The id is copied into a final local because a later send reassigns lastMessageId. The
        // failure handler must remove the row of this upload, not that of a newer message.
        final String messageId = lastMessageId;
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                int index = messageIds.indexOf(messageId);
                // The index is looked up again and range-checked because the list may have changed
                // while the upload ran. A row that is already gone is skipped, and the toast still
                // shows.
                if (index >= 0 && index < messages.size()) {
                    messageIds.remove(index);
                    messages.remove(index);
                    messageAdapter.notifyItemRemoved(index);
                }
                AppHelper.showColoredToast(MessageTextActivity.this, 0, "Audio message not sent", false);
            }
        });
    }


    /**
     * Both start from the current user's copy with overridePrivateUsage set. clearConversation
     * uses type 1 and hideConversation type 2, and handleClearResult acts on whichever result
     * MessageFetchListener reports.
     */
    final void clearConversation() {
        loadConversationInfo(userSession.getUid2(),
                chatUserId, 1, true);
    }

    final void hideConversation() {
        loadConversationInfo(userSession.getUid2(),
                chatUserId, 2, true);
    }

    private void setupButtonListeners() {
        // Every listener receives this activity and calls back into it. The method must run after
        // findViews, because each view here is looked up there.
        giftTemplatesButton.setOnClickListener(new MessageTextOpenClickListener(this));

        cameraButton.setOnClickListener(new CameraClickListener(this));

        audioButton.setOnClickListener(new AudioClickListener(this));

        galleryButton.setOnClickListener(new GalleryClickListener(this));

        locationButton.setOnClickListener(new ComingSoonClickListener(this));

        addExtraOptionButton.setOnClickListener(new MessageTextEmptyClickListener(this));

        messageLeftLayout.setOnClickListener(new MessageTextActionClickListener(this));

        moreOptionsButton.setOnClickListener(new MessageTextRefreshClickListener(this));

        marginView.setOnClickListener(new MessageTextSecondClickListener(this));

        optionsScreen.setOnClickListener(new MessageTextNoopClickListener(this));

        closeMenuButton.setOnClickListener(new MessageTextThirdClickListener(this));

        friendRequestText.setOnClickListener(new MessageTextFriendRequestListener(this));

        getMoreMessageText.setOnClickListener(new MessageTextBackClickListener(this));

        uncoverUserText.setOnClickListener(new MessageTextPlayClickListener(this));

        playTicTacToeText.setOnClickListener(new TicTacToeClickListener(this));

        clearConversationText.setOnClickListener(new MessageTextModeClickListener(this));

        blockUserText.setOnClickListener(new MessageOptionThreeClickListener(this));

        reportAndBlockText.setOnClickListener(new MessageOptionFourClickListener(this));

        muteConversationText.setOnClickListener(new MessageOptionFiveClickListener(this));
    }

    private void listenForOtherUserInfo() {
        // The listener is kept in a field so onDestroy can remove it from
        // otherConversationInfoRef, which loadOtherUserInfo must already have set.
        typingListener = new TypingValueEventListener(this);
        otherConversationInfoRef.addValueEventListener(typingListener);
    }

    private void loadUserData() {
        // Reads the peer's Users document. sendNotification calls this again when no device token
        // is known, instead of sending.
        firestoreDb.collection("Users")
                .document(chatUserId).get()
                .addOnCompleteListener(new UserModelLoadListener(this))
                .addOnFailureListener(new UserModelLoadFailureListener(this));
    }

    final void onMenuOptionClicked() {
        // Option 1 is clear, 2 delete, 3 block, 4 report and 5 mute. The default of -1, or any
        // other value, shows nothing. handleClearResult reads the same field to pick its toast.
        Log.e("kjdsfsfss", "menu clicked listeners " + selectedMenuOption);
        if (selectedMenuOption == 1) { //clear conversation
            showClearConversationDialog(this);
        } else if (selectedMenuOption == 2) { //delete conversation
            showDeleteConversationDialog(this);
        } else if (selectedMenuOption == 3) { //block user
            showBlockUserDialogForActivity(this);
        } else if (selectedMenuOption == 4) { //report user
            showReportUserDialog(this);
        } else if (selectedMenuOption == 5) { //mute notification
            showMuteConversationDialog(this);

        }
    }

    final void muteNotifications() {
        // A marker document with Muted_person_id is written into both conversation copies first.
        // Then the current user's Users document is read and passed to
        // MuteNotificationUpdateListener.
        blockOrMuteUser(true);
        firestoreDb.collection("Users").document(userSession.getUid2()).get()
                .addOnCompleteListener(new MuteNotificationUpdateListener(this));
    }

    private void startRecording() {

        // The recording panel replaces the input row before the recorder starts, and
        // abortRecording puts them back if starting fails.
        recordingView.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);
        sendButton.setBackgroundResource(R.drawable.selected_primary_circle);

        isRecordingActive = true;
        isRecordingStopped = false;

        // Elapsed time is formatted as if it were a date. UTC keeps the local zone offset from
        // being added, so 65,000 ms renders as "1:05".
        SimpleDateFormat startTimeFormat = new SimpleDateFormat("m:ss", Locale.getDefault());
        startTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        recordSeconds = 0;

        // A failure from prepare() or start() ends the recording before the countdown starts.
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            // start:it is called before prepare()
            // prepare: it is called after start() or before setOutputFormat()
            e.printStackTrace();
            abortRecording();
            return;
        } catch (IOException e) {
            // prepare() fails
            e.printStackTrace();
            abortRecording();
            return;
        }

        cancelRecordingButton.setOnClickListener(new MessageTimerClickListener(this));
        // The countdown runs 20,000 ms in total with a 1,000 ms tick, so about 20 ticks. It is kept
        // so that sending or cancelling the note stops it before a later note starts.
        recordingTimer = new MessageCountdownTimer(this, 20000, 1000, startTimeFormat);
        recordingTimer.start();
    }

    private void abortRecording() {
        // Releasing the recorder frees the microphone. The flags are reset so other code sees the
        // recording as stopped, and the input row and send button background are restored.
        mediaRecorder.release();
        isRecordingActive = false;
        isRecordingStopped = true;
        recordingView.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        sendButton.setBackgroundResource(R.drawable.circle);
        AppHelper.showColoredToast(this, 0, "Could not start recording", false);
    }

    final void openCamera() {
        try {
            // The capture file is kept in a field because onActivityResult sends its path when the
            // camera returns. An IOException while creating it is only logged, and no camera is
            // opened.
            capturedImageFile = createImageFile();
            // The file is exposed through the app's FileProvider authority, read from resources,
            // because the camera app writes into it through EXTRA_OUTPUT.
            Uri uri = FileProvider.getUriForFile(this,
                    getResources().getString(R.string.file_provider_name), capturedImageFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, CAM_REQUEST);
        } catch (IOException ignore) {
            Log.e("sjfskfssfsfj", "this is image create exception " + ignore.getMessage());
        }
    }

    final void openProfile() {
        // Passes the same four keys that onCreate reads, so the profile screen receives the peer's
        // id, picture, name and gender.
        Bundle bundle = new Bundle();
        bundle.putString("clicked_userId", chatUserId);
        bundle.putString("clicked_user_pic", chatUserPic);
        bundle.putString("clicked_userName", chatUserName);
        bundle.putString("clicked_user_gender", chatUserGender);
        ActivityNavigator.startFriendRequestReceived(this, bundle);
    }

    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE_GALLERY_REQUEST);
    }

    //to block user
    final void blockCurrentUser() {
        // A marker document with Blocked_person_id is written into both copies, and the current
        // user's Users document is then read so BlockedUserListListener can act on it.
        blockOrMuteUser(false);
        firestoreDb.collection("Users").document(userSession.getUid2()).get()
                .addOnFailureListener(new BlockUserFailureListener(this))
                .addOnCompleteListener(new BlockedUserListListener(this));
    }

    public void checkAndRequestPermissions() {
        final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // As in hasStoragePermissions, the summed checks are non-zero when at least one of the
            // three permissions is missing. Below API 23 this method does nothing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {

                //Check to see if user has checked Don't Ask Again
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    requestPermissions(PERMISSIONS,
                            PERM_REQUEST_CODE_CAMERA_AND_AUDIO);
                } else {
                    // The rationale case shows an indefinite snackbar whose ENABLE action is
                    // handled by EnablePermissionClickListener, instead of asking again directly.
                    Snackbar snackBar = Snackbar.make(findViewById(android.R.id.content),
                            R.string.ALLOW_PERMISSION_TO_USER_FEATURES, Snackbar.LENGTH_INDEFINITE);
                    snackBar.setAction("ENABLE", new EnablePermissionClickListener(this));
                    snackBar.show();
                }
            }
        }
    }

    void showTypingIndicator() {
        typingLayout.setVisibility(View.VISIBLE);
        typingIndicator.show();
    }

    void hideTypingIndicator() {
        typingIndicator.hide();
        typingLayout.setVisibility(View.GONE);
    }

    protected void unregisterNetworkReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, for
        // example after onBackPressed has already unregistered it and onPause runs. The catch
        // absorbs that case.
        try {
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    final void sendAudioMessage(String audioUrl) {
        // Builds the stored map after the upload has produced audioUrl. Unlike sendTextMessage,
        // the notification here is not filtered by mutedUserIds or shouldNotify.
        HashMap<String, Object> messageMap = new HashMap<>();
        Log.e("sdfdskfdsf", "this is download url " + audioUrl);
        messageMap.put("message_type", "audio");
        messageMap.put("message_text_content", "");
        messageMap.put("message_img_url", "default");
        messageMap.put("message_audio_url", audioUrl);
        messageMap.put("message_time_stamp", FieldValue.serverTimestamp());
        messageMap.put("message_type_int_value", GameConstants.audioMessage);

        Log.e("sdfkslfsssf", "this is current chat user id " + currentChatUserId);
        Log.e("sdfkslfsssf", "this is current user id " + userSession.getUid2());
        if (currentChatUserId != null && currentChatUserId.equalsIgnoreCase(userSession.getUid2())) {
            messageMap.put("message_seen_status", true);
            messageMap.put("message_seen_time", FieldValue.serverTimestamp());
        } else {
            sendNotification("audio media message", "chat_message");
            messageMap.put("message_seen_status", false);
            messageMap.put("message_seen_time", null);
        }

        messageMap.put("message_userId", userSession.getUid2());

        WriteBatch batch = firestoreDb.batch();
        CollectionReference currentUserRef = FirestoreRefs
                .getMessagesRef("" + userSession.getUid2(), "" + chatUserId);
        CollectionReference otherUserRef = FirestoreRefs
                .getMessagesRef("" + chatUserId, "" + userSession.getUid2());
        // Both documents use lastMessageId, the key of the placeholder row added by
        // sendRecordedAudio, so the stored message lines up with the row already on screen.
        DocumentReference otherUser = otherUserRef.document(lastMessageId);
        DocumentReference currentUser = currentUserRef.document(lastMessageId);
        batch.set(otherUser, messageMap);
        batch.set(currentUser, messageMap);
        batch.commit().addOnFailureListener(new MessageTextSubscribeErrorListener(this)).
                addOnCompleteListener(new MessageTextCompleteListener(this))
                .addOnFailureListener(new MessageErrorListener(this));
    }

    final void updateCurrentChatUser(String otherUserId) {
        // Writes current_chat_user_id under Users/<me> in the Realtime Database. onResume passes
        // the peer's id, and ChatListenerRegistrar receives the same id when the write completes.
        final HashMap<String, Object> updateMap = new HashMap<>();
        updateMap.put("current_chat_user_id", otherUserId);

        databaseRef = FirebaseDatabase.getInstance().getReference();
        if (userSession != null) {
            databaseRef.child("Users").child("" + userSession.getUid2())
                    .updateChildren(updateMap).addOnCompleteListener(
                    new ChatListenerRegistrar(this, otherUserId))
                    .addOnFailureListener(new MessageSendFailureListener(this));

        }
    }

    final boolean containsBadWord(String originalText) {
        // A case-sensitive substring test that stops at the first match. If the list holds "abc",
        // then "xabcx" matches but "ABC" does not. An empty list returns false.
        boolean isBadWord = false;
        for (int i = 0; i < AppHelper.badWords.size(); i++) {
            if (originalText.contains(AppHelper.badWords.get(i))) {
                isBadWord = true;
                Log.e("dkfsfksffs", "if true user message " + originalText + " filter result isBad = true");
                break;
            } else {
                Log.e("dkfsfksffs", "else true user message " + originalText + " filter result isBad = false");
            }
        }
        return isBadWord;
    }

    /**
     * No local entry is added here, unlike sendImageMessage. The type value quoteMessage is what
     * updateLastMessage treats as an image.
     */
    private void sendImageLink(String imageUrl) {
        // The millisecond key is stored as lastMessageId before the batch writes the same map into
        // both collections under it.
        lastMessageId = "" + System.currentTimeMillis();
        HashMap<String, Object> messageMap = new HashMap<>();
        Log.e("sdfdskfdsf", "this is download url " + imageUrl);
        messageMap.put("message_type", "image");
        messageMap.put("message_text_content", "Media quote message");
        messageMap.put("message_img_url", imageUrl);
        messageMap.put("message_time_stamp", FieldValue.serverTimestamp());
        messageMap.put("message_type_int_value", GameConstants.quoteMessage);

        Log.e("sdfkslfsssf", "this is current chat user id " + currentChatUserId);
        Log.e("sdfkslfsssf", "this is current user id " + userSession.getUid2());
        if (currentChatUserId != null && currentChatUserId.equalsIgnoreCase(userSession.getUid2())) {
            messageMap.put("message_seen_status", true);
            messageMap.put("message_seen_time", FieldValue.serverTimestamp());
        } else {
            sendNotification("media quote message", "chat_message");
            messageMap.put("message_seen_status", false);
            messageMap.put("message_seen_time", null);
        }

        messageMap.put("message_userId", userSession.getUid2());

        WriteBatch batch = firestoreDb.batch();
        CollectionReference currentUserRef = FirestoreRefs
                .getMessagesRef("" + userSession.getUid2(), "" + chatUserId);
        CollectionReference otherUserRef = FirestoreRefs
                .getMessagesRef("" + chatUserId, "" + userSession.getUid2());
        DocumentReference otherUser = otherUserRef.document(lastMessageId);
        DocumentReference currentUser = currentUserRef.document(lastMessageId);
        batch.set(otherUser, messageMap);
        batch.set(currentUser, messageMap);
        batch.commit().addOnFailureListener(new MessageTextFailureLogger(MessageTextActivity.this))
                .addOnCompleteListener(new MessageTextSuccessListener(this))
                .addOnFailureListener(new LogErrorListener(this));
    }

    private void showMuteConversationDialog(Activity activity) {
        // Reuses the clear-conversation layout with the prompt and button text replaced. The
        // confirm listener receives the dialog so it can dismiss it after acting.
        AlertDialog.Builder messageBoxBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.clear_conversation_alert_dialog, null);
        TextView conversationText = dialogView.findViewById(R.id.clear_conversation_text);
        ImageView closeDialog = dialogView.findViewById(R.id.Cancel_dialog);
        TextView muteConversation = dialogView.findViewById(R.id.Clear_conversation);
        conversationText.setText("Are you sure want to mute notification form " + chatUserName + "? ");
        muteConversation.setText("Yes, Mute");
        messageBoxBuilder.setView(dialogView);
        final AlertDialog messageBoxDialog = messageBoxBuilder.create();

        muteConversation.setOnClickListener(new MessageDismissClickListener(this, messageBoxDialog));

        closeDialog.setOnClickListener(new MessageDialogDismissListener(this, messageBoxDialog));
        messageBoxDialog.show();
    }


    final void showPurchaseCounterDialog(Activity activity) {
        // Three actions share one dialog: a video ad, a purchase and close. Each listener receives
        // the dialog so it can dismiss it.
        AlertDialog.Builder messageBoxBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.purchase_message_counter_dialog, null);
        ImageView closeDialog = dialogView.findViewById(R.id.Cancel_dialog);
        RelativeLayout videoAdsLayout = dialogView.findViewById(R.id.video_ads);
        RelativeLayout purchaseLayout = dialogView.findViewById(R.id.purchase_item);
        TextView helpText = dialogView.findViewById(R.id.uncover_user_to_get_more_msg_text);
        helpText.setText("Uncover " + chatUserName + " to increase your message pack size with him.");
        messageBoxBuilder.setView(dialogView);
        final AlertDialog messageBoxDialog = messageBoxBuilder.create();

        videoAdsLayout.setOnClickListener(new VideoAdsDialogClickListener(this, messageBoxDialog));

        purchaseLayout.setOnClickListener(new PurchaseCheckClickListener(this, messageBoxDialog));

        closeDialog.setOnClickListener(new DialogDismissClickListener2(this, messageBoxDialog));
        messageBoxDialog.show();
    }

    public void prepareAudioRecording() {
        // A new recorder is built for each note. The MediaRecorder state machine requires source,
        // then format, then encoder and output file, in that order, before the prepare call in
        // startRecording.
        audioFilePath = createAudioFile();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(audioFilePath);
        startRecording();
    }

    /**
     * The value listener stays attached until onDestroy and runs again on every change under
     * block_users/<me>.
     */
    private void loadBlockedUsers(Context context) {
        // A fresh SessionManager is passed to the listener. The listener stays attached through
        // blockedStatusListener and blockedUsersRef, which onDestroy uses to remove it.
        final SessionManager userSession = new SessionManager(context);
        blockedUsersRef = FirebaseDatabase.getInstance().getReference().child("block_users").child(userSession.getUid2());
        blockedStatusListener = new MessageBlockedStatusListener(this, userSession);
        blockedUsersRef.addValueEventListener(blockedStatusListener);
    }

    void slideOutView(View view) {
        // The slide-out starts at once. HideViewRunnable, posted 198 ms later, receives the view.
        Animation animation = AnimationUtils.loadAnimation(
                this, R.anim.slide_out);
        animation.reset();
        view.clearAnimation();
        view.startAnimation(animation);

        new Handler().postDelayed(new HideViewRunnable(this, view), 198);
    }

    void attachSnapshotListeners(Query messageQuery) {
        // Two listeners are attached to the same query: one with MetadataChanges.INCLUDE, so it
        // also fires on pending-write and cache changes, and one plain listener. Both
        // registrations are stored for onDestroy.
        messageRegistrations.add(messageQuery.addSnapshotListener(
                MetadataChanges.INCLUDE, new OfflineQuerySnapshotListener(this)));

        messageRegistrations.add(messageQuery.addSnapshotListener(new MessageSnapshotListener(this)));
    }

    void updatePurchaseCurrency(boolean isRubbi) {
        // Deducts the price from the session value and writes the new total under
        // user_owns/<me>/currency. With 50 rubies and a price of 20, for example, both the map and
        // the session get 30. The diamond branch works the same way.
        Log.e("jkhdfjkfs", "insiede purchae message is ruby " + isRubbi);
        HashMap<String, Object> updateMap = new HashMap<>();
        if (isRubbi) {
            updateMap.put("rubies", userSession.getUserObtainRuby() - GameConstants.messagePackRubyPrice);
            userSession.setUserObtainRuby(userSession.getUserObtainRuby() - GameConstants.messagePackRubyPrice);
        } else {
            updateMap.put("diamonds", userSession.getUserObtainDiamond() - GameConstants.messagePackDiamondPrice);
            userSession.setUserObtainDiamond(userSession.getUserObtainDiamond() - GameConstants.messagePackDiamondPrice);
        }

        Log.e("jkhdfjkfs", "this we set " + updateMap);
        FirebaseDatabase.getInstance().getReference().child("user_owns")
                .child(userSession.getUid2()).child("currency")
                .updateChildren(updateMap).addOnCompleteListener(new PurchaseSuccessListener(this, updateMap));
    }

    private void showClearConversationDialog(Activity activity) {
        // Confirm and close each receive the dialog. The layout's own text is kept unchanged here.
        AlertDialog.Builder messageBoxBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.clear_conversation_alert_dialog, null);
        TextView conversationText = dialogView.findViewById(R.id.clear_conversation_text);
        ImageView closeDialog = dialogView.findViewById(R.id.Cancel_dialog);
        TextView clearConversation = dialogView.findViewById(R.id.Clear_conversation);
        messageBoxBuilder.setView(dialogView);
        final AlertDialog messageBoxDialog = messageBoxBuilder.create();

        clearConversation.setOnClickListener(new MessageDialogSecondClickListener(this, messageBoxDialog));

        closeDialog.setOnClickListener(new MessageDialogCloseListener(this, messageBoxDialog));
        messageBoxDialog.show();
    }

    public String generateRandomString(int size) {
        // A new Random is made on each call, and each character is drawn uniformly from
        // randomChars, so size 10 gives 10 letters from that alphabet.
        random = new Random();
        StringBuilder sb = new StringBuilder(size);
        for (int i = 0; i < size; i++)
            sb.append(randomChars.charAt(random.nextInt(randomChars.length())));
        return sb.toString();
    }

    private void blockOrMuteUser(boolean isMute) {
        // Writes one marker document under a millisecond key into both conversation copies. The
        // key is Muted_person_id when isMute is true and Blocked_person_id otherwise. The
        // completion listener receives isMute as well.
        WriteBatch batch;
        String key;
        HashMap<String, Object> messageMap;
        CollectionReference currentTemp;
        CollectionReference otherTemp;
        batch = firestoreDb.batch();
        key = "" + System.currentTimeMillis();
        messageMap = new HashMap<>();
        messageMap.put("message_userId", userSession.getUid2());
        if (isMute) {
            messageMap.put("Muted_person_id", chatUserId);
        } else {
            messageMap.put("Blocked_person_id", chatUserId);
        }
        messageMap.put("message_time_stamp", FieldValue.serverTimestamp());
        currentTemp = FirestoreRefs
                .getMessagesRef("" + userSession.getUid2(), "" + chatUserId);
        otherTemp = FirestoreRefs
                .getMessagesRef("" + chatUserId, "" + userSession.getUid2());
        DocumentReference temp1 = otherTemp.document(key);
        DocumentReference temp2 = currentTemp.document(key);
        batch.set(temp1, messageMap);
        batch.set(temp2, messageMap);
        batch.commit().addOnFailureListener(new MessageTextCauseFailureListener(this))
                .addOnCompleteListener(new MessageTextCompleteListener(this, isMute));
    }

    void slideInView(View view) {
        // isOptionsVisible is set before the animation, so that onBackPressed and showLoading
        // already treat the panel as open.
        isOptionsVisible = true;
        Animation animation = AnimationUtils.loadAnimation(
                this, R.anim.slide_in);
        animation.reset();
        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        view.startAnimation(animation);
    }

    private void showDeleteConversationDialog(Activity activity) {
        // Same layout as the clear dialog. The confirm listener dismisses it and then acts on the
        // conversation.
        AlertDialog.Builder messageBoxBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.clear_conversation_alert_dialog, null);
        TextView conversationText = dialogView.findViewById(R.id.clear_conversation_text);
        ImageView closeDialog = dialogView.findViewById(R.id.Cancel_dialog);
        TextView clearConversation = dialogView.findViewById(R.id.Clear_conversation);
        messageBoxBuilder.setView(dialogView);
        final AlertDialog messageBoxDialog = messageBoxBuilder.create();

        clearConversation.setOnClickListener(new MessageTextDismissAndRefreshListener(this, messageBoxDialog));

        closeDialog.setOnClickListener(new MessageTextSimpleDismissListener(this, messageBoxDialog));
        messageBoxDialog.show();
    }


    final void sendNotification(String lastMessage, String notificationType) {
        // Writes one document per sender and peer at
        // Message_notification/<me>/Notification_list/<peer>, merging so that each new message
        // overwrites the previous content. last_notification_time comes from the device clock, not
        // the server.
        HashMap<String, Object> notificationMap = new HashMap<>();
        if (deviceToken != null && deviceToken.trim().length() > 1) {
            Log.e("fdskljslkfjsd", "other person id " + chatUserId + " my id " + userSession.getUid2());
            Log.e("fdskljslkfjsd", "this is user name we are getting " + userSession.getUserName());
            notificationMap.put("my_name", myName);
            notificationMap.put("my_profile_pic", userSession.getUserProfilePic());
            // The preview is capped at 32 characters, so a 40-character message keeps its first
            // 32.
            if (lastMessage.length() > 32) {
                notificationMap.put("message_content", lastMessage.substring(0, 32));
            } else {
                notificationMap.put("message_content", lastMessage);
            }
            notificationMap.put("friend_device_token", deviceToken);
            notificationMap.put("my_gender", userSession.getUserGender());
            notificationMap.put("notification_type", notificationType);
            notificationMap.put("last_notification_time", System.currentTimeMillis());
            notificationDb.collection("Message_notification").document(userSession.getUid2())
                    .collection("Notification_list")
                    .document(chatUserId).set(notificationMap, SetOptions.merge())
                    .addOnCompleteListener(new NotificationSentListener(this))
                    .addOnFailureListener(new MessageTextFailureListener(this, true));
        } else {
            loadUserData();
        }

    }

    void reportUser(String userId, String userName) {

        WriteBatch batch = firestoreDb.batch();
        String key = "" + System.currentTimeMillis();
        HashMap<String, Object> messageMap = new HashMap<>();
        messageMap.put("message_userId", userSession.getUid2());
        messageMap.put("Blocked_person_id", chatUserId);
        messageMap.put("Report_person_id", chatUserId);
        messageMap.put("message_time_stamp", FieldValue.serverTimestamp());
        CollectionReference currentTemp = FirestoreRefs
                .getMessagesRef("" + userSession.getUid2(), "" + chatUserId);
        CollectionReference otherTemp = FirestoreRefs
                .getMessagesRef("" + chatUserId, "" + userSession.getUid2());
        DocumentReference temp1 = otherTemp.document(key);
        DocumentReference temp2 = currentTemp.document(key);
        batch.set(temp1, messageMap);
        batch.set(temp2, messageMap);
        batch.commit().addOnFailureListener(new MessageFailureListener2(this))
                .addOnCompleteListener(new UserStatsFetchListener(this, userId, userName));
    }

    void fetchMessageData(Query query) {
        // Offline settings are applied to the Firestore instance before the query's listeners are
        // attached.
        Log.e("lskfjsklfsfs", "inside FetchMessageData");
        FirestoreRefs.applyOfflineSettings(firestoreDb);
        attachSnapshotListeners(query);
    }

    public void loadConversationInfo(String senderId, final String receiverId, final int clearType,
                                     final boolean overridePrivateUsage) {
        // Reads only the newest document of senderId's copy, ordered by message_time_stamp
        // descending with limit 1. MessageFetchListener receives both ids, the clear type and the
        // override flag.
        CollectionReference collectionRef;
        collectionRef = firestoreDb.collection("messages")
                .document(senderId).collection("Communication_" + receiverId);
        collectionRef.limit(1).orderBy("message_time_stamp", Query.Direction.DESCENDING).get()
                .addOnCompleteListener(new MessageFetchListener(this, senderId, receiverId, overridePrivateUsage, clearType));
    }

    void handleClearResult(int type, boolean overridePrivateUsage) {
        // Type 2 without override repeats the fetch on the peer's copy with the roles swapped and
        // type 1. Type 1 hides the list and shows a toast chosen by selectedMenuOption; options 3
        // and 4 also set GameConstants.isUserBlocked. It leaves the screen unless override is set.
        // Any other type with override only hides the list and shows a generic toast.
        if (type == 2 && !overridePrivateUsage) {
            loadConversationInfo(chatUserId, userSession.getUid2(), 1, overridePrivateUsage);
        } else if (type == 1) {
            hideLoading();
            messageRecyclerView.setVisibility(View.GONE);
            if (selectedMenuOption == 1) {
                AppHelper.showColoredToast(this, 3, "message is cleared", false);
            } else if (selectedMenuOption == 2) {
                AppHelper.showColoredToast(this, 3, "Message is cleared successfully", false);
            } else if (selectedMenuOption == 3) {
                GameConstants.isUserBlocked = true;
                AppHelper.showColoredToast(this, 3, "User blocked successfully", false);
            } else if (selectedMenuOption == 4) {
                GameConstants.isUserBlocked = true;
                AppHelper.showColoredToast(this, 3,
                        "Your report submitted successfully and user is also blocked.", false);
            }
            if (!overridePrivateUsage) {
                onBackPressed();
            }
        } else if (overridePrivateUsage) {
            hideLoading();
            messageRecyclerView.setVisibility(View.GONE);
            AppHelper.showColoredToast(this, 3, "Message is cleared successfully", false);
        }
    }

    /**
     * The int argument picks the summary type: textMessage gives text, imgMessage or quoteMessage
     * give image, and any other value gives audio. The send paths pass their
     * message_type_int_value here.
     */
    void updateLastMessage(int lastMessageType) {
        HashMap<String, Object> updateMap = new HashMap<>();
        // Builds two summaries from one map. The current user's entry gets the peer's picture,
        // gender, name and uncover level. The map is then changed, and the peer's entry gets the
        // current user's details, the unread flag and possibly a message allowance.
        updateMap.put("last_message_time_stamp", FieldValue.serverTimestamp());
        Log.e("skldjskldjfs", "this last message we are sending " + chatEditText.getText().toString().trim());
        updateMap.put("is_conversation_started", true);
        if (lastMessageType == GameConstants.textMessage) {
            updateMap.put("last_message_type", "text");
            // The text summary is capped at 20 characters, so a 25-character message is stored as
            // its first 20.
            if (lastMessageText.length() > 20) {
                updateMap.put("last_message", lastMessageText.substring(0, 20));
            } else {
                updateMap.put("last_message", lastMessageText);
            }
        } else if (lastMessageType == GameConstants.imgMessage || lastMessageType == GameConstants.quoteMessage) {
            updateMap.put("last_message_type", "image");
            updateMap.put("last_message", "Media image message");
        } else {
            updateMap.put("last_message_type", "audio");
            updateMap.put("last_message", "Media audio message");
        }
        updateMap.put("last_message_sent_by_user_id", userSession.getUid2());
        WriteBatch batch = firestoreDb.batch();
        updateMap.put("User_image", chatUserPic);
        updateMap.put("max_uncovered_level", maxLevelUncovered);
        updateMap.put("User_gender", chatUserGender);
        updateMap.put("User_name", chatUserName);
        DocumentReference currentUserRef = FirestoreRefs
                .getCommunicationRef(getApplication(), userSession.getUid2()).document(chatUserId);
        batch.set(currentUserRef, updateMap, SetOptions.merge());
        // When the local list holds only one message, this is the conversation's first, and the
        // peer's entry gets current_user_message_left set to 15. Later sends leave that field
        // untouched.
        if (messages.size() > 1) {
            updateMap.remove("current_user_message_left");
        } else {
            updateMap.put("current_user_message_left", 15);
        }

        updateMap.remove("max_uncovered_level");

        // new_message is false only when the peer's open chat is this user, because the peer is
        // reading it now.
        if (currentChatUserId != null
                && currentChatUserId.equalsIgnoreCase(userSession.getUid2())) {
            updateMap.put("new_message", false);
        } else {
            updateMap.put("new_message", true);
        }
        updateMap.put("User_gender", SessionManager.getSavedUserGender());
        updateMap.put("User_name", myName);
        updateMap.put("User_image", userSession.getUserProfilePic());
        DocumentReference otherUserRef = FirestoreRefs
                .getCommunicationRef(getApplication(), chatUserId).document(userSession.getUid2());
        batch.set(otherUserRef, updateMap, SetOptions.merge());

        batch.commit().addOnFailureListener(new ReportFailureListener(this))
                .addOnCompleteListener(new ReportNoopListener(this));

    }

    void updateOtherUserInfo(HashMap updateMap, boolean updatePresence) {
        // presenceStatus records the last presence written, 1 or 0. The map is written only once
        // loadOtherUserInfo has set the reference.
        if (updatePresence) {
            presenceStatus = 1;
        } else {
            presenceStatus = 0;
        }
        if (myConversationInfoRef != null) {
            myConversationInfoRef.updateChildren(updateMap);
        }
    }

    void sendImageMessage(String imageUrl, int messageType) {
        // Deducts 3 from the ad counter, then refuses blocked conversations. Otherwise it adds a
        // local row keyed by lastMessageId and starts compression and upload. The stored message
        // is written later, with the download URL, from MessageImageUploadListener.
        try {
            userSession.setUserAdsCount(userSession.getUserAdsCount() - 3);
            if (blockedUserIds != null && blockedUserIds.contains(userSession.getUid2())) {
                clearConversation();
                AppHelper.showSnackbar(this, "Sorry!! Conversation with " + chatUserName + " is blocked.");
                return;
            }
            Log.e("kjshfskfsf", "inside send image message img url " + imageUrl);

            lastMessageId = "" + System.currentTimeMillis();
            HashMap<String, Object> messageMap = new HashMap<>();
            messageMap.put("message_type", "image");
            messageMap.put("message_text_content", "media message");
            messageMap.put("message_img_url", imageUrl);
            messageMap.put("message_audio_url", "");
            messageMap.put("message_type_int_value", messageType);

            final boolean isSeen = currentChatUserId != null
                    && currentChatUserId.equalsIgnoreCase(userSession.getUid2());

            messageMap.put("message_userId", userSession.getUid2());
            Log.e("kjshfskfsf", "line no 612 " + imageUrl);
            if (!messageIds.contains(lastMessageId)) {

                MessageModelClass messageModel = new MessageModelClass(userSession.getUid2(), lastMessageId,
                        messageMap.get("message_userId").toString(), messageMap.get("message_type").toString(),
                        messageMap.get("message_text_content").toString(), messageMap.get("message_img_url").toString(),
                        messageMap.get("message_audio_url").toString(), null, isSeen, false, messageType);
                messageModel.setNeedToanimate(true);
                messageIds.add(0, lastMessageId);
                messages.add(0, messageModel);

                messageRecyclerView.setItemAnimator(null);
                messageAdapter.notifyItemInserted(0);
                messageAdapter.notifyItemRangeChanged(0, messages.size());
                messageRecyclerView.scrollToPosition(0);
                // Set for updateLastMessage, although image types are summarised there as "Media
                // image message" rather than this text.
                lastMessageText = "Image message";
                Log.e("kjshfskfsf", "sending message first line 629 ");
            }
            // imageUrl is a local file path here. Uri.parse keeps it as the uri's path, which
            // compressAndUploadImage reads back with getPath.
            compressAndUploadImage(Uri.parse(imageUrl), messageType);
        } catch (Exception e) {
            Log.e("fsfssjdfsdigs", "this is error " + e.getMessage());
        }

    }

    /**
     * After the compressor, the bitmap is encoded again as JPEG at quality 100. The bytes go to
     * chat_images_<country>/<auth uid>/<millis>_chat_image.jpg, and the chain then fetches the
     * download URL for MessageImageUploadListener along with messageType.
     */
    public void compressAndUploadImage(Uri imageUri, final int messageType) {
        File actualImage = new File(imageUri.getPath());
        imageBytes = null;
        try {
            Compressor compressor = new Compressor(this);
            // The compressor caps the image at 200 by 200 pixels at quality 50 before the
            // re-encode. An IOException leaves imageBytes null.
            compressor.setMaxWidth(200);
            compressor.setMaxHeight(200);
            compressor.setQuality(50);
            Bitmap compressedImageBitmap = compressor.compressToBitmap(actualImage);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            compressedImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            imageBytes = baos.toByteArray();
        } catch (IOException e) {
            Log.e("kjdfhsdkfsf", "this is error " + e.getMessage());
        }
        // No upload is attempted without bytes. The placeholder row added by sendImageMessage
        // remains on screen.
        if (imageBytes == null) {
            AppHelper.showColoredToast(MessageTextActivity.this, 0,
                    "Something went wrong", false);
            return;
        }
        StorageReference storageRef = MessageTextActivity.storageRef.child("chat_images_" + userSession.getUserCountry())
                .child(MessageTextActivity.firebaseAuth.getUid())
                .child(System.currentTimeMillis() + "_chat_image.jpg");
        Log.e("sdfdskfdsf", "Uploading image file ");
        storageRef.putBytes(imageBytes).addOnFailureListener(new
                ReportFailureLogListener(this))
                .addOnCompleteListener(new UploadCompleteListener(this))
                .continueWithTask(new DownloadUrlContinuation(this, storageRef))
                .addOnCompleteListener(new MessageImageUploadListener(this, messageType));
    }


    private void initPlaceholder() {
    }

    final void initPlaceholderView() {
    }

    private void initPlaceholderScreen() {
    }
}
