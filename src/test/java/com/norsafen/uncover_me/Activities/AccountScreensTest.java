/*
 * Robolectric tests for SettingActivity, BlockUserScreen and WarningPageActivity, each run with
 * the user "me" (Sara) signed in. The settings tests check that switch changes are written into
 * the user's profile document when the screen pauses, and that a new visit shows labels matching
 * the saved state. The block test checks that the screen stays put while blocked, offers a support
 * mail, and returns to MainActivity once the remote block flag turns false.
 */
package com.norsafen.uncover_me.Activities;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import app.common.SessionManager;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norsafen.uncover_me.R;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Settings, the block screen and the warning page. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Kept so tests can set the local block flag and read it back.
     */
    private SessionManager session;

    @After
    public void tearDown() {
        // Resets after each test as well as before, so no state is left for other test classes.
        reset();
    }

    @Before
    public void setUp() {
        reset();
        session = signedIn("me", "Sara", "Female");
    }

    @Test
    public void settingsSwitchesAreSavedToTheProfileWhenLeaving() {
        // A profile that holds only User_name, so the test can check that saving keeps fields the
        // settings screen does not own.
        fs("Users").document("me").set(Collections.singletonMap("User_name", "Sara"));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        SwitchCompat online = settings.findViewById(R.id.set_online_status);
        SwitchCompat adult = settings.findViewById(R.id.allow_disallow_adult_messages);
        SwitchCompat game = settings.findViewById(R.id.enable_disable_game_notification);
        // Defaults for a new profile: online on, adult messages off, game notifications on.
        assertTrue(online.isChecked());
        assertFalse(adult.isChecked());
        assertTrue(game.isChecked());

        online.performClick();
        adult.performClick();
        game.performClick();
        assertEquals("Offline", text(settings, R.id.user_status_set));
        // Pausing triggers the save, and idle lets the Firestore write finish before the document
        // is read.
        controller.pause();
        idle();

        DocumentSnapshot user = doc("Users/me");
        assertEquals(false, user.getBoolean("is_user_online_set"));
        assertEquals(true, user.getBoolean("is_adult_message_allowed"));
        // The message-notification switch was not touched, so its saved value stays true.
        assertEquals(true, user.getBoolean("is_user_enabled_message_notification"));
        // The profile's own name survives, so the save merges into the document rather than
        // replacing it.
        assertEquals("Sara", user.getString("User_name"));
        // Turning game notifications off also unsubscribes from the global_game_request topic.
        assertFalse(FirebaseMessaging.getInstance().isSubscribedForTests("global_game_request"));
    }

    @Test
    public void settingsLabelsSayWhatTheSwitchesSayOnEveryVisit() {
        // The first visit changes the online, message-notification and game-notification switches,
        // then pauses to save them.
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals("Not Allowed", text(first.get(), R.id.adult_notification_status));
        click(first.get(), R.id.set_online_status);
        click(first.get(), R.id.enable_disable_notification);
        click(first.get(), R.id.enable_disable_game_notification);
        first.pause();

        // A second instance must show labels that follow the saved switches, not the layout
        // defaults.
        SettingActivity next = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Offline", text(next, R.id.user_status_set));
        assertEquals("Disabled", text(next, R.id.notification_status));
        assertEquals("Disabled", text(next, R.id.game_notification_status));
    }

    @Test
    public void blockedUserWaitsUntilUnblockedAndCanWriteToSupport() {
        // The local flag and the remote block_users flag both say blocked.
        session.setBlockUserStatus(true);
        put("block_users/me/is_blocked", true);
        BlockUserScreen screen = Robolectric.buildActivity(BlockUserScreen.class).setup().get();
        idle();
        // No navigation happens while the remote flag is true.
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.support);
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals("mailto:support@mail.example", mail.getDataString());
        // The support mail body ends with the user's name and uid on separate lines.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Sara\nme"));

        // Clearing the remote flag clears the local one and sends the user back to MainActivity.
        put("block_users/me/is_blocked", false);
        idle();
        assertFalse(session.isBlockUserStatus());
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void warningPageShowsThePushedTextAndBackGoesHome() {
        // The extras a pushed warning carries: title and content.
        Intent push = new Intent().putExtra("title", "Warning").putExtra("content", "Please be polite in chats.");
        WarningPageActivity page = Robolectric.buildActivity(WarningPageActivity.class, push).setup().get();
        assertEquals("Please be polite in chats.", text(page, R.id.message));
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), started());
    }
}
