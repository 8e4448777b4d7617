/*
 * Lets the user pick a game and sends the matching invitation through Firebase. onCreate sets up
 * the root reference and the session, and the click listeners then call back into the
 * package-level send methods. Multiplayer requests go under game_request/<own id>/<timestamp>.
 * Direct invitations to the user named by the other_user_id extra go under game/<own
 * id>/<game>/<other id> with is_start false. sendMessageNotification writes a notification record
 * to Firestore, first looking up the other user's device token if none was passed in.
 */
package com.norsafen.uncover_me.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.SessionManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.norsafen.uncover_me.R;

import java.util.HashMap;

public class GameListActivity extends android.support.v7.app.AppCompatActivity {

    private ImageView goBackButton;
    private TextView titleText;
    private RelativeLayout dartGameDualButton;
    private RelativeLayout dartMultiplayerButton;
    private RelativeLayout ticTacToeDualButton;
    private TextView dartMultiplayerHeading;
    private TextView multiplayerText;
    private TextView dartDualHeading;
    private TextView dartGameVsText;
    private TextView ticTacToeVsText;
    private TextView ticTacToeHeading;
    private TextView startGameText;
    private DatabaseReference database;
    private String otherUserId;
    private CardView dartMultiplayerLayout;
    /**
     * Device token of the invited user, which may arrive as an extra or be resolved later from the
     * Users collection.
     */
    String otherUserDeviceToken;
    /**
     * When true, the multiplayer card is hidden, leaving only the one-to-one games.
     */
    boolean isDirectDual;
    /**
     * Static and assigned only inside sendMessageNotification, so fetchUserThenNotify relies on
     * that method having run first.
     */
    private static FirebaseFirestore firestore;
    SessionManager session;

    private void findViews() {
        goBackButton = findViewById(R.id.go_back);
        titleText = findViewById(R.id.Title);
        dartMultiplayerButton = findViewById(R.id.dart_multiplayer);
        dartMultiplayerHeading = findViewById(R.id.dart_multiplayer_heading);
        multiplayerText = findViewById(R.id.text_multiplayer);
        startGameText = findViewById(R.id.start_game);
        ticTacToeDualButton = findViewById(R.id.tic_tac_toe_dual);
        ticTacToeHeading = findViewById(R.id.tic_tac_toe_heading);
        ticTacToeVsText = findViewById(R.id.text_tic_tac_toe_vs);
        dartGameDualButton = findViewById(R.id.dart_game_dual);
        dartDualHeading = findViewById(R.id.dart_dual_heading);
        dartGameVsText = findViewById(R.id.text_dart_game_vs);
        dartMultiplayerLayout = findViewById(R.id.dart_multiplayer_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game_list);
        session = new SessionManager(this);
        database = FirebaseDatabase.getInstance().getReference();
        findViews();
        // Each listener only holds this activity and reaches the views and send methods when
        // clicked, after findViews has filled the fields.
        setClickListeners();
        Typeface postStitch = Typeface.createFromAsset(getAssets(), "fonts/baveuse.ttf");
        ticTacToeVsText.setTypeface(postStitch);
        dartDualHeading.setTypeface(postStitch);
        dartGameVsText.setTypeface(postStitch);
        ticTacToeHeading.setTypeface(postStitch);
        multiplayerText.setTypeface(postStitch);
        dartMultiplayerHeading.setTypeface(postStitch);
        // is_direct_dual and the device token are read only when other_user_id is present;
        // otherwise the screen works as a plain game list.
        if (getIntent().hasExtra("other_user_id")) {
            otherUserId = getIntent().getStringExtra("other_user_id");
            otherUserDeviceToken = getIntent().getStringExtra("other_user_device_token");
            isDirectDual = getIntent().getBooleanExtra("is_direct_dual", false);
        } else {
            isDirectDual = false;
        }
        if (isDirectDual) {
            dartMultiplayerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.screenDensity = session.getUserDeviceDensity();
    }

    private void setClickListeners() {
        goBackButton.setOnClickListener(new GameListBackClickListener(this));
        dartMultiplayerButton.setOnClickListener(new GameListStartClickListener(this));
        dartGameDualButton.setOnClickListener(new GameListToggleClickListener(this));
        ticTacToeDualButton.setOnClickListener(new GameListSecondToggleClickListener(this));
    }

    /**
     * Builds a request map from the session's name, picture and gender plus the game type and
     * is_start false, and writes it under a new session key.
     */
    final void sendDartMultiplayerRequest() {
        HashMap<String, Object> gameRequest = new HashMap<>();
        String userName = session.getUserName();
        gameRequest.put("user_name", userName);
        String userImage = session.getUserProfilePic();
        gameRequest.put("user_image", userImage);
        String userGender = session.getUserGender();
        gameRequest.put("user_gender", userGender);
        gameRequest.put("game_type", "game_dual_dart");
        gameRequest.put("is_start", false);
        // Resets the field to the root reference before building the request path.
        database = FirebaseDatabase.getInstance().getReference();
        // The current time in milliseconds, as text, becomes the session key, and
        // GameInviteSentListener receives the same key.
        String gameSession = ""+ System.currentTimeMillis();
        database.child("game_request").child(""+session.getUid2())
                .child(gameSession).setValue(gameRequest).addOnCompleteListener(new GameInviteSentListener(this, gameSession));
    }

    final void sendTicTacToeRequest() {
        HashMap<String, Object> gameRequest = new HashMap<>();
        String userName = session.getUserName();
        gameRequest.put("user_name", userName);
        String userImage = session.getUserProfilePic();
        gameRequest.put("user_image", userImage);
        String userGender = session.getUserGender();
        gameRequest.put("user_gender", userGender);
        gameRequest.put("game_type", "game_tic_tac_toe");
        gameRequest.put("is_start", false);
        // Same layout as the dart request, but it reuses the root reference from onCreate and
        // reports through GameSessionStartListener.
        String gameSession = ""+ System.currentTimeMillis();
        database.child("game_request").child(""+session.getUid2())
                .child(gameSession).setValue(gameRequest).addOnCompleteListener(new GameSessionStartListener(this, gameSession));
    }

    /**
     * Writes is_start false for the chosen opponent, replacing any earlier value at that node.
     * Completion and failure go to separate listeners.
     */
    final void sendDartGameInvite() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_start", false);
        database.child("game").child(""+session.getUid2())
                .child("dual_dart_game").child(otherUserId).setValue(map)
                .addOnCompleteListener(new GameDualDartInviteListener(this))
                .addOnFailureListener(new GameListNotificationFailureListener(this));
    }

    /**
     * Tic tac toe counterpart of sendDartGameInvite, with its own completion and failure
     * listeners.
     */
    final void sendTicTacToeInvite() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("is_start", false);
        database.child("game").child(""+session.getUid2())
                .child("tic_tac_toe").child(otherUserId).setValue(map)
                .addOnCompleteListener(new GameTicTacToeInviteListener(this))
                .addOnFailureListener(new GameListErrorListener(this));
    }

    /**
     * Reads the other user's document from the Users collection and hands the message and type on
     * to GameListUserTokenListener to finish the send.
     */
    private void fetchUserThenNotify(String messageContent, String notificationType) {
        firestore.collection("Users").document(otherUserId).get()
                .addOnCompleteListener(new GameListUserTokenListener(this, messageContent, notificationType))
                .addOnFailureListener(new GameListFailureListener2(this));
    }

    final void sendMessageNotification (String messageContent, String notificationType) {
        firestore = FirebaseFirestore.getInstance();
        HashMap<String, Object> notificationList = new HashMap<>();
        // A token that is null, blank or a single character after trimming triggers a lookup
        // instead, and the rest of this method is skipped.
        if ( otherUserDeviceToken == null || otherUserDeviceToken.trim().length() <= 1) {
            fetchUserThenNotify(messageContent, notificationType); return;
        }
        Log.e("fdskljslkfjsd", "other person id "+otherUserId+" my id "+session.getUid2());
        String myName = session.getUserName();
        Log.e("fdskljslkfjsd", "this is user name we are getting "+myName);
        notificationList.put("my_name", myName);
        String myPhotoUrl = session.getUserProfilePic();
        notificationList.put("my_profile_pic", myPhotoUrl);
        String displayMessage = messageContent;
        // Message text is cut to its first 32 characters, so a 40-character message keeps
        // characters 0 to 31.
        if (messageContent.length() > 32)
            displayMessage = messageContent.substring(0, 32);
        notificationList.put("message_content", ""+displayMessage);
        notificationList.put("friend_device_token", ""+otherUserDeviceToken);
        String myGender = session.getUserGender();
        notificationList.put("my_gender", myGender);
        notificationList.put("notification_type", notificationType);
        notificationList.put("last_notification_time", System.currentTimeMillis());
        // There is one document per sender and receiver pair. The merge overwrites the listed
        // fields, so the latest notification replaces the previous one's content and time.
        firestore.collection("Message_notification").document(session.getUid2())
                .collection("Notification_list").document(otherUserId).set(notificationList, SetOptions.merge())
                .addOnCompleteListener(new NotificationSentListener(this))
                .addOnFailureListener(new GameListFailureListener(this));
    }
}
