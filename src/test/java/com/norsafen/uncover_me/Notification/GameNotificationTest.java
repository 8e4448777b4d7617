/*
 * Feeds pushes to FirebaseNotificationService as messaging intents and reads back what the
 * notification manager holds. push turns key/value pairs into extras, single picks the one
 * non-summary notification, and opens reads the intent its tap would start. The tests check the
 * tic-tac-toe invite and its accept screen, filtering of global requests, replacing block
 * warnings, and the request group with and without a stored avatar. They also cover token storage
 * and the GameRequestNotification service watching game_request.
 */
package com.norsafen.uncover_me.Notification;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;
import app.common.SessionManager;
import com.google.firebase.storage.FirebaseStorage;
import com.norsafen.uncover_me.Activities.AcceptGameRequest;
import com.norsafen.uncover_me.Activities.WarningPageActivity;
import com.norsafen.uncover_me.R;
import com.norsafen.uncover_me.Services.GameRequestNotification;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Game pushes and the game-request watch on the device of "me1". */
@RunWith(RobolectricTestRunner.class)
public class GameNotificationTest {

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        reset();
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        signedIn("me1", "Alice", "alice.jpg", 22, "Female", "IN");
    }

    /** Hands a push to the service as the host does: an intent with the message's data as extras. */
    private void push(String... keyValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "server");
        // Arguments alternate key and value, so their count must be even.
        for (int i = 0; i < keyValues.length; i += 2) intent.putExtra(keyValues[i], keyValues[i + 1]);
        Robolectric.buildService(FirebaseNotificationService.class, intent).create().startCommand(0, 1);
        idle();
    }

    /** The one posted notification that is not a group summary. */
    private Notification single() {
        Notification found = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // A second non-summary fails the assertNull, so this also proves only one was posted.
            if ((n.flags & Notification.FLAG_GROUP_SUMMARY) == 0) {
                assertNull(found);
                found = n;
            }
        }
        return found;
    }

    private static Intent opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void aTicTacToeInvitePushOpensTheAcceptScreenWithTheSender() {
        // The game node exists with is_start false before the invite arrives.
        put("game/bob2/tic_tac_toe/me1", map("is_start", false));
        push("notification_type", "game_tic_tac_toe", "from_user_id", "bob2", "title", "Bob",
                "body", "Asking to play tic tac toe game ", "user_image", "bob.jpg", "user_gender", "Male");

        Notification n = single();
        assertEquals("Bob", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Asking to play tic tac toe game ", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Play", n.actions[0].title.toString());
        assertTrue(shadowOf(manager).getNotification(100021) != null);
        Intent open = opens(n);
        assertEquals(AcceptGameRequest.class.getName(), open.getComponent().getClassName());
        // Tic-tac-toe maps to game_type 1 in the accept screen's intent; game_dual_dart maps to 2
        // in the next test.
        assertEquals(1, open.getIntExtra("game_type", 0));
        assertEquals("bob2", open.getStringExtra("clicked_userId"));
        assertEquals("bob.jpg", open.getStringExtra("clicked_user_pic"));

        // The intent names the notification it came from, and opening AcceptGameRequest cancels
        // that id.
        int id = open.getIntExtra("notification_id", 0);
        assertTrue(shadowOf(manager).getNotification(id) != null);
        AcceptGameRequest screen = Robolectric.buildActivity(AcceptGameRequest.class, open).setup().get();
        idle();
        assertNull(shadowOf(manager).getNotification(id));
        assertEquals("Bob wants to play Tic Tac Toe with you.", ((TextView) screen.findViewById(R.id.request_message)).getText().toString());
    }

    @Test
    public void globalRequestsSkipTheUsersOwnSessionAndWarningsReplaceEachOther() {
        // The device's own session is 111, so Alice's own global request with session 111 posts
        // nothing at all.
        new SessionManager(app).setGameSession("111");
        push("notification_type", "global_game_request", "from_user_id", "me1", "title", "Alice", "body", "x",
                "user_image", "alice.jpg", "user_gender", "Female", "game_type", "game_dual_dart", "gameSession", "111");
        assertEquals(0, shadowOf(manager).size());

        push("notification_type", "global_game_request", "from_user_id", "bob2", "title", "Bob", "body", "x",
                "user_image", "bob.jpg", "user_gender", "Male", "game_type", "game_dual_dart", "gameSession", "222");
        // Another user's request posts one notification whose intent marks the global origin and
        // carries that request's session.
        Intent open = opens(single());
        assertEquals(2, open.getIntExtra("game_type", 0));
        assertTrue(open.getBooleanExtra("is_request_form_global", false));
        assertEquals("222", open.getStringExtra("game_session"));

        // Both warnings go to id 0, so the second replaces the first and the manager holds only
        // one.
        manager.cancelAll();
        push("notification_type", "block_warning", "title", "Warning", "body", "first");
        push("notification_type", "block_warning", "title", "Warning", "body", "second");
        assertEquals(1, shadowOf(manager).size());
        Notification warning = shadowOf(manager).getNotification(0);
        assertEquals("second", warning.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(WarningPageActivity.class.getName(), opens(warning).getComponent().getClassName());
    }

    @Test
    public void friendRequestPushesJoinTheRequestSummaryWithOrWithoutAnAvatar() {
        String group = app.getString(R.string.request_notification_group);
        // Bob has no stored picture and Cat's is uploaded below, so the paths with and without an
        // avatar both end in the group shared with id 100020.
        push("notification_type", "friend_request", "from_user_id", "bob2", "title", "Bob",
                "body", "sent you a friend request", "user_image", "bob.jpg", "user_gender", "Male");
        assertEquals(group, single().getGroup());
        assertEquals(group, shadowOf(manager).getNotification(100020).getGroup());

        manager.cancelAll();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        FirebaseStorage.getInstance().getReference().child("User_profile_compressed_images/cat3.jpg").putBytes(png.toByteArray());
        idle();
        push("notification_type", "friend_request", "from_user_id", "cat3", "title", "Cat",
                "body", "sent you a friend request", "user_image", "cat3.jpg", "user_gender", "Female");
        assertEquals(group, single().getGroup());
        assertEquals(group, shadowOf(manager).getNotification(100020).getGroup());
    }

    @Test
    public void aNewTokenIsStoredInTheUsersProfile() {
        // The new token is written to the signed-in user's document as User_device_token.
        Robolectric.setupService(FirebaseNotificationService.class).onNewToken("tok-42");
        idle();
        assertEquals("tok-42", doc("Users/me1").getString("User_device_token"));
    }

    @Test
    public void theRequestWatchAnnouncesOnlyNewOpenRequestsOfOthers() {
        // This request exists before the watch starts and is not announced.
        put("game_request/carl3/100", map("is_start", false, "user_name", "Carl"));
        Robolectric.buildService(GameRequestNotification.class).create().startCommand(0, 1);
        idle();
        Map<String, Object> request = map("is_start", false, "user_name", "Bob", "user_image", "bob.jpg",
                "user_gender", "Male", "game_type", "game_tic_tac_toe");
        // Of the two requests added after the start, only the one under bob2 is announced; me1's
        // own is skipped.
        put("game_request/me1/300", request);
        put("game_request/bob2/200", request);
        idle();

        Notification n = single();
        assertEquals("Bob", n.extras.getString(Notification.EXTRA_TITLE));
        Intent open = opens(n);
        // The request body holds no user id, so the sender id and session come from the node's
        // keys: bob2 and 200.
        assertEquals("bob2", open.getStringExtra("clicked_userId"));
        assertEquals("200", open.getStringExtra("game_session"));
        assertEquals(1, open.getIntExtra("game_type", 0));
    }
}
