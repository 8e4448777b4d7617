/*
 * Robolectric tests for the stranger-matching screen. Each test seeds four users in Firestore,
 * opens the screen with a given diamond and ruby balance, and clicks its choices. It then checks
 * which activity was started and with what extras, and what the ruby and diamond counters show
 * afterwards. The shared Backend helpers are reset before and after every test, and the screen's
 * static cursor is cleared too, so no search state carries over from one test to the next.
 */
package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norsafen.uncover_me.Backend.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.firebase.firestore.FieldValue;
import com.norsafen.uncover_me.GamesPackage.ThrowDart.ThrowDartGameActivity;
import com.norsafen.uncover_me.R;

import app.common.SessionManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RobolectricTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeetNewStrangersTest {
    private SessionManager session;

    @After
    public void tearDown() {
        reset();
    }

    @Before
    public void setUp() {
        reset();
        // lastDocument is static, so it outlives the activity and the test. Clearing it keeps a
        // value left by an earlier test from shaping this test's searches.
        MeetNewStrangers.lastDocument = null;
        // The session is kept so the dart test can check the diamond count the screen stores, not
        // just the one it shows.
        session = signedIn("me", "Sara", "Female");
        // oldest visit first: bob, amy, then a user who blocked me, then me
        user("bob", "Male", null);
        user("amy", "Female", null);
        // rex's BlockedUserList holds "me", so every search below must pass over him even though
        // his visit is newer than amy's.
        user("rex", "Male", "me");
        user("me", "Female", null);
    }

    /**
     * A null blocked id stores a null BlockedUserList rather than an empty list. Each write takes
     * a server timestamp, so the order of the calls in setUp sets the visit order.
     */
    private static void user(String id, String gender, String blocked) {
        fs("Users").document(id).set(map("User_id", id, "User_name", id.toUpperCase(),
                "User_gender", gender, "is_user_online_set", true, "UserLastTimeOpensApp", FieldValue.serverTimestamp(),
                "BlockedUserList", blocked == null ? null : Arrays.asList(blocked)));
    }

    /**
     * The wallet is set before the activity is built so the counters it fills on start show these
     * numbers. idle() lets the screen's first queries finish before a test clicks anything.
     */
    private static MeetNewStrangers open(long diamonds, long rubies) {
        wallet(null, diamonds, rubies);
        MeetNewStrangers meet = Robolectric.buildActivity(MeetNewStrangers.class).setup().get();
        idle();
        return meet;
    }

    @Test
    public void startChatWithAnyoneOpensTheNewestStrangerWhoHasNotBlockedMe() {
        MeetNewStrangers meet = open(9, 4);
        assertEquals("9", text(meet, R.id.diamond_count));
        assertEquals("4", text(meet, R.id.ruby_count));
        // With Anyone chosen, the search passes over "me" and rex (who blocked me) and opens amy,
        // the newest visitor left. The ruby count stays at 4, so this search costs nothing.
        click(meet, R.id.normal_chat_radio);
        click(meet, R.id.start_chat_btn);
        idle();

        Intent chat = shadowOf(meet).getNextStartedActivity();
        assertEquals(MessageTextActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("amy", chat.getStringExtra("clicked_userId"));
        assertEquals("AMY", chat.getStringExtra("clicked_userName"));
        assertTrue(chat.getBooleanExtra("new_message_db", false));
        assertEquals("4", text(meet, R.id.ruby_count));
    }

    @Test
    public void genderFilterAndDartChargeOneFeeAndLowBalanceOffersTheStore() {
        MeetNewStrangers meet = open(0, 2);
        // Male leaves bob as the only match, since rex blocked me. The gender filter costs one
        // ruby: 2 becomes 1.
        click(meet, R.id.male_selection);
        click(meet, R.id.start_chat_btn);
        idle();
        assertEquals("1", text(meet, R.id.ruby_count));
        assertEquals("bob", shadowOf(meet).getNextStartedActivity().getStringExtra("clicked_userId"));

        // The dart game with 1 ruby left takes it to 0. Diamonds stay 0 on screen and in the
        // session, so only one fee is taken.
        click(meet, R.id.open_create_levels);
        click(meet, R.id.throw_dart_radio);
        click(meet, R.id.start_chat_btn);
        idle();
        assertEquals("0", text(meet, R.id.ruby_count));
        assertEquals("0", text(meet, R.id.diamond_count));
        assertEquals(0, session.getUserObtainDiamond());
        assertEquals(ThrowDartGameActivity.class.getName(), started());

        // At 0 rubies the same button shows an offer dialog instead, and its purchase button opens
        // the store.
        click(meet, R.id.start_chat_btn);
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        click(offer, R.id.purchase_item);
        assertEquals(PurchaseScreen.class.getName(), started());

        // No idle() is needed here: the game list starts at once, flagged as coming from this
        // screen.
        click(meet, R.id.play_tic_tac_toe);
        click(meet, R.id.start_chat_btn);
        Intent games = shadowOf(meet).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), games.getComponent().getClassName());
        assertTrue(games.getBooleanExtra("is_from_meet", false));
    }

    @Test
    public void maleAfterAnyoneRanOutSearchesFromTheStartAndChargesOnce() {
        MeetNewStrangers meet = open(0, 2);
        // Anyone searches are free, so the 2 rubies stay unspent across these three presses. After
        // them the latest toast is "Try again".
        for (int i = 0; i < 3; i++) {
            click(meet, R.id.start_chat_btn);
            idle();
        }
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        // Clearing the started intents makes the next one read the Male search's chat, not one
        // from the presses above.
        shadowOf(meet).clearNextStartedActivities();

        click(meet, R.id.male_selection);
        click(meet, R.id.start_chat_btn);
        idle();
        // The Male search after the run-out still finds bob and charges one fee: 2 rubies become
        // 1.
        assertEquals("1", text(meet, R.id.ruby_count));
        assertEquals("bob", shadowOf(meet).getNextStartedActivity().getStringExtra("clicked_userId"));
    }
}
