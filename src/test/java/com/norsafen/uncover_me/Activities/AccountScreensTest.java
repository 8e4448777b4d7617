package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norsafen.uncover_me.R;

import app.common.SessionManager;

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
    private SessionManager session;

    @Before
    public void setUp() {
        Backend.reset();
        session = Backend.signedIn("me", "Sara", "Female");
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    @Test
    public void settingsSwitchesAreSavedToTheProfileWhenLeaving() {
        FirebaseFirestore.getInstance().collection("Users").document("me").set(Collections.singletonMap("User_name", "Sara"));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        SwitchCompat online = settings.findViewById(R.id.set_online_status);
        SwitchCompat adult = settings.findViewById(R.id.allow_disallow_adult_messages);
        SwitchCompat game = settings.findViewById(R.id.enable_disable_game_notification);
        assertTrue(online.isChecked());
        assertFalse(adult.isChecked());
        assertTrue(game.isChecked());

        online.performClick();
        adult.performClick();
        game.performClick();
        assertEquals("Offline", ((TextView) settings.findViewById(R.id.user_status_set)).getText().toString());
        assertEquals("Disabled", ((TextView) settings.findViewById(R.id.game_notification_status)).getText().toString());
        settings.findViewById(R.id.go_back).performClick();
        controller.pause();
        Backend.idle();

        DocumentSnapshot user = Backend.doc("Users", "me");
        assertEquals(false, user.getBoolean("is_user_online_set"));
        assertEquals(true, user.getBoolean("is_adult_message_allowed"));
        assertEquals(true, user.getBoolean("is_user_enabled_message_notification"));
        assertEquals("Sara", user.getString("User_name"));
        assertFalse(FirebaseMessaging.getInstance().isSubscribedForTests("global_game_request"));
        assertFalse(session.isSettingOnlineSet());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void blockedUserWaitsUntilUnblockedAndCanWriteToSupport() {
        session.setBlockUserStatus(true);
        FirebaseDatabase.getInstance().getReference().child("block_users/me/is_blocked").setValue(true);
        BlockUserScreen screen = Robolectric.buildActivity(BlockUserScreen.class).setup().get();
        Backend.idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.support).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Sara\nme"));

        FirebaseDatabase.getInstance().getReference().child("block_users/me/is_blocked").setValue(false);
        Backend.idle();
        assertFalse(session.isBlockUserStatus());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void warningPageShowsThePushedTextAndBackGoesHome() {
        Intent push = new Intent().putExtra("title", "Warning").putExtra("content", "Please be polite in chats.");
        WarningPageActivity page = Robolectric.buildActivity(WarningPageActivity.class, push).setup().get();
        assertEquals("Please be polite in chats.", ((TextView) page.findViewById(R.id.message)).getText().toString());
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
