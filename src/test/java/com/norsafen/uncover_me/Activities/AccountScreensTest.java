package com.norsafen.uncover_me.Activities;

import static com.norsafen.uncover_me.Activities.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import app.common.SessionManager;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norsafen.uncover_me.R;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Settings, the block screen, the warning page, and block or report from a chat. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private SessionManager session;

    @After
    public void tearDown() {
        reset();
    }

    @Before
    public void setUp() {
        reset();
        session = signedIn("me", "Sara", "Female");
    }

    @Test
    public void settingsSwitchesAreSavedToTheProfileWhenLeaving() {
        fs("Users").document("me").set(Collections.singletonMap("User_name", "Sara"));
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
        assertEquals("Offline", text(settings, R.id.user_status_set));
        controller.pause();
        idle();

        DocumentSnapshot user = doc("Users", "me");
        assertEquals(false, user.getBoolean("is_user_online_set"));
        assertEquals(true, user.getBoolean("is_adult_message_allowed"));
        assertEquals(true, user.getBoolean("is_user_enabled_message_notification"));
        assertEquals("Sara", user.getString("User_name"));
        assertFalse(FirebaseMessaging.getInstance().isSubscribedForTests("global_game_request"));
    }

    @Test
    public void blockedUserWaitsUntilUnblockedAndCanWriteToSupport() {
        session.setBlockUserStatus(true);
        put("block_users/me/is_blocked", true);
        BlockUserScreen screen = Robolectric.buildActivity(BlockUserScreen.class).setup().get();
        idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        click(screen, R.id.support);
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Sara\nme"));

        put("block_users/me/is_blocked", false);
        idle();
        assertFalse(session.isBlockUserStatus());
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void warningPageShowsThePushedTextAndBackGoesHome() {
        Intent push = new Intent().putExtra("title", "Warning").putExtra("content", "Please be polite in chats.");
        WarningPageActivity page = Robolectric.buildActivity(WarningPageActivity.class, push).setup().get();
        assertEquals("Please be polite in chats.", text(page, R.id.message));
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), started());
    }

    private static MessageTextActivity chatWithBob() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        fs("Users").document("bob").set(map("User_id", "bob", "User_name", "Bob",
                "User_gender", "Male", "BlockedUserList", Arrays.asList("zed")));
        fs("Users").document("me").set(map("User_id", "me", "User_name", "Sara"));
        Intent open = new Intent().putExtra("clicked_userId", "bob").putExtra("clicked_userName", "Bob")
                .putExtra("clicked_user_gender", "Male").putExtra("clicked_user_pic", "Bob_profile_pic_x.jpg")
                .putExtra("new_message_db", true).putExtra("clicked_user_message_left", 15L);
        MessageTextActivity chat = Robolectric.buildActivity(MessageTextActivity.class, open).setup().get();
        idle();
        return chat;
    }

    @Test
    public void reportingBlocksBothWaysAndFilesTheReport() {
        MessageTextActivity chat = chatWithBob();
        click(chat, R.id.report_and_block_user);
        Dialog report = ShadowDialog.getLatestDialog();
        click(report, R.id.fake_gender);
        ((EditText) report.findViewById(R.id.user_input_reason)).setText("says he is a she");
        click(report, R.id.report_user);
        idle();

        assertTrue(doc("Users", "me").get("BlockedUserList").toString().contains("bob"));
        DocumentSnapshot bob = doc("Users", "bob");
        assertEquals(Arrays.asList("zed", "me"), bob.get("BlockedUserList"));
        assertEquals(1L, (long) bob.getLong("no_of_people_report_to_me"));
        DocumentSnapshot filed = result(fs("ReportDataList").get()).getDocuments().get(0);
        assertEquals("Fake Gender", filed.getString("report_type"));
        assertEquals("says he is a she", filed.getString("report_reason"));
        assertEquals("bob", filed.getString("reported_user_id"));
    }

    @Test
    public void blockingAddsEachToTheOthersList() {
        MessageTextActivity chat = chatWithBob();
        click(chat, R.id.block_this_user);
        click(ShadowDialog.getLatestDialog(), R.id.block_user);
        idle();

        assertEquals(Arrays.asList("bob"), doc("Users", "me").get("BlockedUserList"));
        DocumentSnapshot bob = doc("Users", "bob");
        assertEquals(Arrays.asList("zed", "me"), bob.get("BlockedUserList"));
        assertEquals(1L, (long) bob.getLong("no_of_people_block_me"));
    }
}
