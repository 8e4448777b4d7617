/*
 * Screen for finding strangers to chat with or play against. The user picks a gender filter (1
 * male, 2 anyone, 3 female) and a mode through radio buttons; updateGenderSelection rebuilds the
 * static currentQuery and resets paging, and startSelectedAction branches on the checked radio.
 * The dart option and filtered chat searches first deduct rubies or diamonds in purchaseItems,
 * tic-tac-toe opens the game list, and an unfiltered chat fetches one online user. Balances arrive
 * through a realtime-database listener held from onCreate to onDestroy, and rewarded video ads set
 * rewardAmount, which onResume credits as diamonds.
 */
package com.norsafen.uncover_me.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norsafen.uncover_me.ModelClasses.UserListModel;
import com.norsafen.uncover_me.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.FirestoreRefs;
import app.common.GameConstants;
import app.common.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements both ad listener interfaces so one activity receives Mobile Ads and Unity Ads
 * callbacks; only onRewarded and onUnityAdsFinish change rewardAmount.
 */
public class MeetNewStrangers extends AppCompatActivity implements IUnityAdsListener , RewardedVideoAdListener {


    private RadioButton dartRadio, ticTacToeRadio, storeRadio, createLevelsRadio, normalChatRadio;
    private ImageView maleOnlyImage, femaleOnlyImage, bothMaleImage, bothFemaleImage, storeButton;
    private ArrayList<String> userNames = new ArrayList<>();
    private LinearLayout maleOnly, femaleOnly, anyoneView;
    private ImageView closeButton;
    private RelativeLayout anyoneSelection, femaleSelection, maleSelection;
    private TextView maleText, femaleText, chatButtonText;
    private ArrayList<UserListModel> userList = new ArrayList<>();
    private ProgressBar progressBar;
    private RelativeLayout startChatButton;
    private int pageIndex = 0;
    /**
     * Gender filter: 1 male only, 2 anyone (the default), 3 female only. Any other value leaves no
     * option highlighted and currentQuery unchanged in updateGenderSelection.
     */
    int selectedGender = 2;
    TextView rubyCount, diamondCount;
    private boolean isPurchasing = false;
    /**
     * Reward from the last finished video ad, with -1 meaning none yet. onRewarded stores the ad's
     * amount, a completed Unity ad stores 5, and onResume credits amounts above 1.
     */
    int rewardAmount = -1;
    private RewardedVideoAd rewardedVideoAd;
    private boolean onlineGameSelected = false;
    /**
     * Static, so the query outlives this activity instance; onBackPressed clears it together with
     * lastDocument, and fetchChatUsers only logs an exception thrown while running it.
     */
    static Query currentQuery;
    /**
     * Mode from the radio listeners: ChatModeCheckListener sets 1 and OnlineGameCheckListener sets
     * 2, and updateModeViews also handles 3 and 4. It stays 0 until one of these sets it, and
     * updateModeViews changes nothing for 0.
     */
    int selectedMode = 0;
    private FirebaseFirestore firestore;
    /**
     * Static paging cursor. This class only ever sets it to null, and fetchChatUsers compares its
     * id with lastDocId.
     */
    static DocumentSnapshot lastDocument;
    int userIndex = 0;
    /**
     * Id of lastDocument recorded when the previous fetch started; it is empty after a filter
     * change, until a fetch records one.
     */
    private String lastDocId = "";
    SessionManager session;
    /**
     * Both are kept so onDestroy can remove exactly the listener that listenCurrency attached.
     */
    private DatabaseReference currencyRef;
    private MeetNewStrangersCoinsListener currencyListener;

    @Override
    public void onBackPressed() {
        // Static fields would otherwise keep this screen's query and cursor after the activity is
        // gone.
        currentQuery = null;
        lastDocument = null;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_new_strangers);
        findViews();
        setClickListeners();
        setRadioListeners();
        // firestore must be set before updateGenderSelection, which builds currentQuery from it,
        // and session before listenCurrency, which reads the uid from it.
        firestore = FirebaseFirestore.getInstance();
        session = new SessionManager(this);
        //calling this to update as per the gender selected
        updateGenderSelection();
        // to listen currency updates
        listenCurrency();
    }

    private void findViews() {
        closeButton = findViewById(R.id.cross_out_marks);

        maleSelection = findViewById(R.id.male_selection);
        maleOnly = findViewById(R.id.male_only);
        maleOnlyImage = findViewById(R.id.male_only_image);
        maleText = findViewById(R.id.male_text);

        anyoneSelection = findViewById(R.id.anyone_selection);
        anyoneView = findViewById(R.id.anyone_view);
        bothMaleImage = findViewById(R.id.both_male_image);
        bothFemaleImage = findViewById(R.id.both_female_image);

        femaleSelection = findViewById(R.id.female_selection);
        femaleOnly = findViewById(R.id.female_only);
        femaleOnlyImage = findViewById(R.id.female_only_image);
        femaleText = findViewById(R.id.female_text);

        startChatButton = findViewById(R.id.start_chat_btn);
        progressBar = findViewById(R.id.progress_bar);

        chatButtonText = findViewById(R.id.chat_btn_text);
        rubyCount = findViewById(R.id.ruby_count);
        diamondCount = findViewById(R.id.diamond_count);
        storeButton = findViewById(R.id.launch_store);
        createLevelsRadio = findViewById(R.id.open_create_levels);
        storeRadio = findViewById(R.id.open_store_listing);

        normalChatRadio = findViewById(R.id.normal_chat_radio);
        dartRadio = findViewById(R.id.throw_dart_radio);
        ticTacToeRadio = findViewById(R.id.play_tic_tac_toe);
    }

    private void subscribeGlobalGameTopic() {
        Log.e("fsdkfjsf"," calling to subscribe global_game_request");

        // Subscribes this device to the global_game_request messaging topic; success and failure
        // each go to their own listener.
        FirebaseMessaging.getInstance().subscribeToTopic("global_game_request")
                .addOnCompleteListener(new MeetNewStrangersSubscribeListener(MeetNewStrangers.this))
                .addOnFailureListener(new MeetNewStrangersSubscribeFailListener(MeetNewStrangers.this));}

    final void startSelectedAction() {
        // The dart option, and any search with gender 1 or 3, goes through purchaseItems.
        // Tic-tac-toe opens the game list with is_from_meet set and subscribes to the game topic.
        // Every other radio state, including none checked, searches for free when gender is 2.
        if (dartRadio.isChecked()) {
            purchaseItems(true);
        } else if (ticTacToeRadio.isChecked()) {

            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_meet", true);
            ActivityNavigator.startGameList(MeetNewStrangers.this , bundle);
            subscribeGlobalGameTopic();
        } else {
            if (selectedGender == 2) {
                userIndex = 0;
                fetchChatUsers();
            } else {
                purchaseItems(false);
            }
        }
    }

    final void updateGenderSelection() {

        Log.e("dsfjksff", "update selection is called " + lastDocument);
        // A new filter starts its search from the beginning, not after the last search's cursor.
        lastDocument = null;
        lastDocId = "";
        // Greys every option first and then highlights only the selected one, so one ring is shown
        // for values 1 to 3 and none for any other value.
        maleOnly.setBackgroundResource(R.drawable.ic_not_selected_ring);
        maleOnlyImage.setColorFilter(ContextCompat.getColor(this, R.color.grey_500), PorterDuff.Mode.SRC_IN);

        anyoneView.setBackgroundResource(R.drawable.ic_not_selected_ring);
        bothMaleImage.setColorFilter(ContextCompat.getColor(this, R.color.grey_500), PorterDuff.Mode.SRC_IN);
        bothFemaleImage.setColorFilter(ContextCompat.getColor(this, R.color.grey_500), PorterDuff.Mode.SRC_IN);

        femaleOnly.setBackgroundResource(R.drawable.ic_not_selected_ring);
        femaleOnlyImage.setColorFilter(ContextCompat.getColor(this, R.color.grey_500), PorterDuff.Mode.SRC_IN);

        if (selectedGender == 1) {
            maleOnly.setBackgroundResource(R.drawable.ic_circle_border);
            maleOnlyImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);

        } else if (selectedGender == 2) {
            anyoneView.setBackgroundResource(R.drawable.ic_circle_border);
            bothMaleImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
            bothFemaleImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);

        } else if (selectedGender == 3) {
            femaleOnly.setBackgroundResource(R.drawable.ic_circle_border);
            femaleOnlyImage.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);

        }


        // Each query keeps only users with is_user_online_set true, sorts them by
        // UserLastTimeOpensApp with the newest first and returns one document per fetch; genders 1
        // and 3 also require an exact User_gender match.
        if (selectedGender == 1) {
            currentQuery = firestore.collection("Users").whereEqualTo("User_gender", "Male").whereEqualTo("is_user_online_set", true).orderBy("UserLastTimeOpensApp", Query.Direction.DESCENDING).limit(1);

        } else if (selectedGender == 2) {
            currentQuery = firestore.collection("Users").whereEqualTo("is_user_online_set", true).orderBy("UserLastTimeOpensApp", Query.Direction.DESCENDING).limit(1);

        } else if (selectedGender == 3) {
            currentQuery = firestore.collection("Users").whereEqualTo("User_gender", "Female").whereEqualTo("is_user_online_set", true).orderBy("UserLastTimeOpensApp", Query.Direction.DESCENDING).limit(1);

        }
    }

    private void loadRewardedVideoAd() {
        // The ad unit id comes from a string resource, and each call makes a fresh request;
        // onRewardedVideoAdClosed calls this so showVideoAds has a next ad ready.
        rewardedVideoAd.loadAd(getResources().getString(R.string.google_meet_with_people_video_ad), new AdRequest.Builder().build());
    }

    final void showVideoAds() {
        // Prefers a loaded rewarded video and falls back to Unity Ads only if it is ready. If
        // neither is available, nothing is shown and rewardAmount stays as it was.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            if (UnityAds.isReady()) {
                UnityAds.show(this);
            }
        }
    }

    @Override
    protected void onResume() {

        // The ad instance is fetched, Unity Ads is initialised and a new load is started on every
        // resume, all before super.onResume.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // Test mode comes from a string resource through Boolean.valueOf, so any text other than
        // true (ignoring case) gives false.
        UnityAds.initialize(this, getResources().getString(R.string.unity_ad_app_id), this, Boolean.valueOf(getResources().getString(R.string.is_test_mode)));

        loadRewardedVideoAd();

        Log.e("sdfjsklfsdf","calling onresume "+rewardAmount);
        // Only amounts above 1 are credited here, and saveRewardedDiamonds checks that the amount
        // is above 0 again before writing.
        if(rewardAmount > 1) {
            saveRewardedDiamonds();
        }
        super.onResume();
        userNames.clear();
        userList.clear();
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
    public void onRewarded(RewardItem reward) {
        // Only records the amount; the diamonds are written later, from onResume.
        rewardAmount = reward.getAmount();
        Log.e("sdfjsklfsdf","google reward success "+rewardAmount);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.e("sdfjsklfsdf","google reward video completed "+rewardAmount);
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.e("sdfjsklfsdf","onRewardedVideoStarted success "+rewardAmount);
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.e("sdfjslkdfs","unity ad is ready " + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.e("sdfjsklfsdf","onUnityAdsStart success "+rewardAmount);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        // A completed Unity ad always grants 5; skipped or failed finishes leave rewardAmount
        // unchanged.
        if (finishState == UnityAds.FinishState.COMPLETED) rewardAmount = 5;
        Log.e("sdfjsklfsdf","unity reward success "+rewardAmount);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

    }

    @SuppressLint("ClickableViewAccessibility")
    private void setClickListeners() {
        storeButton.setOnClickListener(new StoreButtonClickListener(this));
        closeButton.setOnClickListener(new MeetStrangersBackClickListener(this));
        startChatButton.setOnClickListener(new StartChatClickListener(this));
        anyoneSelection.setOnClickListener(new MeetNewStrangersResetClickListener(this));
        maleSelection.setOnClickListener(new MaleClickListener(this));
        femaleSelection.setOnClickListener(new MeetStrangersClickListener(this));
    }

    private void listenCurrency() {

        // Listens continuously to user_owns/<uid>/currency, the same node that purchaseItems and
        // saveRewardedDiamonds update, so every balance change reaches
        // MeetNewStrangersCoinsListener until onDestroy.
        currencyRef = FirebaseDatabase.getInstance().getReference().child("user_owns").child(session.getUid2()).child("currency");
        currencyListener = new MeetNewStrangersCoinsListener(this);
        currencyRef.addValueEventListener(currencyListener);

    }

    @Override
    protected void onDestroy() {
        // The null checks cover the case where the activity is destroyed before listenCurrency has
        // run.
        if (currencyRef != null && currencyListener != null) {
            currencyRef.removeEventListener(currencyListener);
        }
        super.onDestroy();
    }

    private void setRadioListeners() {
        storeRadio.setOnCheckedChangeListener(new MeetNewStrangersFilterFourListener(this));
        createLevelsRadio.setOnCheckedChangeListener(new MeetNewStrangersFilterThreeListener(this));
        normalChatRadio.setOnCheckedChangeListener(new ChatModeCheckListener(this));
        ticTacToeRadio.setOnCheckedChangeListener(new OnlineGameCheckListener(this));
        dartRadio.setOnCheckedChangeListener(new DartModeCheckListener(this));
    }
    private void saveRewardedDiamonds() {

        if(rewardAmount > 0) {
            HashMap<String, Object> map = new HashMap<>();
            // Writes a new total, not an increment: the reward plus the session's cached diamond
            // count. For example, a reward of 5 with 12 cached writes 17.
            map.put("diamonds", rewardAmount + session.getUserObtainDiamond());
            FirebaseDatabase.getInstance().getReference().child("user_owns").child(session.getUid2()).child("currency").updateChildren(map).addOnCompleteListener(new DiamondRewardCompleteListener(this));
        }
    }

    final void fetchChatUsers() {

        Log.e("ksdfskfdsf", "FetchChatUsers reset  " + lastDocument);
        progressBar.setVisibility(View.VISIBLE);

        // If a cursor exists and its id matches the one recorded at the previous fetch, the search
        // has not moved on, so it stops with a Try again toast. On the first fetch after a filter
        // change lastDocument is null, so this check is skipped.
        if(lastDocument != null && lastDocument.getId().equalsIgnoreCase(lastDocId)) {
            progressBar.setVisibility(View.GONE);
            AppHelper.showToast(MeetNewStrangers.this,"Try again",false);
            return;
        }

        // Records the cursor's id so the next call can tell whether it has changed.
        if(lastDocument != null) {
            lastDocId = lastDocument.getId();
        }

        try {
            // Results go to MeetNewStrangersQueryListener and failures are logged by
            // LogFailureListener; an exception thrown while starting the query is only logged.
            currentQuery.get().addOnCompleteListener(new MeetNewStrangersQueryListener(MeetNewStrangers.this)).addOnFailureListener(new LogFailureListener(this));
        }catch (Exception e){
            Log.e("ksfsdfsf","this is error "+e.getMessage());
        }
    }

    void updateModeViews(int tag) {
        // Reads the selectedMode field, which the radio listeners set before calling. Each branch
        // sets the button label, unchecks the other mode radios and gives the chosen one the
        // primary colour. Unchecking calls the other radios' listeners with false, which the chat
        // and online-game listeners ignore.
        if (selectedMode == 1) {
            chatButtonText.setText("START CHAT");
            isPurchasing = false;
            onlineGameSelected = false;

            dartRadio.setChecked(false);
            ticTacToeRadio.setChecked(false);
            createLevelsRadio.setChecked(false);
            storeRadio.setChecked(false);

            ticTacToeRadio.setTextColor(getResources().getColor(R.color.white));
            normalChatRadio.setTextColor(getResources().getColor(R.color.primaryColor_500));
            storeRadio.setTextColor(getResources().getColor(R.color.white));
            createLevelsRadio.setTextColor(getResources().getColor(R.color.white));
        } else if (selectedMode == 2) {
            chatButtonText.setText("PLAY ONLINE GAME");
            normalChatRadio.setChecked(false);
            dartRadio.setChecked(false);
            createLevelsRadio.setChecked(false);
            storeRadio.setChecked(false);
            onlineGameSelected = true;

            ticTacToeRadio.setTextColor(getResources().getColor(R.color.primaryColor_500));
            normalChatRadio.setTextColor(getResources().getColor(R.color.white));
            storeRadio.setTextColor(getResources().getColor(R.color.white));
            createLevelsRadio.setTextColor(getResources().getColor(R.color.white));
        } else if (selectedMode == 3) {
            chatButtonText.setText("CREATE MYSTERY");
            normalChatRadio.setChecked(false);
            ticTacToeRadio.setChecked(false);
            dartRadio.setChecked(false);
            storeRadio.setChecked(false);
            onlineGameSelected = false;

            ticTacToeRadio.setTextColor(getResources().getColor(R.color.white));
            normalChatRadio.setTextColor(getResources().getColor(R.color.white));
            storeRadio.setTextColor(getResources().getColor(R.color.white));
            createLevelsRadio.setTextColor(getResources().getColor(R.color.primaryColor_500));
        } else if (selectedMode == 4) {
            chatButtonText.setText("OPEN STORE");
            normalChatRadio.setChecked(false);
            ticTacToeRadio.setChecked(false);
            dartRadio.setChecked(false);
            createLevelsRadio.setChecked(false);
            onlineGameSelected = false;

            ticTacToeRadio.setTextColor(getResources().getColor(R.color.white));
            normalChatRadio.setTextColor(getResources().getColor(R.color.white));
            storeRadio.setTextColor(getResources().getColor(R.color.primaryColor_500));
            createLevelsRadio.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void purchaseItems(boolean isRuby) {
        Log.e("jkhdfjkfs","inside purchase meet is ruby "+isRuby);
        HashMap<String, Object> hashMap = new HashMap<>();
        // Dart purchase: it is refused only when both diamonds and rubies are short. Rubies are
        // spent first if there are enough; for example, rubies below strangerDartRubyPrice with
        // diamonds at strangerDiamondPrice or more means diamonds are charged.
        if (isRuby) {
            if (session.getUserObtainDiamond() < GameConstants.strangerDiamondPrice && session.getUserObtainRuby() < GameConstants.strangerDartRubyPrice) {
                showPurchaseDialog(MeetNewStrangers.this,isRuby);
                return;
            }
            if (session.getUserObtainRuby() >= GameConstants.strangerDartRubyPrice) {
                hashMap.put("rubies", session.getUserObtainRuby() - GameConstants.strangerDartRubyPrice);
                // The session's cached balance is lowered at once, before the database write
                // completes, so a second call sees the reduced amount.
                session.setUserObtainRuby(session.getUserObtainRuby() - GameConstants.strangerDartRubyPrice);
            } else {
                hashMap.put("diamonds", session.getUserObtainDiamond() - GameConstants.strangerDiamondPrice);
                session.setUserObtainDiamond(session.getUserObtainDiamond() - GameConstants.strangerDiamondPrice);
            }
        } else {
            Log.e("sdfjsklfsdf","this is current diamond no "+session.getUserObtainDiamond());
            // Search purchase: rubies at strangerRubyPrice or more are spent first. Otherwise
            // diamonds must reach strangerSearchMinDiamonds, and then strangerDiamondPrice is
            // deducted.
            if (session.getUserObtainRuby() >= GameConstants.strangerRubyPrice) {
                hashMap.put("rubies", session.getUserObtainRuby() - GameConstants.strangerRubyPrice);
                session.setUserObtainRuby(session.getUserObtainRuby() - GameConstants.strangerRubyPrice);
            } else {
                if (session.getUserObtainDiamond() < GameConstants.strangerSearchMinDiamonds) {
                    showPurchaseDialog(MeetNewStrangers.this,isRuby);
                    return;
                }
                hashMap.put("diamonds", session.getUserObtainDiamond() - GameConstants.strangerDiamondPrice);
                session.setUserObtainDiamond(session.getUserObtainDiamond() - GameConstants.strangerDiamondPrice);
            }
        }
        Log.e("jkhdfjkfs","this we set "+hashMap);

        // Writes only the changed currency field, as an absolute new value, and passes isRuby on
        // to MeetNewStrangersCompleteListener.
        FirebaseDatabase.getInstance().getReference().child("user_owns").child(session.getUid2()).child("currency").updateChildren(hashMap).addOnCompleteListener(new MeetNewStrangersCompleteListener(this,isRuby));
    }

    private void showPurchaseDialog(Activity context, boolean isRuby) {
        if(context != null) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater factory = context.getLayoutInflater();
                final View reviewDialog = factory.inflate(R.layout.purchase_meet_currency_dialog, null);

                final ImageView imageView = reviewDialog.findViewById(R.id.Cancel_dialog);

                RelativeLayout relativeLayout = reviewDialog.findViewById(R.id.video_ads);

                RelativeLayout purchaseItem = reviewDialog.findViewById(R.id.purchase_item);
                // In the dart case with diamonds at or above strangerDiamondPrice, the video-ad
                // option is hidden; in every other case it stays visible.
                if (isRuby && session.getUserObtainDiamond() >= GameConstants.strangerDiamondPrice) {
                    relativeLayout.setVisibility(View.GONE);
                }
                builder.setView(reviewDialog);
                // The dialog is created before the listeners are attached so that the video-ad and
                // close listeners can be given the dialog instance.
                final AlertDialog ad = builder.create();

                relativeLayout.setOnClickListener(new VideoAdDialogClickListener(MeetNewStrangers.this, ad));

                purchaseItem.setOnClickListener(new MeetNewStrangersClickListener(this));

                imageView.setOnClickListener(new DismissDialogClickListener2(MeetNewStrangers.this, ad));
                ad.show();
            }catch (Exception e){
                // Any failure while building or showing the dialog is only logged, and no dialog
                // appears.
                Log.e("sdkfsfds","this is error "+e.getMessage());
            }
        }
    }

    void openUserChat(UserListModel user) {
        FirestoreRefs.getCommunicationRef(this, session.getUid2());

        // Marks the user as a new conversation; openChatScreen passes this flag on as
        // new_message_db.
        user.setNew_message_db(true);
        openChatScreen(user, false, 15, 0);

    }

    private void openChatScreen(UserListModel user, boolean isMessageFromOtherUser, long clickedUserMessageLeft, long maxLevelUncover) {
        // Hides the spinner that fetchChatUsers showed before it leaves for the chat screen.
        progressBar.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("clicked_userId", user.getUser_id());
        bundle.putString("clicked_user_pic", user.getUser_image());
        bundle.putString("clicked_userName", user.getUser_name());
        bundle.putString("clicked_user_gender", user.getUser_gender());
        bundle.putLong("max_level_uncovered", maxLevelUncover);
        bundle.putBoolean("new_message_db", user.isNew_message_db());
        // clicked_user_message_left is put as the constant 15.
        bundle.putLong("clicked_user_message_left",15);
        ActivityNavigator.startMessageText(MeetNewStrangers.this, bundle);
    }

}
