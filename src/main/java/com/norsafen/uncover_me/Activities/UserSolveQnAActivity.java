/*
 * Runs a quiz built from another user's questions and scores the player's answers. Questions
 * arrive as JSON in intent extras. onCreate wires the views and adapters, then loadQuestions
 * either rebuilds an already solved set for review or starts a fresh run. In a fresh run,
 * showCurrentQuestion fills the shared options list, selectOption marks the tapped rows, and
 * nextQuestion scores the current question and moves on; after the last question, calculateReward
 * turns the percentage correct into coins, gems or a ruby. Google rewarded video, Unity and
 * Facebook interstitial ads report back through callbacks on this class, and hints cost diamonds
 * that deductDiamonds writes to the realtime database.
 */
package com.norsafen.uncover_me.Activities;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.norsafen.uncover_me.ModelClasses.AnsQuestUserModel;
import com.norsafen.uncover_me.ModelClasses.SolveQuestionOptionModel;
import com.norsafen.uncover_me.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import app.adapter.OptionAdapter;
import app.adapter.SolvedQaAdapter;
import app.common.AnimationHelper;
import app.common.AppHelper;
import app.common.FirestoreRefs;
import app.common.GameConstants;
import app.common.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both ad listener interfaces, so the Google and Unity reward callbacks below arrive on
 * this activity and share its fields, such as rewardAmount.
 */
public class UserSolveQnAActivity extends AppCompatActivity
        implements IUnityAdsListener, RewardedVideoAdListener {
    /**
     * Questions in play order, indexed by currentQuestion; summaryAdapter wraps this same list
     * instance, so entries added or changed here show in the summary after a notify.
     */
    ArrayList<AnsQuestUserModel> questions = new ArrayList<>();
    /**
     * One option list shared by both option adapters; showCurrentQuestion clears and refills it
     * for each question, and only the adapter of the visible layout is notified.
     */
    ArrayList<SolveQuestionOptionModel> options = new ArrayList<>();
    OptionAdapter optionAdapter;
    OptionAdapter optionAdapterSecond;
    String currentLevel;
    String otherUserName;
    private String questArrayJson;
    private TextView bonusMessage;
    /**
     * Yes/no pick for type 4 questions: 1 for yes, 2 for no, -1 when none is chosen;
     * showCurrentQuestion resets it to -1 for each question.
     */
    private int yesNoSelection;
    private SolvedQaAdapter summaryAdapter;
    /**
     * Raised by nextQuestion for each scored correct answer and divided by the question count in
     * calculateReward.
     */
    int correctCount = 0;
    private boolean isLevelCleared;
    private String solvedQuestionsJson;
    private String userGender = "";
    private RecyclerView solveQuestionList;

    FirebaseFirestore firestore;

    private TextView userScore;
    InterstitialAd interstitialAd;

    private LinearLayout textLayout;
    private ImageView thirdStar;
    private ImageView firstStar;
    private ImageView secondStar;
    private ImageView gemBonusIcon;
    private ImageView trophyView;
    int clickedPosition;
    /**
     * One animation shared by both option lists; scheduleLayoutAnimation replays it each time a
     * question is shown.
     */
    LayoutAnimationController layoutAnimation=null;



    private TextView coinNo;
    private TextView text2x;
    private TextView looseText;
    private LinearLayout continueButton;
    private RelativeLayout starLayout;

    private RecyclerView recyclerView;
    private RelativeLayout nextQuestBtn;
    private TextView questionTextSecond;
    private RecyclerView recyclerViewSecond;
    private RelativeLayout nextQuestBtnSecond;
    int currentQuestion = 0;
    private TextView ansForDescriptive, ansForDescriptiveSecond;
    private LinearLayout watchAdsButton;

    private ProgressBar progressBar;

    private TextView gemsNo;


    SessionManager userPrefs;

    private RewardedVideoAd rewardedVideoAd;
    private RelativeLayout solvedAnswerView;
    private RelativeLayout rewardView;

    /**
     * Prefers a loaded Google rewarded ad and falls back to Unity when its ad is ready; when
     * neither is available the call does nothing.
     */
    final void showVideoAds() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else if (UnityAds.isReady()) {
            UnityAds.show(this);

        }
    }

    /**
     * Stays -1 until an ad callback sets it: the Google callback stores the reward amount, and the
     * Unity finish callback stores 1.
     */
    int rewardAmount = -1;
    /**
     * Starts at 2, and findViews writes this starting value into hintCountView.
     */
    int hintCount = 2;
    int counter = 0;
    private ProgressBar questionProgressBar;

    @Override
    public void onRewarded(RewardItem reward) {
        // Keeps the amount granted by the Google reward so code outside this callback can check
        // whether a reward arrived.
        rewardAmount = reward.getAmount();
        Log.e("sdfjsklfsdf", "google reward success " + rewardAmount);
    }

    /* Google Ad Callbacks*/
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A Google rewarded ad can be shown only once, so a new one is requested as soon as the
        // old one closes.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.e("sdfjsklfsdf", "google reward video completed " + rewardAmount);
    }


    /**
     * Takes the ad unit id from string resources; called from onResume and after each close, so an
     * ad is usually ready when showVideoAds runs.
     */
    private void loadRewardedVideoAd() {
        rewardedVideoAd.loadAd(getResources().getString(R.string.google_meet_with_people_video_ad),
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.e("sdfjsklfsdf", "onRewardedVideoStarted success " + rewardAmount);
    }

    /* Unity Ad call backs*/

    @Override
    public void onUnityAdsStart(String s) {
        Log.e("sdfjsklfsdf", "onUnityAdsStart success " + rewardAmount);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        // Set to 1 for every finish state that Unity reports, with no check of the state.
        rewardAmount = 1;

        Log.e("sdfjsklfsdf", "unity reward success " + rewardAmount);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    @Override
    public void onUnityAdsReady(String s) {
        Log.e("sdfjslkdfs", "unity ad is ready " + s);
    }

    Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_solve_qn_a);
        firestore = FirebaseFirestore.getInstance();
        userPrefs = new SessionManager(this);
        // Reads the launch extras: clickedPosition defaults to 1, isLevelCleared to false and
        // levelCost to 0; the string extras become null when absent.
        currentLevel = getIntent().getStringExtra("current_level");
        clickedPosition = getIntent().getIntExtra("clicked_position", 1);
        otherUserName = getIntent().getStringExtra("other_user_name");
        isLevelCleared = getIntent().getBooleanExtra("is_level_cleared", false);
        questArrayJson = getIntent().getStringExtra("questArray");
        solvedQuestionsJson = getIntent().getStringExtra("solved_questions");
        levelCost = getIntent().getLongExtra("level_cost", 0);
        Log.e("dskfsfsfsfd", "this is my user id " + userPrefs.getUserId() + " this is other user id " + otherUserName + " current level " + currentLevel);
        // Must run before bindClickListeners and before marginView is read on the next lines,
        // since both use the view fields that it assigns.
        findViews();
        bindClickListeners();
        ViewGroup.LayoutParams params = marginView.getLayoutParams();
        // Sets the spacer height to screen height / 4.5, rounded: a 1920 px screen gives 426.67,
        // which rounds to 427. The params object is changed in place.
        params.height = Long.valueOf(Math.round(userPrefs.getScreenHeight() / 4.5)).intValue();


        // The summary list is always set up, because both the review mode and the end of a fresh
        // run show it.
        summaryAdapter = new SolvedQaAdapter(this, questions);
        solveQuestionList.setHasFixedSize(true);
        solveQuestionList.setItemViewCacheSize(20);
        solveQuestionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        solveQuestionList.setAdapter(summaryAdapter);

        // The option lists and their adapters are built only for a fresh run; review mode shows
        // only the summary list.
        if (!isLevelCleared) {
            layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_slid_form_bottom);

            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            optionAdapter = new OptionAdapter(options, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(optionAdapter);
            recyclerView.setLayoutAnimation(layoutAnimation);


            recyclerViewSecond.setHasFixedSize(true);
            recyclerViewSecond.setItemViewCacheSize(20);
            // Both adapters wrap the same options list, so one fill serves whichever layout is
            // visible; question parity picks which adapter to notify.
            optionAdapterSecond = new OptionAdapter(options, this);
            recyclerViewSecond.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerViewSecond.setAdapter(optionAdapterSecond);
            recyclerViewSecond.setLayoutAnimation(layoutAnimation);

            Log.e("flsdfjlsfsf", "in user solve activity current level " + currentLevel);
            currentQuestion = 0;
        }
        loadInterstitialAd();
        // Runs last, because showing the first question needs the adapters and views set up above.
        loadQuestions();
    }

    private void findViews() {
        hintCountView = findViewById(R.id.hint_count);
        // Shows the starting hint count of 2.
        hintCountView.setText("" + hintCount);
        marginView = findViewById(R.id.margin_view);
        questionProgressBar = findViewById(R.id.question_progress_bar);
        ansForDescriptive = findViewById(R.id.ans_for_descriptive);
        ansForDescriptiveSecond = findViewById(R.id.ans_for_descriptive_second);
        progressBar = findViewById(R.id.progress_bar);
        firstLayout = findViewById(R.id.first_layout);
        cancelButton = findViewById(R.id.cancel);
        questionText = findViewById(R.id.question_text);
        recyclerView = findViewById(R.id.recycler_view);
        nextQuestBtn = findViewById(R.id.next_quest_btn);
        secondLayout = findViewById(R.id.second_layout);
        questionTextSecond = findViewById(R.id.question_text_second);
        recyclerViewSecond = findViewById(R.id.recycler_view_second);
        nextQuestBtnSecond = findViewById(R.id.next_quest_btn_second);
        solvedAnswerView = findViewById(R.id.solved_question_ans);
        solveQuestionList = findViewById(R.id.solve_question_list);

        questionView = findViewById(R.id.question_view);
        rewardView = findViewById(R.id.reward_view);

        hintButton = findViewById(R.id.answer_hint);
        looseText = findViewById(R.id.loose_text);
        trophyView = findViewById(R.id.trophy);
        starLayout = findViewById(R.id.star_layout);
        thirdStar = findViewById(R.id.third_star);
        firstStar = findViewById(R.id.first_star);
        secondStar = findViewById(R.id.second_star);
        userScore = findViewById(R.id.user_score);
        bonusMessage = findViewById(R.id.got_bonus_msg_pack);
        gemBonusIcon = findViewById(R.id.gem_bonus);
        gemsNo = findViewById(R.id.gems_no);
        watchAdsButton = findViewById(R.id.watch_ads);
        textLayout = findViewById(R.id.text_l);
        coinNo = findViewById(R.id.coin_no);
        text2x = findViewById(R.id.text_2x);
        continueButton = findViewById(R.id.continue_btn);
    }

    @Override
    protected void onResume() {
        // Gets the rewarded ad instance and initializes Unity on every resume, then requests a
        // Google ad, so ads are prepared again after the activity comes back.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Boolean.valueOf on the resource string gives true only for "true" in any letter case;
        // any other text turns test mode off.
        UnityAds.initialize(this, getResources().getString(R.string.unity_ad_app_id), this, Boolean.valueOf(getResources().getString(R.string.is_test_mode)));
        loadRewardedVideoAd();
        super.onResume();
    }

    /**
     * Scores the question at currentQuestion using the 1-based selectedOption (or yesNoSelection
     * for type 4) and stores the player's pick on the model. It then moves the index forward and
     * calls showCurrentQuestion, which switches to the result screen once the index reaches the
     * question count.
     */
    final void nextQuestion() {
        if (currentQuestion < questions.size()) {
            boolean questionAnswered = false;
            AnsQuestUserModel currentQuest = questions.get(currentQuestion);
            // Objective answers are stored as 1 to 4 for options A to D, so they compare directly
            // with the 1-based row the player tapped.
            if (currentQuest.getQuestType() == 1) {
                /* objective question type*/
                questions.get(currentQuestion).setUserAnsSelected(selectedOption);
                if (currentQuest.getAnsSelected() == selectedOption) {
                    correctCount++;
                    questionAnswered = true;
                } else {
                    questionAnswered = false;

                }
            } else if (currentQuest.getQuestType() == 2) {
                // Yes/no answers are stored offset by 4 (5 yes, 6 no). With a stored 6, tapping
                // the second row gives selectedOption 2, and 6 - 4 = 2 scores it correct.
                questions.get(currentQuestion).setUserAnsSelected(selectedOption + 4);
                /* true false questionType*/
                if ((currentQuest.getAnsSelected() - 4) == selectedOption) {
                    correctCount++;
                    questionAnswered = true;
                } else {
                    questionAnswered = false;

                }

            } else if (currentQuest.getQuestType() == 3) {
                /* decriptive question type*/
                questions.get(currentQuestion).setUserAnsSelected(selectedOption);

                // The correct range comes from the word count of the descriptive answer and
                // overwrites the stored answer: 42 words gives bucket 2, so only the second row
                // (30 to 50 words) scores.
                if (currentQuest.getDescriptiveAnsLength() <= 30) {
                    /* user ans length is up to 30 words */
                    questions.get(currentQuestion).setAnsSelected(1);
                    if (selectedOption == 1) {
                        correctCount++;
                        questionAnswered = true;
                    } else {
                        questionAnswered = false;

                    }


                } else if (currentQuest.getDescriptiveAnsLength() <= 50) {
                    questions.get(currentQuestion).setAnsSelected(2);
                    if (selectedOption == 2) {
                        correctCount++;
                        questionAnswered = true;

                    } else {
                        questionAnswered = false;

                    }

                } else if (currentQuest.getDescriptiveAnsLength() <= 100) {
                    questions.get(currentQuestion).setAnsSelected(3);
                    if (selectedOption == 3) {
                        correctCount++;
                        questionAnswered = true;

                    } else {
                        questionAnswered = false;

                    }

                } else if (currentQuest.getDescriptiveAnsLength() > 100) {
                    questions.get(currentQuestion).setAnsSelected(4);
                    if (selectedOption == 4) {
                        correctCount++;
                        questionAnswered = true;

                    } else {
                        questionAnswered = false;

                    }
                } else {
                    questionAnswered = false;

                }
            } else if (currentQuest.getQuestType() == 4) {
                /* yes no and descriptive; counted in the score but not marked as answered correctly */
                questions.get(currentQuestion).setUserAnsSelected(yesNoSelection + 4);
                // Only the yes/no part is scored here; the range row picked for a type 4 question
                // is not checked.
                if (yesNoSelection > 0) {
                    if (currentQuest.getAnsSelected() - 4 == yesNoSelection) {
                        correctCount++;

                    } else {
                        questionAnswered = false;

                    }
                } else {
                    questionAnswered = false;

                }

            } else {
                questionAnswered = false;

            }
            // Removing the model and re-adding it at the same index keeps the list order; the flag
            // set on the model is what the summary reads.
            if (questionAnswered) {
                currentQuest.setAnsweredCorrectly(true);
                questions.remove(currentQuestion);
                questions.add(currentQuestion, currentQuest);
            }
        }
        // The index moves forward even past the last question, so showCurrentQuestion sees
        // currentQuestion equal to the question count and shows the results.
        if (currentQuestion <= questions.size()) {
            currentQuestion++;
            showCurrentQuestion();
        }
    }

    final void noOp() {

    }

    /**
     * Each listener gets this activity. Those classes are in the same package, so they can call
     * the non-private final methods here, such as nextQuestion or showCorrectAnswerHint.
     */
    private void bindClickListeners() {
        continueButton.setOnClickListener(new ContinueClickListener(this));
        watchAdsButton.setOnClickListener(new NoOpClickListener(this));
        hintButton.setOnClickListener(new HintClickListener(this));
        nextQuestBtn.setOnClickListener(new UserSolveQnaOptionCheckClick(this));
        nextQuestBtnSecond.setOnClickListener(new UserSolveQnaOptionCheckClickTwo(this));
    }


    /*1->objective
     *2->true false
     *3->descriptive
     * 4->yesNo and descriptive*/
    final void showCorrectAnswerHint() {

        // Maps the correct answer to a 1-based option row. Yes/no values 5 and 6 become rows 1 and
        // 2, and a descriptive answer is recomputed from its word count: 75 words gives row 3.
        int ansId = questions.get(currentQuestion).getAnsSelected();
        if (ansId > 4) {
            /* yes (5) and no (6) are the first two rows */
            ansId = ansId - 4;
        } else if (questions.get(currentQuestion).getQuestType() == 3) {
            int words = questions.get(currentQuestion).getDescriptiveAnsLength();
            ansId = words <= 30 ? 1 : words <= 50 ? 2 : words <= 100 ? 3 : 4;
        }

        Log.e("djfskfssf", "this is current quest no " + currentQuestion + " correct ans " + ansId);

        // A row below 1 highlights the first row, and a row past the end of the list is clamped to
        // the last row, so the list lookup stays in bounds for a non-empty list.
        if (ansId <= 0) {
            ansId = 0;
            options.get(ansId).setHintDisplay(true);

        } else if (options.size() >= ansId) {
            options.get(ansId - 1).setHintDisplay(true);

        } else {
            ansId = options.size();
            options.get(ansId - 1).setHintDisplay(true);
        }
        // Even question indexes use the first layout and odd ones the second, matching
        // showCurrentQuestion.
        if (currentQuestion % 2 == 0) {

            optionAdapter.notifyDataSetChanged();
        } else {

            optionAdapterSecond.notifyDataSetChanged();
        }
        // After half a second, passes the chosen row (already clamped) to SolveHintRunnable.
        new Handler().postDelayed(new SolveHintRunnable(this, ansId), 500);
    }


    /**
     * Reads one of two JSON formats. A review of a solved level uses saved entries that hold the
     * player's pick and the result; a fresh run uses source questions whose word counts are
     * computed here. A JSONException ends parsing, so questions parsed before it stay in the list
     * and nothing is shown.
     */
    private void loadQuestions() {
        try {
            // Review mode needs the saved array as well as the cleared flag; otherwise the source
            // questions are parsed, even for a cleared level.
            if (isLevelCleared && solvedQuestionsJson.length() > 1) {
                JSONArray questArray = new JSONArray(solvedQuestionsJson);
                JSONObject questionObject = new JSONObject();
                Log.e("sdjfklfsd", "this is complete array " + questArray);
                for (int i = 0; i < questArray.length(); i++) {
                    questionObject = questArray.getJSONObject(i);
                    Log.e("sdjfklfsd", "this is current object " + questionObject);
                    AnsQuestUserModel tempQuest = new AnsQuestUserModel();
                    tempQuest.setQuestion(questionObject.getString("question"));
                    tempQuest.setQuestion_hint("");
                    tempQuest.setQuestType(questionObject.getInt("question_type"));
                    tempQuest.setOptionAText(questionObject.getString("option_a"));
                    tempQuest.setOptionBText(questionObject.getString("option_b"));
                    tempQuest.setOptionCText(questionObject.getString("option_c"));
                    tempQuest.setOptionDText(questionObject.getString("option_d"));
                    tempQuest.setUserAnsSelected(questionObject.getInt("user_selected_ans"));
                    tempQuest.setAnsSelected(questionObject.getInt("correct_ans"));
                    tempQuest.setDescriptiveAns(questionObject.getString("descriptiveAns"));
                    tempQuest.setDescriptiveAnsLength(questionObject.getInt("descriptiveAnsLength"));
                    tempQuest.setAnsweredCorrectly(questionObject.getBoolean("isAnsweredCorrectly"));
                    questions.add(tempQuest);
                }
                showScoreView();
                summaryAdapter.notifyDataSetChanged();
            } else {
                // Source entries use different keys from the saved format, and the descriptive
                // answer's word count is computed with countWords when each entry is parsed.
                JSONArray questArray = new JSONArray(questArrayJson);
                Log.e("flsdfjlsfsf", "in user solve question activity quest array" + questArray);
                JSONObject questionObject = new JSONObject();
                for (int i = 0; i < questArray.length(); i++) {
                    questionObject = questArray.getJSONObject(i);
                    questions.add(new AnsQuestUserModel(questionObject.getString("question"),
                            questionObject.getInt("quest_type"),
                            questionObject.getString("question_option_A"),
                            questionObject.getString("question_option_B"),
                            questionObject.getString("question_option_C"),
                            questionObject.getString("question_option_D"),
                            questionObject.getString("question_des_answer"),
                            questionObject.getInt("question_answer_selected"),
                            countWords(questionObject.getString("question_des_answer"))));
                }
                // A cleared level without saved answers still goes to the summary, which then has
                // no picks for the player.
                if (!isLevelCleared)
                    showCurrentQuestion();
                else
                    showScoreView();

                questionProgressBar.setMax(questions.size());
                // Runs after the first question is shown, so the bar starts one step filled
                // instead of the 0 that showCurrentQuestion set.
                questionProgressBar.setProgress(1);
            }
        } catch (JSONException e) {
            // Only the message is logged; the screen stays as it was.
            Log.e("sdjflksdf", "this is erorr " + e.getMessage());
        }
    }

    private RelativeLayout secondLayout;
    private RelativeLayout firstLayout;
    private ImageView cancelButton;
    private ImageView hintButton;
    private TextView questionText;
    private RelativeLayout questionView;
    private View marginView;


    /*Facebook interstitial ad*/
    private void loadInterstitialAd() {
        // The placement id comes from string resources, and UserSolveQnaAdListener receives the
        // ad's load and interaction events.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_ads_between_question));
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new UserSolveQnaAdListener(this));
        interstitialAd.loadAd();
    }

    long rubyBonus = 0;
    private long levelCost;
    long gemBonus = 0;
    long coinReward = 0;

    /**
     * Subtracts the hint price from the cached diamond balance, saves the result to the session
     * prefs at once, then writes it under user_owns/<userId>/currency. With 50 diamonds and a
     * price of 10, both become 40. The balance is not checked here.
     */
    final void deductDiamonds() {
        HashMap<String, Object> currencyval = new HashMap<>();
        Log.e("sdfjsklfsdf", "this is current diamond no " + userPrefs.getDiamonds());
        // updateChildren replaces only the diamonds key, so other currency fields on the node keep
        // their values.
        currencyval.put("diamonds", userPrefs.getDiamonds() - GameConstants.hintDiamondPrice);
        userPrefs.setDiamonds(userPrefs.getDiamonds() - GameConstants.hintDiamondPrice);
        DatabaseReference currencyRef = FirebaseDatabase.getInstance().getReference();
        // The local balance is already lowered before this write finishes;
        // HintCountCompleteListener handles the result.
        currencyRef.child("user_owns").child(userPrefs.getUserId()).child("currency").updateChildren(currencyval).addOnCompleteListener(new HintCountCompleteListener(this));

    }

    final void scheduleTimeout() {
        // 60000 ms is one minute; the Handler posts to the looper of the calling thread, and the
        // runnable keeps a reference to this activity.
        new Handler().postDelayed(new ShowInterstitialAdRunnable(this), 60000);
    }

    boolean hasBonus = false;
    /**
     * 1-based row of the last tapped option, set by selectOption and read by nextQuestion.
     */
    private int selectedOption;


    /**
     * Gate between questions: showCurrentQuestion sets it false when it shows a question, and
     * selectOption sets it true again. It starts true so the first question can show.
     */
    boolean canSelectOption = true;

    /**
     * Shows the question at currentQuestion, or the results once the index passes the end. A new
     * question is shown only if an option was tapped since the last one was shown; otherwise a
     * toast asks for a choice.
     */
    private void showCurrentQuestion() {
        Log.e("shfksjfsf", "this is curernt quest numb " + currentQuestion);
        if (currentQuestion < questions.size()) {
            // Returning here leaves the current layout on screen.
            if (!canSelectOption) {
                AppHelper.showToast(this, "You need to choose any one of the option", false);
                return;
            } else {
                canSelectOption = false;
            }
            options.clear();
            yesNoSelection = -1;
            ansForDescriptive.setVisibility(View.GONE);
            ansForDescriptiveSecond.setVisibility(View.GONE);
            questionProgressBar.setProgress(currentQuestion);
            progressBar.setVisibility(View.GONE);

            AnsQuestUserModel currentQuest = questions.get(currentQuestion);
            // Row order sets the answer numbering: objective rows are A to D, and yes/no questions
            // get two fixed rows.
            if (currentQuest.getQuestType() == 1) {
                options.add(new SolveQuestionOptionModel(currentQuest.getOptionAText(), false));
                options.add(new SolveQuestionOptionModel(currentQuest.getOptionBText(), false));
                options.add(new SolveQuestionOptionModel(currentQuest.getOptionCText(), false));
                options.add(new SolveQuestionOptionModel(currentQuest.getOptionDText(), false));

            } else if (currentQuest.getQuestType() == 2) {
                options.add(new SolveQuestionOptionModel("Yes", false));
                options.add(new SolveQuestionOptionModel("No", false));

            } else if (currentQuest.getQuestType() == 3) {
                options.add(new SolveQuestionOptionModel("10 words to 30 words", false));
                options.add(new SolveQuestionOptionModel("30 words to 50 words", false));
                options.add(new SolveQuestionOptionModel("50 words to 100 words", false));
                options.add(new SolveQuestionOptionModel("More then 100 words", false));
            } else if (currentQuest.getQuestType() == 4) {
                // Type 4 rows: 0 yes, 1 no, 2 a blank spacer, 3 to 6 the word ranges; selectOption
                // depends on yes and no being rows 0 and 1.
                options.add(new SolveQuestionOptionModel("Yes", false));
                options.add(new SolveQuestionOptionModel("No", false));
                options.add(new SolveQuestionOptionModel("", false));
                options.add(new SolveQuestionOptionModel("10 words to 30 words", false));
                options.add(new SolveQuestionOptionModel("30 words to 50 words", false));
                options.add(new SolveQuestionOptionModel("50 words to 100 words", false));
                options.add(new SolveQuestionOptionModel("More then 100 words", false));
            }

            // Alternates two layouts so each new question can animate in while the other layout is
            // hidden.
            if (currentQuestion % 2 == 0) {

                optionAdapter.notifyDataSetChanged();
                recyclerView.scheduleLayoutAnimation();
                secondLayout.setVisibility(View.GONE);
                AnimationHelper.animateView(this, firstLayout);
                questionText.setText(currentQuest.getQuestion());
                if (currentQuest.getQuestType() == 3) {
                    ansForDescriptive.setVisibility(View.VISIBLE);
                    // Any value other than "Female" in any letter case, including the starting
                    // empty string, gives the "he" wording.
                    if (userGender.equalsIgnoreCase("Female")) {
                        ansForDescriptive.setText("Tell how big this ans can she write in range?");
                    } else {
                        ansForDescriptive.setText("Tell how big this ans can he write in range?");
                    }
                } else if (currentQuest.getQuestType() == 4) {
                    ansForDescriptive.setVisibility(View.VISIBLE);
                    if (userGender.equalsIgnoreCase("Female")) {
                        ansForDescriptive.setText("Select yes or no and Tell how big this ans can she write in range?");
                    } else {
                        ansForDescriptive.setText("Select yes or no and Tell how big this ans can he write in range?");
                    }

                }

            } else {

                optionAdapterSecond.notifyDataSetChanged();
                recyclerViewSecond.scheduleLayoutAnimation();
                firstLayout.setVisibility(View.GONE);
                AnimationHelper.animateView(this, secondLayout);
                questionTextSecond.setText(currentQuest.getQuestion());
                if (currentQuest.getQuestType() == 3) {
                    ansForDescriptiveSecond.setVisibility(View.VISIBLE);
                    if (userGender.equalsIgnoreCase("Female")) {
                        ansForDescriptiveSecond.setText("Tell how big this ans can she write in given range?");
                    } else {
                        ansForDescriptiveSecond.setText("Tell how big this ans can he write in given range?");
                    }

                } else if (currentQuest.getQuestType() == 4) {
                    ansForDescriptiveSecond.setVisibility(View.VISIBLE);
                    if (userGender.equalsIgnoreCase("Female")) {
                        ansForDescriptiveSecond.setText("Select yes or no and Tell how big this ans can she write in given range?");

                    } else {
                        ansForDescriptiveSecond.setText("Select yes or no and Tell how big this ans can he write in given range?");
                    }
                }
            }
        } else {
            // The results view is made visible before calculateReward fills in its stars and
            // numbers.
            showResultView();
            calculateReward();
            Log.e("kjsfsklfssf", "level finished score " + correctCount);

        }

    }

    /**
     * Shows the summary and the reward panel together, for the end of a fresh run.
     */
    private void showResultView() {
        solvedAnswerView.setVisibility(View.VISIBLE);
        questionView.setVisibility(View.GONE);
        rewardView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the summary, with the reward panel hidden, for reviewing a solved level.
     */
    final void showScoreView() {
        summaryAdapter.notifyDataSetChanged();
        solvedAnswerView.setVisibility(View.VISIBLE);
        questionView.setVisibility(View.GONE);
        rewardView.setVisibility(View.GONE);
    }

    /**
     * Reads the current user's document from Users. On failure both listeners run, since a
     * complete listener is called for success and failure alike.
     */
    final void loadUserDocument() {


        firestore.collection("Users").document(userPrefs.getUserId()).get()
                .addOnFailureListener(new UserSolveQnAFailureLogger(this))
                .addOnCompleteListener(new UserRewardUpdateListener(this));
    }


    TextView hintCountView;

    /**
     * Makes one get of the communication document for the other user, under the current user's
     * reference; the same listener object handles success and failure.
     */
    final void listenCommunication() {
        UserSolveQnAMessageLeftListener listener = new UserSolveQnAMessageLeftListener(this);
        FirestoreRefs.getCommunicationRef(this, userPrefs.getUserId()).document(otherUserName).get()
                .addOnSuccessListener(listener).addOnFailureListener(listener);

    }

    /**
     * For a fresh run, works out the whole-number percentage correct, picks a tier, colours the
     * stars and sets the coin, gem and ruby fields, then loads the other user's document with the
     * results.
     */
    private void calculateReward() {
        if (isLevelCleared) {
            showScoreView();
        } else {
            // Integer division truncates: 2 of 3 gives 66, and 7 of 9 gives 77.
            int correctAnsWeightage = (correctCount * 100) / questions.size();
            int rewardType = 0;
            long reward = 0;
            looseText.setVisibility(View.GONE);
            gemsNo.setVisibility(View.GONE);
            Log.e("sfdsklfjsflk", "this is no of correct ans " + correctCount + " this is level cost " + levelCost);
            // 50 to 75 gives one star, 1 gem and 1.2x the level cost. 76 to 90 gives two stars, 5
            // gems and 1.5x. 91 to 100 gives three stars, 1 ruby and 2x. Lower scores give 2 coins
            // per correct answer.
            if (correctAnsWeightage >= 50 && correctAnsWeightage <= 75) {
                // 1.2x coins and 1 gem is rewarded
                gemBonusIcon.setImageResource(R.drawable.ic_diamond_colored);
                firstStar.setColorFilter(ContextCompat.getColor(this, R.color.yellow_500), PorterDuff.Mode.SRC_IN);
                secondStar.setColorFilter(ContextCompat.getColor(this, R.color.grey_700), PorterDuff.Mode.SRC_IN);
                thirdStar.setColorFilter(ContextCompat.getColor(this, R.color.grey_700), PorterDuff.Mode.SRC_IN);
                hasBonus = true;
                gemBonus = 1;
                gemsNo.setVisibility(View.VISIBLE);
                gemsNo.setText("" + gemBonus);
                // Math.round on the scaled cost: a level cost of 25 gives 30 here.
                reward = Math.round(levelCost * 1.2);
                rewardType = 1;


            } else if (correctAnsWeightage > 75 && correctAnsWeightage <= 90) {
                // 1.5x coins and 5 gems are rewarded
                gemBonusIcon.setImageResource(R.drawable.ic_diamond_colored);
                firstStar.setColorFilter(ContextCompat.getColor(this, R.color.yellow_500), PorterDuff.Mode.SRC_IN);
                secondStar.setColorFilter(ContextCompat.getColor(this, R.color.yellow_500), PorterDuff.Mode.SRC_IN);
                thirdStar.setColorFilter(ContextCompat.getColor(this, R.color.grey_700), PorterDuff.Mode.SRC_IN);
                rewardType = 2;
                hasBonus = true;
                gemBonus = 5;

                gemsNo.setVisibility(View.VISIBLE);
                gemsNo.setText("" + gemBonus);
                reward = Math.round(levelCost * 1.5);


            } else if (correctAnsWeightage > 90 && correctAnsWeightage <= 100) {
                // 2x coins and 1 ruby is rewarded
                gemBonusIcon.setImageResource(R.drawable.ic_ruby_colored);
                firstStar.setColorFilter(ContextCompat.getColor(this, R.color.yellow_500), PorterDuff.Mode.SRC_IN);
                secondStar.setColorFilter(ContextCompat.getColor(this, R.color.yellow_500), PorterDuff.Mode.SRC_IN);
                thirdStar.setColorFilter(ContextCompat.getColor(this, R.color.yellow_500), PorterDuff.Mode.SRC_IN);
                hasBonus = true;
                rewardType = 3;

                rubyBonus = 1;
                gemsNo.setVisibility(View.VISIBLE);
                gemsNo.setText("" + rubyBonus);
                reward = Math.round(levelCost * 2);

            } else {

                // nothing rewarded
                gemBonusIcon.setColorFilter(ContextCompat.getColor(this, R.color.overlay_dark_40), PorterDuff.Mode.SRC_IN);
                trophyView.setColorFilter(ContextCompat.getColor(this, R.color.overlay_dark_40), PorterDuff.Mode.SRC_IN);
                firstStar.setColorFilter(ContextCompat.getColor(this, R.color.grey_700), PorterDuff.Mode.SRC_IN);
                secondStar.setColorFilter(ContextCompat.getColor(this, R.color.grey_700), PorterDuff.Mode.SRC_IN);
                thirdStar.setColorFilter(ContextCompat.getColor(this, R.color.grey_700), PorterDuff.Mode.SRC_IN);
                hasBonus = false;
                rewardType = 0;
                // A failed run lowers the level index by one; updateCommunication later stores
                // this value as max_uncovered_level.
                clickedPosition = clickedPosition - 1;
                reward = correctCount * 2;
                looseText.setVisibility(View.VISIBLE);


            }

            coinNo.setText("" + reward);
            userScore.setText("" + correctAnsWeightage);
            // The bonus text is 15 times the level position: position 3 shows "Got 45". Failed
            // runs always show "Got 0".
            if (hasBonus)
                bonusMessage.setText("Got " + (clickedPosition * 15));
            else
                bonusMessage.setText("Got 0");


            coinReward = reward;
            int finalCorrectAnswPercentage = correctAnsWeightage;
            int finalRewardType = rewardType;
            long finalReward = reward;
            // The tier, the percentage and the coin reward go to OtherUserInfoListener, together
            // with this activity for any further updates.
            firestore.collection("Users").document(otherUserName).get().addOnCompleteListener(new OtherUserInfoListener(this, finalRewardType, finalCorrectAnswPercentage, finalReward));
        }

    }

    public void showQuestionDescription(int position) {
        showDescriptionDialog(this, questions.get(position), position);
    }

    /**
     * Merge-writes the remaining message count and the reached level to the communication
     * document, so other fields on that document keep their values.
     */
    final void updateCommunication(long messageLeft) {

        HashMap<String, Object> requestObj = new HashMap<>();
        requestObj.put("current_user_message_left", messageLeft);
        requestObj.put("max_uncovered_level", clickedPosition);

        // UserSolveQnAUpdateListener is called when the write completes.
        FirestoreRefs.getCommunicationRef(this, userPrefs.getUserId()).document(otherUserName).set(requestObj, SetOptions.merge()).addOnCompleteListener(new UserSolveQnAUpdateListener(this));

    }


    /*1->objective
     *2->true false
     *3->descriptive
     * 4->yesNo and descriptive*/
    public void selectOption(int currentQuestOptionSelected) {
        Log.e("hfksfsfdf", "selecting option position " + currentQuestOptionSelected + " option list size " + options.size());
        Log.e("hfksfsfdf", "currentQuestionNumb " + currentQuestion + " quest List size " + questions.size());
        try {
            canSelectOption = true;
            // Falls back to index 0 if currentQuestion is below zero. Indexes at or past the end
            // skip the selection.
            int quest_pos = currentQuestion > 0 ? currentQuestion : 0;
            if (quest_pos < questions.size()) {
                AnsQuestUserModel currentQuest = questions.get(quest_pos);
                // Clears every row's selection and puts each model back at the same index. For
                // type 4, a tap on row 0 or 1 is recorded as yesNoSelection 1 or 2.
                for (int i = 0; i < options.size(); i++) {
                    SolveQuestionOptionModel tempQuestModel = options.get(i);
                    tempQuestModel.setSelected(false);
                    options.remove(i);
                    options.add(i, tempQuestModel);
                    // A tap on a range row of a type 4 question leaves yesNoSelection unchanged,
                    // so the earlier yes/no pick is kept.
                    if (currentQuest.getQuestType() == 4) {
                        /* yes-no-des question: a yes/no pick (1 yes, 2 no) is kept while a range is picked */
                        if (i < 2 && i == currentQuestOptionSelected) {
                            yesNoSelection = i + 1;
                        }
                    } else {
                        // Non-type-4 questions never keep a yes/no pick.
                        yesNoSelection = -1;
                    }
                }
                // Converts the 0-based row to the 1-based numbering used when scoring.
                selectedOption = currentQuestOptionSelected + 1;
                if (currentQuest.getQuestType() == 4) {
                    Log.e("hfksfsfdf", "question is des yes no " + currentQuestOptionSelected + " CurrentQuestOptionSelected " + selectedOption + " OptionList.size() " + options.size());
                    // For type 4, a range tap after a yes/no pick marks the yes/no row again, so
                    // two rows show as selected. Example: tap No (yesNoSelection 2), then row 4
                    // (selectedOption 5); rows 1 and 4 end up selected.
                    if (selectedOption > 2 && yesNoSelection > 0) {
                        SolveQuestionOptionModel yesNoOption = options.get(yesNoSelection - 1);
                        yesNoOption.setSelected(true);

                        // yesNoSelection is 1 or 2 here, so the model is put back at row 0 or 1 of
                        // the seven-row list.
                        if (options.size() <= yesNoSelection - 1) {
                            options.remove(options.size() - 1);
                            options.add(options.size() - 1, yesNoOption);
                        } else if (yesNoSelection - 1 <= 0) {
                            options.remove(0);
                            options.add(0, yesNoOption);
                        } else {
                            options.remove(yesNoSelection - 1);
                            options.add(yesNoSelection - 1, yesNoOption);

                        }
                        if (quest_pos % 2 == 0) {

                            optionAdapter.notifyDataSetChanged();
                        } else {
                            optionAdapterSecond.notifyDataSetChanged();
                        }
                    }
                }
                // Marks the tapped row and notifies the adapter of the visible layout. A row
                // outside the list throws, and the catch below logs it.
                SolveQuestionOptionModel tempQuestModel = options.get(currentQuestOptionSelected);
                tempQuestModel.setSelected(true);

                options.remove(currentQuestOptionSelected);
                options.add(currentQuestOptionSelected, tempQuestModel);

                if (quest_pos % 2 == 0) {
                    optionAdapter.notifyDataSetChanged();
                } else {
                    optionAdapterSecond.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            Log.e("sfsdkffsd", "this is error " + e.getMessage());
        }
    }

    /**
     * Counts the tokens left after splitting on runs of whitespace: "hello  world" gives 2. Null
     * or empty text gives 0. Leading whitespace adds an empty first token, so " a b" gives 3.
     */
    public static int countWords(String s) {
        if (s == null || s.isEmpty()) {
            return 0;
        } else {
            //Separates all words from string by whiteSpaces and stores them in an array.
            String[] words = s.split("\\s+");
            return words.length;//returns length of that array, which is equal to the number of words in that String.
        }
    }

    /**
     * Builds the hint purchase dialog with video, purchase and cancel targets. Each listener gets
     * this activity and the dialog, so it can act and then dismiss it.
     */
    final void showHintPurchaseDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.purchase_hint_dialog, null);
        ImageView cancel = view.findViewById(R.id.Cancel_dialog);
        RelativeLayout videoAds = view.findViewById(R.id.video_ads);
        RelativeLayout purchaseItem = view.findViewById(R.id.purchase_item);

        builder.setView(view);
        AlertDialog dialog = builder.create();
        videoAds.setOnClickListener(new SolveVideoAdClickListener(this, dialog));
        purchaseItem.setOnClickListener(new SolvePurchaseClickListener(this, dialog));
        cancel.setOnClickListener(new SolveDismissClickListener(this, dialog));
        dialog.show();
    }


    /**
     * Shows the question, its hint text and the descriptive answer. Questions rebuilt from saved
     * answers have an empty hint, so that line is blank for them.
     */
    private void showDescriptionDialog(Activity context, AnsQuestUserModel question, int res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.view_description_dialog, null);
        TextView ansDescriptive = view.findViewById(R.id.descriptive_answer);
        TextView questText = view.findViewById(R.id.question);
        TextView questResponse = view.findViewById(R.id.question_response);
        TextView cancel = view.findViewById(R.id.cancel);
        questText.setText(question.getQuestion());
        questResponse.setText(question.getQuestion_hint());
        ansDescriptive.setText(question.getDescriptiveAns());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
        dialog.show();
    }
}
