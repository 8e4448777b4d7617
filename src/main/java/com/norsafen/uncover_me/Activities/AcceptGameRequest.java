/*
 * Shows an incoming game invitation and hands the accept and reject clicks to separate listener
 * objects. onCreate first reads the intent extras: the game type, whether the request came from a
 * global session, the requester's id, name, picture and gender, and the notification id. It then
 * cancels that notification and reads the request once from the Realtime Database. Global requests
 * live under game_request/<requester>/<session>. Individual ones live under
 * game/<requester>/<tic_tac_toe or dual_dart_game>/<own uid2>. attachGameListener reads the same
 * node again but passes the snapshot to different listeners. Back press leads to the main
 * activity.
 */
package com.norsafen.uncover_me.Activities;

import android.app.NotificationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norsafen.uncover_me.R;

import app.common.ActivityNavigator;
import app.common.GameConstants;
import app.common.SessionManager;

public class AcceptGameRequest extends AppCompatActivity {

    DatabaseReference gameRequestRef;
    TextView requestMessageView;
    RelativeLayout acceptButton;
    TextView rejectButton;
    /**
     * Filled only from intent extras in onCreate; they stay null when an extra is missing.
     */
    String clickedUserPic, clickedUserId, clickedUserName, clickedUserGender;
    int gameType, notificationId;
    SessionManager userSession;
    String gameSessionId;
    boolean requestFlag;
    /**
     * Chooses which database path is read; gameSessionId is assigned only when this is true.
     */
    private boolean isFromGlobal = false;

    private void findViews()
    {
        requestMessageView = findViewById(R.id.request_message);
        acceptButton = findViewById(R.id.accept_game_request);
        rejectButton = findViewById(R.id.reject);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced, so back always opens the main activity through
        // ActivityNavigator.
        ActivityNavigator.startMainActivity(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_game_request);
        findViews();
        setButtonListeners();
        userSession = new SessionManager(this);
        gameRequestRef = FirebaseDatabase.getInstance().getReference();

        // Copies the stored density into MainActivity's static field; onResume repeats this so the
        // value is set again whenever the screen returns.
        MainActivity.screenDensity = userSession.getUserDeviceDensity();

        gameType = getIntent().getIntExtra("game_type",0);

        // The key is read exactly as spelled here and must match the extra the sender puts in the
        // intent.
        isFromGlobal = getIntent().getBooleanExtra("is_request_form_global",false);
        if(isFromGlobal){
            gameSessionId = getIntent().getStringExtra("game_session");
        }

        clickedUserId = getIntent().getStringExtra("clicked_userId");
        clickedUserName = getIntent().getStringExtra("clicked_userName");
        clickedUserPic = getIntent().getStringExtra("clicked_user_pic");
        clickedUserGender = getIntent().getStringExtra("clicked_user_gender");
        // A missing extra gives 0, so cancel then targets a notification with id 0.
        notificationId = getIntent().getIntExtra("notification_id",0);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
        // This must come after the extras are read, because the path is built from clickedUserId,
        // gameSessionId and gameType.
        fetchGameOnce();

        Log.e("skdfjhdsf","this is game type "+gameType);

        // Game types other than these two leave the message view with its layout text.
        if(gameType == GameConstants.T3)
        {
            requestMessageView.setText(clickedUserName + " wants to play Tic Tac Toe with you.");
        }else if (gameType == GameConstants.dualDart){
            requestMessageView.setText(clickedUserName + " wants to play Dart Dual with you.");
        }



    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.screenDensity = userSession.getUserDeviceDensity();
    }

    /**
     * Reads the same node as fetchGameOnce, but hands the result to AcceptRequestCheckListener or
     * AcceptGameStateListener. In the individual case it also passes the chosen node name.
     */
    final void attachGameListener() {
        Log.e("dkfskfssdf","is from global "+isFromGlobal);
        if(isFromGlobal){
            gameRequestRef.child("game_request").child("" + clickedUserId).child(gameSessionId).addListenerForSingleValueEvent(new AcceptRequestCheckListener(this));
        }else {
            Log.e("dkfskfssdf","is from individual "+isFromGlobal);
            String gameString = "";
            // Every type other than T3 maps to dual_dart_game, including the default 0 from a
            // missing extra.
            if(gameType == GameConstants.T3){
                gameString = "tic_tac_toe";
            }else {
                gameString = "dual_dart_game";
            }
            // Individual requests are keyed first by the requester's id and then by this user's
            // uid2.
            gameRequestRef.child("game").child("" + clickedUserId).child(gameString).child(userSession.getUid2()).addListenerForSingleValueEvent(new AcceptGameStateListener(this,gameString));
        }

    }

    /**
     * Single-value reads deliver one snapshot and do not keep listening for later changes.
     */
    private void fetchGameOnce(){
        Log.e("dkfskfssdf","is from global "+isFromGlobal);
        if(isFromGlobal){
            gameRequestRef.child("game_request").child("" + clickedUserId).child(gameSessionId).addListenerForSingleValueEvent(new GameRequestListener(this));
        }else {
            Log.e("dkfskfssdf","is from individual "+isFromGlobal);
            String gameString = "";
            if(gameType == GameConstants.T3){
                gameString = "tic_tac_toe";
            }else {
                gameString = "dual_dart_game";
            }
            gameRequestRef.child("game").child("" + clickedUserId).child(gameString).child(userSession.getUid2()).addListenerForSingleValueEvent(new AcceptRequestStatusListener(this));
        }


    }

    private void setButtonListeners() {
        acceptButton.setOnClickListener(new AcceptRequestClickListener(this));
        rejectButton.setOnClickListener(new AcceptRequestBackClickListener(this));

    }
}
