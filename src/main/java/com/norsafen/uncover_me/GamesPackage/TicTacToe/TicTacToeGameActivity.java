/*
 * Runs an online tic-tac-toe match between the local user and an opponent through a Firebase
 * Realtime Database node that both devices share. onCreate reads the opponent and the role from
 * the intent, builds and clears the node path, wires the cells and buttons, and attaches a value
 * listener. makeMove writes a chosen cell to the node. switchTurn draws a mark, flips the turn and
 * asks WinChecker for a win, or counts a draw, and either opens the result dialog. resetRound
 * clears the board for the next round and loads an interstitial every fifth round. Each cell's
 * view id holds its mark.
 */
package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.SessionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.DrawableTypeRequest;

import com.crashlytics.android.Crashlytics;
import io.fabric.sdk.android.Fabric;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.norsafen.uncover_me.Activities.MainActivity;
import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class TicTacToeGameActivity  extends AppCompatActivity {

    /**
     * Cells are stored row by row at indexes 0 to 8, found by the ids block_1 to block_9.
     * WinChecker reads each cell's view id as its mark.
     */
    private ImageView[] boardCells=new ImageView[9];
    private TextView displayBoard;
    /**
     * Counts calls to handleBackPress. Nothing in this class clears it, so after the first call
     * every later call leaves.
     */
    private int  exitPressCount=0;
    private TextView firstScore, secondScore;
    /**
     * Round wins per slot, raised in showResultDialog. A cross win counts for the second slot and
     * a circle win for the first.
     */
    private int firstUserWins,secondUserWins;

    private MediaPlayer backgroundMusic;

    /**
     * True while the local user may move. It starts equal to isAccepter, so the accepter moves
     * first, and switchTurn flips it on every mark placed.
     */
    boolean isMyTurn;
    /**
     * Marks placed this round. Reaching TOTAL_BUTTONS without a line is a draw.
     */
    private int movesPlayed = 0;
    private LinearLayout  messageOtherUserLayout;
    private TextView messageActionText;
    private AdView bottomAdView;
    private boolean isFormGlobal;
    SessionManager userSession;
    AlertDialog dialog;
    InterstitialAd interstitialAd;
    /**
     * Static, so the round count carries over between instances of this activity in the same
     * process. resetRound uses it to space out interstitial ads.
     */
    private static int gameCount;
    /*<<<<<<<<<<<<<<<<whether this user accepted the game invitation>>>>>>>>>>>>>>>>>>>>*/
    private boolean isAccepter=false;
    /**
     * Kept so that onDestroy can detach it from gameRef.
     */
    private ValueEventListener gameListener;
    /**
     * Holds the database root until onCreate moves it to the node shared by both players.
     */
    DatabaseReference gameRef;
    private FirebaseFirestore firestore;
    /**
     * Opponent uid from the intent extra other_user_id. It is one level of the shared node path.
     */
    String otherUserId;

    /*>>>>>>>>>>these are room game things>>>>>>>>>>>>>>>>>>>>>*/
    private enum Player{
        /**
         * FIRST_USER draws circles and SECOND_USER draws crosses, matching the icons set in
         * setupPlayerViews.
         */
        FIRST_USER,
        SECOND_USER
    }
    /*>>>>>>>>>>>>>user database values>>>>>>>>>>>>*/
    String otherUserName,otherUserPic,otherUserGender;
    /**
     * The first slot always shows the inviter and the second slot the accepter, on both devices,
     * so the accepter always appears as the cross player.
     */
    private CircleImageView firstUserProfileImg,secondUserProfileImg;
    private TextView firstUserName,secondUserName;
    private ImageView firstUserPlayerImg,secondUserPlayerImg,firstUserChance,secondUserChance;
    private RelativeLayout userProfileLayout;
    private AdView bannerAd;
    private String firstUserLabel="First user";
    private String secondUserLabel="Second user";
    /**
     * Must run after setContentView, because every lookup searches the inflated layout. An id
     * missing from it leaves the field null.
     */
    private void findViews(){
        firstScore=findViewById(R.id.first_score);
        secondScore=findViewById(R.id.second_score);
        messageOtherUserLayout=findViewById(R.id.message_other_user);
        messageActionText=findViewById(R.id.message_action_text);
        bottomAdView=findViewById(R.id.bottom_adView);

        userProfileLayout=findViewById(R.id.user_profile_img_layout);
        firstUserProfileImg=findViewById(R.id.first_user_profile_server_img);
        firstUserName=findViewById(R.id.first_user_name);
        firstUserPlayerImg=findViewById(R.id.first_user_player_img);
        firstUserChance=findViewById(R.id.first_user_chance);

        secondUserProfileImg=findViewById(R.id.second_user_profile_server_img);
        secondUserName=findViewById(R.id.second_user_name);
        secondUserPlayerImg=findViewById(R.id.second_user_player_img);
        secondUserChance=findViewById(R.id.second_user_chance);
    }

    /**
     * Loads User_profile_images/<pictureId> from Firebase Storage into the view. Gender picks only
     * the placeholder and error drawable. The builder calls are not chained: each is made on the
     * same request object before into() starts the load. With memory cache skipped and disk cache
     * off, the picture is fetched again on every call.
     */
    private void setUserImage(boolean isFemale, String pictureId, CircleImageView userImageView){

        StorageReference storageRef= FirebaseStorage.getInstance().getReference().child("User_profile_images");
        if (isFemale) {

            DrawableTypeRequest mImageRequest=Glide.with(this)
                    .using(new FirebaseImageLoader())
                    .load(storageRef.child(pictureId));
            mImageRequest.placeholder(R.drawable.women_img);
            mImageRequest.error(R.drawable.women_img);
            mImageRequest.dontAnimate();
            mImageRequest.skipMemoryCache(true);
            mImageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            mImageRequest.into(userImageView);

        }else {
            DrawableTypeRequest mImageRequest=Glide.with(this)
                    .using(new FirebaseImageLoader())
                    .load(storageRef.child(pictureId));
            mImageRequest.placeholder(R.drawable.ic_male_white);
            mImageRequest.error(R.drawable.ic_male_white);
            mImageRequest.dontAnimate();
            mImageRequest.skipMemoryCache(true);
            mImageRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            mImageRequest.into(userImageView);
        }
    }

    /*<<<<<<<<<<<<<<<<<<<<exit dialog is setup here>>>>>>>>>>>>>>>*/
    final void showExitDialog(Activity activity){
        // Stores the dialog in the shared dialog field, the same one showResultDialog uses, so
        // resetRound dismisses whichever was shown last. The exit button gets an
        // ExitButtonListener built from this activity and the given activity.
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.game_exit_dialog, null);
        RelativeLayout exitGame = view.findViewById(R.id.exit_game);
        builder.setView(view);
        dialog = builder.create();
        exitGame.setOnClickListener(new ExitButtonListener(this, activity));
        dialog.show();
    }

    /*>>>>>>>>>>>>>database values ends here>>>>>>>>>>>>>*/
    //Number of cells on the board
    private final int TOTAL_BUTTONS = 9;
    //Current player information
    private Player currentPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tic_tac_toe_game);
        findViews();
        // The banner is built in code and added to banner_container before it loads, so it depends
        // on the layout set just above.
        bannerAd=new AdView(this,getString(R.string.facebook_tic_toc_toe_banner_ad), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer= findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        Fabric.with(this, new Crashlytics());

        gameRef= FirebaseDatabase.getInstance().getReference();
        userSession=new SessionManager(this);
        firestore=FirebaseFirestore.getInstance();
        // Only created here. Loading waits for resetRound, and the listener set in
        // loadInterstitialAd shows the ad.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_ads_between_question));
        backgroundMusic=MediaPlayer.create(this,R.raw.tic_tac_toe_bacground);
        backgroundMusic.setLooping(true);

        otherUserId=getIntent().getStringExtra("other_user_id");
        isFormGlobal=getIntent().getBooleanExtra("is_form_global",false);
        isAccepter=getIntent().getBooleanExtra("is_accepter",false);
        // The accepter takes the first move. setupPlayerViews below reads this value, so it must
        // be set first.
        isMyTurn=isAccepter;

        /* calculate the density of the screen */
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Publishes the display density through MainActivity's static screenDensity field.
        MainActivity.screenDensity = metrics.density;


        AudienceNetworkAds.initialize(this);
        // The intent must carry extras, including other_user_gender, because both are used without
        // a null check. Any gender other than Female, ignoring case, gets the male text and
        // pictures.
        Bundle b=getIntent().getExtras();
        otherUserName=b.getString("other_user_name");
        otherUserPic=b.getString("other_user_pic");
        otherUserGender=b.getString("other_user_gender");
        if (otherUserGender.equalsIgnoreCase("Female")){
            messageActionText.setText("Text her");
        }else {
            messageActionText.setText("Text him");
        }
        messageOtherUserLayout.setOnClickListener(new ChatClickListener(this));

        setupPlayerViews();
        // Both devices address the same node, game/<inviter uid>/tic_tac_toe/<accepter uid>. The
        // accepter puts otherUserId first and the inviter puts its own uid first. For inviter A
        // and accepter B, both end at game/A/tic_tac_toe/B.
        if (isAccepter){
            gameRef=gameRef.child("game").child(""+otherUserId).child("tic_tac_toe").child(userSession.getUid2());
        }else {
            gameRef=gameRef.child("game").child(""+userSession.getUid2()).child("tic_tac_toe").child(otherUserId);

        }
        // Deletes whatever an earlier match left at this node, such as next_move, before the
        // listener is attached.
        gameRef.removeValue();
        setupBoardCells();
        attachGameListener();

        Log.e("jdfjsdkfdf","Game activity is called");

    }
/*<<<<<<<<<<<<<<<<<<<<<<<<onDestroyCalled>>>>>>>>>>>>>>>>>>>>>>>>>>*/
    @Override
    protected void onDestroy() {
        // Deletes the shared node, then detaches the listener. Ads and music are released after
        // that.
        gameRef.removeValue();
        gameRef.removeEventListener(gameListener);
        if (bannerAd!=null){
            bannerAd.destroy();
        }
        if (interstitialAd!=null){
            interstitialAd.destroy();
        }
        // Set to null after release so that the null checks in onPause and onResume hold.
        if (backgroundMusic!=null){
            backgroundMusic.release();
            backgroundMusic=null;
        }
        Log.e("jdfjsdkfdf","Game activity onDestroy is called");
        super.onDestroy();
    }

    /*<<<<<<<<<<<<<<<<<<<<<managing background music>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/
    @Override
    protected void onPause() {
        // Pauses only a track that is playing. onResume restarts it.
        if (backgroundMusic!=null){
            if (backgroundMusic.isPlaying()){
                backgroundMusic.pause();
            }
        }else{
            backgroundMusic=null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the looping track, or builds and starts a new one when the field is null.
        if (backgroundMusic!=null){
            if (!backgroundMusic.isPlaying()){
                backgroundMusic.start();
            }

        }
        else {
            backgroundMusic=MediaPlayer.create(this,R.raw.tic_tac_toe_bacground);
            backgroundMusic.setLooping(true);
            backgroundMusic.start();
        }
        super.onResume();
    }

    /**
     * GameStateListener is given this activity and kept in gameListener so that onDestroy can
     * remove it.
     */
    private void attachGameListener() {
        gameListener=new GameStateListener(this);
        gameRef.addValueEventListener(gameListener);
    }

    /*<<<<<<<<<<<<<<<<<<<<<<<<<<<<boardcells are setup>>>>>>>>>>>>>>>>>>>>>>>>>>>*/
    private void setupBoardCells() {
        // The exit icon gets a BoardResetClickListener and the replay icon a
        // PlayAgainClickListener, both built from this activity.
        ImageView exit=findViewById(R.id.exit);
        exit.setOnClickListener(new BoardResetClickListener(this));

        /*<<<<<<<<<<<<<<<<<<<<<<here i display board>>>>>>>>>>>>>>>>*/
         displayBoard=findViewById(R.id.display_board);
        /*<<<<<<where reset game is done>>>>>>>>>>>>>>>>>*/
        ImageView gameRest=findViewById(R.id.replay);
        gameRest.setOnClickListener(new PlayAgainClickListener(this));
        for (int i=0;i<TOTAL_BUTTONS;i++){
            // Cells are looked up by resource name: index i maps to block_(i+1), so index 0 is
            // block_1 and index 8 is block_9.
            int block_id=getResources().getIdentifier("block_"+(i+1),"id",getPackageName());
            boardCells[i]= findViewById(block_id);
            // Ids keep their layout values here. Those are all different from each other and from
            // 0 and 1, so untouched cells never match in WinChecker.
            boardCells[i].setImageResource(R.drawable.empty_background);
            // Each listener keeps its own index, 0 to 8.
            boardCells[i].setOnClickListener(new CellClickListener(this,i));
        }
    }
    /*<<<<<<<<<<<<<<<<<<<loadInterstitialAd>>>>>>>>>>>>>>>>>>>>>>>>>>*/
    private void loadInterstitialAd() {
        // A new InterstitialListener is set before every load. It calls show once the ad has
        // loaded.
        interstitialAd.setAdListener(new InterstitialListener(this));

        // Load a new interstitial ad
        interstitialAd.loadAd();
    }

    /**
     * Left empty, so the system back key neither finishes the activity nor calls handleBackPress.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The first call only counts and shows a toast. The second removes is_start from the shared
     * node and opens the main screen.
     */
    final void handleBackPress() {
        if (exitPressCount == 1) {
            gameRef.child("is_start").removeValue();
            ActivityNavigator.startMainActivity(this);
        } else {
            exitPressCount++;
            AppHelper.showToast(this, "Press again to exit", false);
        }
    }
    /*<<<<<<<<<<<<<<<<<<<<<<<resetRound>>>>>>>>>>>>>>>>>>>>>>>>*/

    final void resetRound(){
        // Counts every reset since the class was loaded. The 5th, 10th and 15th calls load an ad:
        // for example, 4 becomes 5, and 5 % 5 == 0.
        gameCount++;
        if (gameCount%5 == 0){
            loadInterstitialAd();
        }
        for (int i=0;i<TOTAL_BUTTONS;i++){
            boardCells[i].setEnabled(true);
            // -1 marks an empty cell for WinChecker. It never equals a mark, since marks are 0 and
            // 1.
            boardCells[i].setId(-1);
            // Hides the line of the last win. Before any win, winLine is 0, which takes the
            // default case and hides the top-row line.
            setWinLineVisible(WinChecker.winLine,false);
            boardCells[i].setImageResource(R.drawable.empty_background);
        }
        if (dialog!=null){
            dialog.dismiss();
        }
        // movesPlayed restarts, but currentPlayer and isMyTurn carry over. The next round
        // therefore begins with the turn that followed the last move.
        movesPlayed = 0;
        // The accepter sits in the second slot, so on its device its own turn lights the second
        // indicator. The inviter sits in the first slot, so its own turn lights the first. The
        // same block appears in setupPlayerViews and switchTurn.
        if (isAccepter){
            if (isMyTurn){
                secondUserChance.setVisibility(View.VISIBLE);
                firstUserChance.setVisibility(View.GONE);
            }else{
                firstUserChance.setVisibility(View.VISIBLE);
                secondUserChance.setVisibility(View.GONE);

            }
        }else{
            if (isMyTurn){
                firstUserChance.setVisibility(View.VISIBLE);
                secondUserChance.setVisibility(View.GONE);
            }else{
                secondUserChance.setVisibility(View.VISIBLE);
                firstUserChance.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Needs isAccepter, isMyTurn, the otherUser fields and userSession to be set already, as
     * onCreate does.
     */
    private void setupPlayerViews() {
        // Circle for the first slot and cross for the second, matching what switchTurn draws for
        // FIRST_USER and SECOND_USER.
        firstUserPlayerImg.setImageResource(R.drawable.tic_tac_toe_ic_circle);
        secondUserPlayerImg.setImageResource(R.drawable.tic_tac_toe_ic_cross);
        if (isAccepter){
            if (isMyTurn){
                secondUserChance.setVisibility(View.VISIBLE);
                firstUserChance.setVisibility(View.GONE);
            }else{
                firstUserChance.setVisibility(View.VISIBLE);
                secondUserChance.setVisibility(View.GONE);

            }
        }else{
            if (isMyTurn){
                firstUserChance.setVisibility(View.VISIBLE);
                secondUserChance.setVisibility(View.GONE);
            }else{
                secondUserChance.setVisibility(View.VISIBLE);
                firstUserChance.setVisibility(View.GONE);
            }
        }


        /*setup player name*/
      if (isAccepter){
          /*for first user >>>>>>>>>>*/
          firstUserName.setText(otherUserName);

          if (otherUserGender.equalsIgnoreCase("Female")){
              setUserImage(true,otherUserPic,firstUserProfileImg);

          }else{
              setUserImage(false,otherUserPic,firstUserProfileImg);
          }
          /*for second user>>>>>>>>>>>*/
          secondUserName.setText(userSession.getUserName());

          // getUserGender must return a non-null value here, because equalsIgnoreCase is called on
          // it.
          if (userSession.getUserGender().equalsIgnoreCase("Female")){
              setUserImage(true,userSession.getUserProfilePic(),secondUserProfileImg);

          }else{
              setUserImage(false,userSession.getUserProfilePic(),secondUserProfileImg);
          }
      }else {
          /*for first user >>>>>>>>>>*/
          firstUserName.setText(userSession.getUserName());

          if (userSession.getUserGender().equalsIgnoreCase("Female")){
              setUserImage(true,userSession.getUserProfilePic(),firstUserProfileImg);

          }else{
              setUserImage(false,userSession.getUserProfilePic(),firstUserProfileImg);
          }
          /*for second user>>>>>>>>>>>*/
          secondUserName.setText(otherUserName);

          if (otherUserGender.equalsIgnoreCase("Female")){
              setUserImage(true,otherUserPic,secondUserProfileImg);
          }else{
              setUserImage(false,otherUserPic,secondUserProfileImg);
          }
      }

    }

    /*<<<<<<<<<<<<<<<<<<<<<switch turn>>>>>>>>>>>>>>>>>>>>>>>>>*/
    final void
    switchTurn(int cellValue){
        Log.e("ksdfsfsj", "switchTurn position is " + cellValue);
        // A value of -1 is ignored: nothing is drawn and isMyTurn keeps its value.
        if (cellValue == -1) return;
        isMyTurn = !isMyTurn;
        // currentPlayer is null until the first mark, so the very first move takes the else
        // branch. It draws a cross, hands over to FIRST_USER, and marks then alternate.
        // currentPlayer is kept across rounds.
        if(currentPlayer== Player.FIRST_USER){

            boardCells[cellValue].setImageResource(R.drawable.tic_tac_toe_ic_circle);
            // The id stores the mark for WinChecker: 0 for circle, 1 for cross.
            boardCells[cellValue].setId(0);
            currentPlayer = Player.SECOND_USER;
            displayBoard.setText(secondUserLabel + "'s turn");


        }else{
            boardCells[cellValue].setImageResource(R.drawable.tic_tac_toe_ic_cross);
            boardCells[cellValue].setId(1);
            currentPlayer = Player.FIRST_USER;
            displayBoard.setText(firstUserLabel + "'s turn");



        }
        // A disabled cell ignores further taps for the rest of the round.
        boardCells[cellValue].setEnabled(false);
        // The win test runs before the draw test, so a line completed by the ninth mark counts as
        // a win, not a draw.
        movesPlayed++;
        /*<<<<<<<<<<<<<<<in this condition the winner is decided and declared>>>>>>>>>>>*/
        if(WinChecker.hasWinningLine(cellValue + 1, boardCells)){
            // Reached when hasWinningLine found three equal marks. It takes cellValue + 1 because
            // WinChecker numbers cells 1 to 9; index 4, the centre, is checked as cell 5.
            // winnerSymbol is then CIRCLE or CROSS.
            displayBoard.setText(WinChecker.winnerSymbol + " won");
            setWinLineVisible(WinChecker.winLine,true);
            disableBoard();
            showResultDialog(TicTacToeGameActivity.this,false,WinChecker.winnerSymbol);

        }
        else if(movesPlayed == TOTAL_BUTTONS){

            // All 9 cells are filled with no line, for example when movesPlayed goes from 8 to 9.
            displayBoard.setText("DRAW. Try again");
            showResultDialog(TicTacToeGameActivity.this,true,"");

        }
        // Uses the isMyTurn value flipped above, so the indicator shows who moves next.
        if (isAccepter){
            if (isMyTurn){
                secondUserChance.setVisibility(View.VISIBLE);
                firstUserChance.setVisibility(View.GONE);
            }else{
                firstUserChance.setVisibility(View.VISIBLE);
                secondUserChance.setVisibility(View.GONE);

            }
        }else{
            if (isMyTurn){
                firstUserChance.setVisibility(View.VISIBLE);
                secondUserChance.setVisibility(View.GONE);
            }else{
                secondUserChance.setVisibility(View.VISIBLE);
                firstUserChance.setVisibility(View.GONE);
            }
        }
    }
    /*<<<<<<<<<<<<<<<<<<<<shows the result of a round>>>>>>>>>>>>>>>>>>>>*/
    private void showResultDialog(Activity activity,boolean drawGame,String winnerSymbol) {
        // The view lookups below are locals that shadow the activity fields of the same names, so
        // only the dialog's own views are filled in.
        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.game_result_dialog, null);
        LinearLayout contentLayout = view.findViewById(R.id.content_layout);

        KonfettiView confetti = view.findViewById(R.id.sparkel_bash);
         LinearLayout  drawLayout = view.findViewById(R.id.draw_layout);
        RelativeLayout  userProfileLayout = view.findViewById(R.id.user_profile_img_layout);
        CircleImageView firstUserProfileImg = view.findViewById(R.id.first_user_profile_server_img);
        TextView firstUserName = view.findViewById(R.id.first_user_name);
        ImageView firstUserPlayerImg = view.findViewById(R.id.first_user_player_img);
        CircleImageView secondUserProfileImg = view.findViewById(R.id.second_user_profile_server_img);
        TextView secondUserName = view.findViewById(R.id.second_user_name);
        ImageView secondUserPlayerImg = view.findViewById(R.id.second_user_player_img);
        LinearLayout  wonLayout = view.findViewById(R.id.won_layout);
        RelativeLayout wonUserProfileLayout = view.findViewById(R.id.won_user_profile_img_layout);
        CircleImageView wonUserProfileImg = view.findViewById(R.id.won_user_profile_server_img);
        TextView wonUserName = view.findViewById(R.id.won_user_name);
        TextView  resultText = view.findViewById(R.id.result_text);

        RelativeLayout playAgain = view.findViewById(R.id.play_again);

        // A draw shows both players in the same slots as the main screen. A win shows only the
        // winner.
        if (drawGame==true){
            drawLayout.setVisibility(View.VISIBLE);
            wonLayout.setVisibility(View.GONE);
            if (isAccepter){
                firstUserName.setText(otherUserName);

                if (otherUserGender.equalsIgnoreCase("Female")){
                    setUserImage(true,otherUserPic,firstUserProfileImg);

                }else{
                    setUserImage(false,otherUserPic,firstUserProfileImg);
                }
                /*for second user>>>>>>>>>>>*/
                secondUserName.setText(userSession.getUserName());

                if (userSession.getUserGender().equalsIgnoreCase("Female")){
                    setUserImage(true,userSession.getUserProfilePic(),secondUserProfileImg);

                }else{
                    setUserImage(false,userSession.getUserProfilePic(),secondUserProfileImg);
                }
            }else {
                /*for- 1st user >>>>>>>>>>*/
                firstUserName.setText(userSession.getUserName());

                if (userSession.getUserGender().equalsIgnoreCase("Female")){
                    setUserImage(true,userSession.getUserProfilePic(),firstUserProfileImg);

                }else{
                    setUserImage(false,userSession.getUserProfilePic(),firstUserProfileImg);
                }
                /*for 2nd user>>>>>>>>>>>*/
                secondUserName.setText(otherUserName);

                if (otherUserGender.equalsIgnoreCase("Female")){
                    setUserImage(true,otherUserPic,secondUserProfileImg);
                }else{
                    setUserImage(false,otherUserPic,secondUserProfileImg);
                }
            }
        }else {
            wonLayout.setVisibility(View.VISIBLE);
            drawLayout.setVisibility(View.GONE);

            // CROSS belongs to the second slot, the accepter. On the accepter's device that is the
            // local user, and on the inviter's device it is the opponent. CIRCLE is the reverse.
            if (winnerSymbol.equalsIgnoreCase("CROSS")){
                if (isAccepter){
                    wonUserName.setText(userSession.getUserName());

                    if (userSession.getUserGender().equalsIgnoreCase("Female")){
                        setUserImage(true,userSession.getUserProfilePic(),wonUserProfileImg);

                    }else{
                        setUserImage(false,userSession.getUserProfilePic(),wonUserProfileImg);
                    }


                }else{
                    wonUserName.setText(otherUserName);

                    if (otherUserGender.equalsIgnoreCase("Female")){
                        setUserImage(true,otherUserPic,wonUserProfileImg);

                    }else{
                        setUserImage(false,otherUserPic,wonUserProfileImg);
                    }


                }
            }else {
                if (isAccepter){
                    wonUserName.setText(otherUserName);

                    if (otherUserGender.equalsIgnoreCase("Female")){
                        setUserImage(true,otherUserPic,wonUserProfileImg);

                    }else{
                        setUserImage(false,otherUserPic,wonUserProfileImg);
                    }


                }else{
                    wonUserName.setText(userSession.getUserName());
                    if (userSession.getUserGender().equalsIgnoreCase("Female")){
                        setUserImage(true,userSession.getUserProfilePic(),wonUserProfileImg);

                    }else{
                        setUserImage(false,userSession.getUserProfilePic(),wonUserProfileImg);
                    }
                }
            }
        }

        // The font is read from assets each time the dialog opens. Typeface.createFromAsset throws
        // if fonts/game_menu_heading.ttf is absent.
        resultText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/game_menu_heading.ttf"));

        if (drawGame==true){
            resultText.setText("DRAW!!");
            // Draw confetti: 10 particles per second for 5000 ms, each living 1000 ms, heading
            // anywhere from 0 to 359 degrees. They start in a band just above the top edge, y from
            // -50 to 0.
            ParticleSystem particles = confetti.build();
            particles.addColors(new int[]{-370392966,
                    -10044566,
                    -12939
            });
            particles.setDirection(0.0d, 359.0d);
            particles.setSpeed(1f, 5f);
            particles.setFadeOutEnabled(true);
            particles.setTimeToLive(1000L);
            particles.addShapes(new Shape[]{Shape.RECT,
                    Shape.CIRCLE
            });
            particles.addSizes(new Size[]{new Size(12, 20f)});
            particles.setPosition(-GameUtils.scale(5), Float.valueOf(GameUtils.scale(300)), -50f, Float.valueOf(0f));
            particles.streamFor(10, 5000L);



        }else{
            resultText.setText("WON");
            // Win confetti uses the same colours, shapes, sizes and start band, but emits 300
            // particles per second, each living 1500 ms.
            ParticleSystem particles = confetti.build();
            particles.addColors(new int[]{-370392966,
                    -10044566,
                    -12939
            });
            particles.setDirection(0.0d, 359.0d);
            particles.setSpeed(1f, 5f);
            particles.setFadeOutEnabled(true);
            particles.setTimeToLive(1500L);
            particles.addShapes(new Shape[]{Shape.RECT,
                    Shape.CIRCLE
            });
            particles.addSizes(new Size[]{new Size(12, 20f)});
            particles.setPosition(-GameUtils.scale(5), Float.valueOf(GameUtils.scale(300)), -50f, Float.valueOf(0f));
            particles.streamFor(300, 5000L);

        }
        // The score changes only on a win and follows the slot rule above: CROSS adds to the
        // second slot, anything else to the first.
        if (drawGame!=true){
            if (winnerSymbol.equalsIgnoreCase("CROSS")){
                secondUserWins++;
            }else{
                firstUserWins++;
            }

        }

        // Both labels are rewritten even after a draw, so they always match the counters.
        firstScore.setText("Score : "+firstUserWins);
        secondScore.setText("Score : "+secondUserWins);
        builder.setView(view);
        // Overwrites the shared dialog field, so a later resetRound dismisses this dialog. Play
        // again uses the same PlayAgainClickListener as the replay icon.
        dialog = builder.create();
        Log.e("dksjfskfs", "this is width " + contentLayout.getWidth());
        playAgain.setOnClickListener(new PlayAgainClickListener(this));
        dialog.show();



    }

    /**
     * Blocks taps on all nine cells after a win. resetRound enables them again.
     */
    private void disableBoard(){
        for (int a=0;a<TOTAL_BUTTONS;a++){
            boardCells[a].setEnabled(false);
        }
    }



    /**
     * Only writes next_move = position and is_start = true to the shared node. updateChildren
     * leaves the node's other children as they are, and the board is not touched here.
     */
    final void makeMove(final int position){
        Log.e("ksdfsfsj", "makeMoveUpdateBoard position is " + position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("next_move", position);
        map.put("is_start", true);
        gameRef.updateChildren(map);
    }

    /**
     * Maps WinChecker line numbers to overlay views. 1 to 3 are the top, centre and bottom rows,
     * and 4 to 6 the left, centre and right columns. 7 is the diagonal through cells 1, 5 and 9,
     * and 8 the one through 3, 5 and 7. Any other number falls back to the top-row view.
     */
    private void setWinLineVisible(int lineNumber,boolean isCompleted) {

        View currentLine = null;
        switch (lineNumber)
        {
            case 1:
                currentLine = this.findViewById(R.id.top_horizontal);
                break;
            case 2:
                currentLine = this.findViewById(R.id.center_horizontal);
                break;
            case 3:
                currentLine = this.findViewById(R.id.bottom_horizontal);
                break;
            case 4:
                currentLine = this.findViewById(R.id.left_vertical);
                break;
            case 5:
                currentLine = this.findViewById(R.id.center_vertical);
                break;
            case 6:
                currentLine = this.findViewById(R.id.right_vertical);
                break;
            case 7:
                currentLine = this.findViewById(R.id.left_right_diagonal);
                break;
            case 8:
                currentLine = this.findViewById(R.id.right_left_diagonal);
                break;
            default:
                currentLine =this.findViewById(R.id.top_horizontal);
                break;
        }
        if (isCompleted){
            currentLine.setVisibility(View.VISIBLE);
        }else{
            currentLine.setVisibility(View.GONE);

        }
    }

}
