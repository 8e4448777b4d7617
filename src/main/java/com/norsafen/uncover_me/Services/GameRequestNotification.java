/*
 * Watches the whole game_request tree in the Firebase Realtime Database and posts one
 * high-priority notification for each request that appears after the watch starts, is still open
 * and was not made by this user. The notification opens AcceptGameRequest with that request's
 * data. onStartCommand creates the channel and attaches this service as the value listener, once
 * per service instance. Every change anywhere under the tree then delivers the full tree to
 * onDataChange, which finds new request keys by comparing them with knownRequests and passes each
 * qualifying request to showRequest. The first snapshot only records which requests already exist,
 * and onDestroy detaches the listener.
 */
package com.norsafen.uncover_me.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.norsafen.uncover_me.Activities.AcceptGameRequest;
import com.norsafen.uncover_me.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.common.GameConstants;
import app.common.SessionManager;

/**
 * Started by MainActivity on every launch. It watches the global game requests
 * (game_request/{requesterUid}/{session}) and tells the user of each new, still open request of
 * another user with a notification that opens AcceptGameRequest, with the extras the pushed
 * "global_game_request" notification carries. Requests present when the watch starts are not
 * announced. It also creates the game channel the game notifications are posted on.
 */
public class GameRequestNotification extends Service implements ValueEventListener {

    /**
     * Package-visible id of the game channel, which onStartCommand creates on API 26 and above.
     * Every notification built in showRequest is posted on it.
     */
    static final String GAME_CHANNEL_ID = "uncover_me_game_noti_channel_id";

    /**
     * Stays null until the first start, so it also marks whether the listener is attached. It is
     * never reset, so later starts of the same instance attach nothing new.
     */
    private DatabaseReference requestRef;
    /**
     * Keys are "requesterUid/session". The set only grows while the service lives, so a request
     * removed and then written again under the same key is not announced a second time.
     */
    private final Set<String> knownRequests = new HashSet<>();
    /**
     * True until the first onDataChange finishes, so requests that already exist when the watch
     * starts are recorded but never shown.
     */
    private boolean firstSnapshot = true;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts keep the one watch that is already attached.
        if (requestRef == null) {
            // Channels exist only from Android O. Below it, the builder's channel id is ignored
            // and setPriority decides how loudly the notification shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(GAME_CHANNEL_ID, "Game requests", NotificationManager.IMPORTANCE_HIGH);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            }
            // Listening at the root of game_request means any change to any request, even a field
            // update, triggers a full pass over all requesters and sessions.
            requestRef = FirebaseDatabase.getInstance().getReference().child("game_request");
            // addValueEventListener reports the current tree once on attach. That first call is
            // the snapshot firstSnapshot suppresses.
            requestRef.addValueEventListener(this);
        }
        // If the system kills the process, the service is not recreated on its own.
        return START_NOT_STICKY;
    }

    /**
     * Runs for every change under game_request with the complete tree. Only requests whose key is
     * new to knownRequests can reach showRequest.
     */
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Built again for each snapshot, so the checks below use the settings and game state as
        // they are at this change.
        SessionManager session = new SessionManager(this);
        // Gives null when game_request is absent, and the instanceof check then skips the loop, so
        // only firstSnapshot is cleared.
        Object requesters = snapshot.exists() ? snapshot.getValue() : null;
        if (requesters instanceof Map) {
            for (Map.Entry<String, Object> requester : ((Map<String, Object>) requesters).entrySet()) {
                // Skips any requester node whose value is not a map of sessions.
                if (!(requester.getValue() instanceof Map)) continue;
                // The add() is checked before firstSnapshot on purpose: evaluating it first
                // records every key even during the first snapshot, and a key already in the set
                // stops processing at once. A key is recorded before the checks below, so a
                // request skipped for any reason is never shown later.
                for (Map.Entry<String, Object> request : ((Map<String, Object>) requester.getValue()).entrySet()) {
                    // Each request is looked at once: when it first appears.
                    if (!knownRequests.add(requester.getKey() + "/" + request.getKey()) || firstSnapshot
                            || !(request.getValue() instanceof Map)) continue;
                    Map<String, Object> data = (Map<String, Object>) request.getValue();
                    // Skips requests whose requester key equals session.getUid2(), requests
                    // already marked is_start true, all requests while game notifications are off
                    // or a game is in progress, and the request whose session key matches the
                    // current game session, compared ignoring case. GameLobbyTest shows that
                    // session is the one the lobby just created.
                    if (requester.getKey().equals(session.getUid2()) || Boolean.TRUE.equals(data.get("is_start"))
                            || !session.isGameNotificationEnabled() || session.isUserPlayingGame()
                            || session.getCurrentGameSession().equalsIgnoreCase(request.getKey())) continue;
                    // Passes the requester uid, the session key and the request's field map.
                    showRequest(requester.getKey(), request.getKey(), data);
                }
            }
        }
        firstSnapshot = false;
    }

    /**
     * Builds the AcceptGameRequest intent from the request's fields and posts it as a notification
     * with a random id.
     */
    private void showRequest(String requesterId, String gameSession, Map<String, Object> data) {
        // nextInt(8999) + 1000 gives ids from 1000 to 9998. For example, a draw of 0 gives 1000
        // and a draw of 8998 gives 9998. The same id serves as the PendingIntent request code and
        // the notify id.
        int notificationId = new Random().nextInt(9999 - 1000) + 1000;
        // Only the exact value "game_dual_dart" picks dart. Any other value, or a missing
        // game_type, opens tic-tac-toe.
        boolean isDart = "game_dual_dart".equals(data.get("game_type"));
        String userName = String.valueOf(data.get("user_name"));
        Intent intent = new Intent(this, AcceptGameRequest.class);
        // Starts AcceptGameRequest in a cleared new task, since it is launched from outside any
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A unique action makes each intent distinct for PendingIntent matching, so
        // FLAG_UPDATE_CURRENT cannot replace the extras of another request's notification.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("game_type", isDart ? GameConstants.dualDart : GameConstants.T3);
        // Marks the intent as a global request, so AcceptGameRequest looks under
        // game_request/{clicked_userId}/{game_session}.
        intent.putExtra("is_request_form_global", true);
        intent.putExtra("game_session", gameSession);
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("clicked_userId", requesterId);
        intent.putExtra("clicked_userName", userName);
        intent.putExtra("clicked_user_pic", (String) data.get("user_image"));
        intent.putExtra("clicked_user_gender", (String) data.get("user_gender"));
        intent.putExtra("from_notification", true);
        // The same id is also put under the key "notificationId", next to "notification_id" above.
        intent.putExtra("notificationId", notificationId);
        // FLAG_UPDATE_CURRENT together with the unique action and request code keeps each
        // notification's extras separate.
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The "Play" action reuses the content intent, so tapping the body or the button opens the
        // same screen. setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, GAME_CHANNEL_ID)
                .setSmallIcon(R.drawable.uncover_me_png).setAutoCancel(true).setContentIntent(contentIntent)
                .setContentTitle(userName)
                .setContentText(isDart ? "Asking to play dart dual game with you." : "Asking to play tic tac toe game with you.")
                .addAction(R.drawable.ic_tic_tac_toe, "Play", contentIntent).setPriority(1)
                .setGroup(getString(R.string.game_notification_group));
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, builder.build());
    }

    /**
     * Errors from the listener are ignored.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onDestroy() {
        // The listener was attached only if onStartCommand ran.
        if (requestRef != null) {
            requestRef.removeEventListener(this);
        }
        super.onDestroy();
    }

    /**
     * Started service only; binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
