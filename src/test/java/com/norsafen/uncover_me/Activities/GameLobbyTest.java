/*
 * Robolectric tests of the game lobby (GameListActivity) and the waiting screen on the inviter's
 * device "me1". A direct invite writes game/me1/{game}/bob2 with is_start false and a
 * Message_notification document carrying bob2's device token. The waiting screen then opens the
 * game once the accepter sets is_start to true. A global request writes
 * game_request/me1/{session}, records that session in SessionManager, and on acceptance opens the
 * game with the accepter's usr_* fields and deletes the request. The last test covers the game
 * menu's buttons.
 */
package com.norsafen.uncover_me.Activities;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.common.SessionManager;
import com.google.firebase.firestore.DocumentSnapshot;
import com.norsafen.uncover_me.GamesPackage.CopterGame.CopterGameActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The lobby (GameListActivity) and the waiting screen, on the inviter's device "me1". */
@RunWith(RobolectricTestRunner.class)
public class GameLobbyTest {

    @Before
    public void signIn() {
        reset();
        signedIn("me1", "Alice", "alice.jpg", 22, "Female", "IN");
    }

    /**
     * The notification record the lobby writes for an invite from one user to another.
     */
    private static DocumentSnapshot note(String from, String to) {
        return doc("Message_notification/" + from + "/Notification_list/" + to);
    }

    /**
     * Direct-mode extras naming bob2. Tests add the device token when it is known.
     */
    private Intent direct() {
        // what the chat's tic-tac-toe button sends (TicTacToeClickListener)
        return new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class)
                .putExtra("other_user_id", "bob2").putExtra("other_user_name", "Bob").putExtra("other_user_pic", "bob.jpg")
                .putExtra("other_user_gender", "Male").putExtra("is_direct_dual", true);
    }

    @Test
    public void directTicTacToeInviteWaitsForTheAcceptThenOpensTheGame() {
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class, direct().putExtra("other_user_device_token", "tok-bob")).setup().get();
        // Direct mode hides the dart multiplayer section.
        assertEquals(View.GONE, list.findViewById(R.id.dart_multiplayer_layout).getVisibility());
        list.findViewById(R.id.tic_tac_toe_dual).performClick();
        idle();

        // The invite starts open, waiting for Bob's accept.
        assertEquals(false, ((Map<?, ?>) rtdb("game/me1/tic_tac_toe/bob2")).get("is_start"));
        DocumentSnapshot note = note("me1", "bob2");
        assertEquals("game_tic_tac_toe", note.getString("notification_type"));
        assertEquals("tok-bob", note.getString("friend_device_token"));
        assertEquals("Alice", note.getString("my_name"));
        Intent wait = shadowOf(list).getNextStartedActivity();
        assertEquals(GameAskRequestLoadingScreen.class.getName(), wait.getComponent().getClassName());
        // Type 1 is tic-tac-toe, which matches the numbering AcceptGameRequest uses.
        assertEquals(1, wait.getIntExtra("game_type", 0));

        // The waiting screen is built from the very intent the lobby started.
        GameAskRequestLoadingScreen screen = Robolectric.buildActivity(GameAskRequestLoadingScreen.class, wait).setup().get();
        idle();
        // Nothing opens while is_start is still false.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Bob's AcceptGameRequest claims the invite
        put("game/me1/tic_tac_toe/bob2", map("is_start", true));
        idle();
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(TicTacToeGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("bob2", game.getStringExtra("other_user_id"));
        // Defaults to true, so only an explicit false passes: the inviter is not the accepter.
        assertFalse(game.getBooleanExtra("is_accepter", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void globalDartRequestOpensTheGameWithTheAccepterAndDeletesTheRequest() {
        // No extras means global mode, open to any user.
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class).setup().get();
        list.findViewById(R.id.dart_game_dual).performClick();
        idle();
        Intent wait = shadowOf(list).getNextStartedActivity();
        String session = wait.getStringExtra("game_session");
        // The same session is stored in SessionManager, which lets GameRequestNotification skip
        // announcing this user's own request.
        assertEquals(session, new SessionManager(list).getCurrentGameSession());
        assertTrue(wait.getBooleanExtra("is_from_meet_new_stranger", false));
        Map<?, ?> request = (Map<?, ?>) rtdb("game_request/me1/" + session);
        // game_type, user_image and is_start are fields GameRequestNotification reads when
        // announcing the request to others.
        assertEquals("game_dual_dart", request.get("game_type"));
        assertEquals("alice.jpg", request.get("user_image"));
        assertEquals(false, request.get("is_start"));

        GameAskRequestLoadingScreen screen = Robolectric.buildActivity(GameAskRequestLoadingScreen.class, wait).setup().get();
        // These usr_* keys match what AcceptGameRequest writes when a global request is accepted.
        put("game_request/me1/" + session, map("is_start", true, "usr_id", "bob2", "usr_name", "Bob",
                "usr_img", "bob.jpg", "usr_gender", "Male"));
        idle();
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(DualDartGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("bob2", game.getStringExtra("other_user_id"));
        assertEquals("bob.jpg", game.getStringExtra("other_user_pic"));
        // Flags the game as coming from a global request.
        assertTrue(game.getBooleanExtra("is_form_global", false));
        // A matched global request is deleted, so it stops being offered.
        assertNull(rtdb("game_request/me1/" + session));
    }

    @Test
    public void inviteWithoutAKnownTokenReadsItFromTheUsersProfile() {
        // bob2's profile token, to be used because the direct intent carries none.
        setDoc("Users/bob2", map("User_device_token", "tok-from-profile"));
        GameListActivity list = Robolectric.buildActivity(GameListActivity.class, direct()).setup().get();
        list.findViewById(R.id.dart_game_dual).performClick();
        idle();
        idle();
        // Choosing dart writes the invite under dual_dart_game.
        assertEquals(false, ((Map<?, ?>) rtdb("game/me1/dual_dart_game/bob2")).get("is_start"));
        DocumentSnapshot note = note("me1", "bob2");
        assertEquals("tok-from-profile", note.getString("friend_device_token"));
        assertEquals("game_dual_dart", note.getString("notification_type"));
        // Type 2 is dart.
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("game_type", 0));
    }

    @Test
    public void gameMenuOpensCopterAndTheShop() {
        // Gives every data source a 100 ms media info, so the menu's MediaPlayer can load under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        GameScreenMenu menu = Robolectric.buildActivity(GameScreenMenu.class).setup().get();
        assertTrue("the unfilled banners leave the buttons room", menu.findViewById(R.id.play_game).getHeight() > 0);
        menu.findViewById(R.id.play_game).performClick();
        assertEquals(CopterGameActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.purchase_items).performClick();
        assertEquals(PurchaseScreen.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // The leaderboard only shows a toast and starts nothing.
        menu.findViewById(R.id.leader_board_score).performClick();
        assertEquals("Coming soon!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
