/*
 * Robolectric tests of AcceptGameRequest as seen by the invitee "me1". They cover a direct invite
 * stored under game/{inviter}/{game}/{invitee}, a global request under
 * game_request/{requester}/{session}, and a request that is already taken or missing. Each test
 * seeds the database, opens the screen with notification extras, clicks, and then checks the
 * stored request, the next started activity and the screen's text. In the extras, game type 1
 * means Tic Tac Toe and 2 means Dart Dual.
 */
package com.norsafen.uncover_me.Activities;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.norsafen.uncover_me.GamesPackage.DualDartGame.DualDartGameActivity;
import com.norsafen.uncover_me.GamesPackage.TicTacToe.TicTacToeGameActivity;
import com.norsafen.uncover_me.R;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invitee "me1" answers Bob's request from the notification. */
@RunWith(RobolectricTestRunner.class)
public class AcceptGameRequestTest {

    @Before
    public void signIn() {
        // Clears the shared backend state from earlier tests before signing in.
        reset();
        // me1 is the accepter. Its name, picture and gender are what a global accept is expected
        // to write into the request.
        signedIn("me1", "Alice", "alice.jpg", 22, "Female", "IN");
    }

    /** Bob's request at path, open (is_start false) or taken. */
    private static void invite(String path, Object isStart) {
        // Seeds only is_start and user_name, which is enough for the screen to decide whether the
        // invite is open.
        put(path, map("is_start", isStart, "user_name", "Bob"));
        // Lets the write reach the database before the screen reads it.
        idle();
    }

    /** The extras FirebaseNotificationService puts on the notification's intent. */
    private static AcceptGameRequest open(int gameType, String session) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AcceptGameRequest.class)
                .putExtra("game_type", gameType).putExtra("clicked_userId", "bob2").putExtra("clicked_userName", "Bob")
                .putExtra("clicked_user_pic", "bob.jpg").putExtra("clicked_user_gender", "Male").putExtra("notification_id", 1234);
        // Without a session, the screen treats the extras as a direct invite from clicked_userId.
        if (session != null) i.putExtra("is_request_form_global", true).putExtra("game_session", session);
        // setup() drives the activity through create, start and resume, so its database reads
        // begin here.
        AcceptGameRequest screen = Robolectric.buildActivity(AcceptGameRequest.class, i).setup().get();
        idle();
        return screen;
    }

    private static String message(AcceptGameRequest s) {
        return ((TextView) s.findViewById(R.id.request_message)).getText().toString();
    }

    @Test
    public void acceptingADirectInviteClaimsItAndOpensTicTacToeAsTheAccepter() {
        // bob2 invites me1 to tic-tac-toe, which matches open(1, null) with clicked_userId bob2.
        invite("game/bob2/tic_tac_toe/me1", false);
        AcceptGameRequest screen = open(1, null);
        assertEquals("Bob wants to play Tic Tac Toe with you.", message(screen));

        screen.findViewById(R.id.accept_game_request).performClick();
        idle();
        // Accepting claims the invite by setting is_start to true, which the inviter's waiting
        // screen in GameLobbyTest watches for.
        assertEquals(true, ((Map<?, ?>) rtdb("game/bob2/tic_tac_toe/me1")).get("is_start"));
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(TicTacToeGameActivity.class.getName(), game.getComponent().getClassName());
        // The accepter flag tells the game which side this device plays.
        assertTrue(game.getBooleanExtra("is_accepter", false));
        assertEquals("bob2", game.getStringExtra("other_user_id"));
        assertEquals("bob.jpg", game.getStringExtra("other_user_pic"));
        // The accept screen closes after handing over to the game.
        assertTrue(screen.isFinishing());

        // A fresh invite with is_start false must not start a second game or be claimed again by
        // the screen that already accepted.
        invite("game/bob2/tic_tac_toe/me1", false);   // Bob invites again later: nobody has accepted yet
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(false, ((Map<?, ?>) rtdb("game/bob2/tic_tac_toe/me1")).get("is_start"));
    }

    @Test
    public void acceptingAGlobalRequestWritesTheAccepterIntoItAndOpensDualDart() {
        // A global dart request from bob2 with session 777, opened as type 2 with that session.
        invite("game_request/bob2/777", false);
        AcceptGameRequest screen = open(2, "777");
        assertEquals("Bob wants to play Dart Dual with you.", message(screen));

        screen.findViewById(R.id.accept_game_request).performClick();
        idle();
        Map<?, ?> claimed = (Map<?, ?>) rtdb("game_request/bob2/777");
        assertEquals(true, claimed.get("is_start"));
        // The usr_* fields written here are the same keys the inviter's waiting screen in
        // GameLobbyTest reads to learn who accepted.
        assertEquals("me1", claimed.get("usr_id"));
        assertEquals("Alice", claimed.get("usr_name"));
        assertEquals("alice.jpg", claimed.get("usr_img"));
        assertEquals("Female", claimed.get("usr_gender"));
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(DualDartGameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("is_accepter", false));
    }

    @Test
    public void aTakenOrWithdrawnRequestOffersOnlyGoingBack() {
        // is_start true means someone else has already accepted this global request.
        invite("game_request/bob2/888", true);
        AcceptGameRequest taken = open(1, "888");
        // A direct dart invite with no stored record under game/bob2/dual_dart_game/me1, so the
        // invite has been withdrawn.
        AcceptGameRequest gone = open(2, null);
        // Both cases show the same message and hide Accept, leaving only the reject button
        // relabelled "Go Back".
        for (AcceptGameRequest s : new AcceptGameRequest[] {taken, gone}) {
            assertEquals(View.GONE, s.findViewById(R.id.accept_game_request).getVisibility());
            assertEquals("Go Back", ((TextView) s.findViewById(R.id.reject)).getText().toString());
            assertEquals("Some other accepted the request, go back.", message(s));
        }
        // Opening a missing invite does not create a record.
        assertNull(rtdb("game/bob2/dual_dart_game/me1"));

        // "Go Back" leads to MainActivity.
        gone.findViewById(R.id.reject).performClick();
        Intent back = shadowOf(gone).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    }
}
