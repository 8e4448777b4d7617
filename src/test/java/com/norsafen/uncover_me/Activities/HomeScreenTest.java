/*
 * Exercises the home activity end to end under Robolectric. setUp signs in a user, and each test
 * seeds wallet, chat, friend, version, block or bonus data, opens the screen through open and
 * drains queued work with idle. It then asserts on views, dialogs, started intents and session
 * values. The helpers tab, menu and submitStars reach the pager lists, the side menu and the
 * rating dialog, so tests can chain steps such as opening a chat, blocking it and returning home.
 * ShadowDialog records carry across opens within a test, so tests reset them before checking what
 * a later open shows.
 */
package com.norsafen.uncover_me.Activities;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import app.common.GameConstants;
import app.common.SessionManager;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.norsafen.uncover_me.NetworkConnectivity.NetworkStateMonitor;
import com.norsafen.uncover_me.Activities.FriendRequest.FriendRequestRecievedScreen;
import com.norsafen.uncover_me.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Session store returned by signedIn for the signed-in user; tests preset flags on it before
     * opening home and read results back from it afterwards.
     */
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

    /**
     * Builds home through the full create-start-resume path and drains queued work, so listeners
     * attached during startup have already delivered before any assertion.
     */
    private static MainActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    /**
     * Asks the FragmentPagerAdapter for the fragment at that tab index and hands its root view to
     * list to reach the tab's RecyclerView; in these tests index 0 is the chat tab and 1 the
     * friends tab.
     */
    private static RecyclerView tab(MainActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.view_pager_frag);
        return list(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView());
    }

    @Test
    public void homeShowsWalletChatsAndFriendsAndStampsTheVisit() {
        // Marking the bonus as received both remotely and in the session keeps the welcome dialog
        // from appearing, and the non-mandatory version below keeps the update dialog away.
        put("welcome_bonus/me/got", true);
        session.setWelcomeBonusReceived(true);
        put("VersionCheck/LiveAppVersion", map("current_version_code", 13, "UpdateMandatory", false));
        wallet(120, 7, 3);
        fs("Users/me/Communication").document("bob").set(map("User_name", "Bob",
                "last_message", "hello there", "new_message", true, "last_message_time_stamp", FieldValue.serverTimestamp()));
        fs("Users/me/Friends").document("amy").set(map("friend_user_id", "amy",
                "friend_name", "Amy", "friendship_status", 2, "friend_ship_time", FieldValue.serverTimestamp()));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        idle();
        assertEquals("120", text(home, R.id.no_of_coins));
        assertEquals("7", text(home, R.id.no_of_diamond));
        assertEquals("3", text(home, R.id.no_of_ruby));
        assertNotNull(doc("Users/me").get("UserLastTimeOpensApp"));
        assertTrue(FirebaseMessaging.getInstance().isSubscribedForTests("global_game_request"));
        // Counts NetworkStateMonitor receivers among everything registered; a single open must
        // leave exactly one.
        int monitors = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(app()).getRegisteredReceivers()) {
            if (receiver.getBroadcastReceiver() instanceof NetworkStateMonitor) monitors++;
        }
        assertEquals(1, monitors);

        // The wallet changes after home is already open and the counters must follow, so home
        // keeps listening instead of reading the values once.
        wallet(500, 7, 3);
        idle();
        assertEquals("500", text(home, R.id.no_of_coins));

        RecyclerView chats = tab(home, 0);
        assertEquals(1, chats.getAdapter().getItemCount());
        RecyclerView friends = tab(home, 1);
        assertEquals(1, friends.getAdapter().getItemCount());
        chats.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bob", next.getStringExtra("clicked_userId"));
        // Both user documents are seeded before the chat screen is built from the captured intent.
        fs("Users").document("bob").set(map("User_id", "bob", "User_name", "Bob"));
        fs("Users").document("me").set(map("User_id", "me", "User_name", "Sara"));
        MessageTextActivity chat = Robolectric.buildActivity(MessageTextActivity.class, next).setup().get();
        idle();
        click(chat, R.id.block_this_user);
        click(ShadowDialog.getLatestDialog(), R.id.block_user);
        idle();
        // Pausing and resuming home after the chat was blocked from the other screen is the step
        // after which the chat list must drop the blocked entry.
        controller.pause().resume();
        idle();
        assertEquals("a blocked chat leaves the list", 0, chats.getAdapter().getItemCount());
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendRequestRecievedScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("amy", next.getStringExtra("clicked_userId"));
    }

    @Test
    public void aChatWrittenWhileHomeIsOpenShowsBeforeTheServerTimeArrives() {
        session.setWelcomeBonusReceived(true);
        MainActivity home = open();
        // an own entry carries no unread flag, and its server time is pending at first
        fs("Users/me/Communication").document("cal").set(map("User_name", "Cal",
                "last_message", "see you", "last_message_time_stamp", FieldValue.serverTimestamp()));
        idle();
        // The entry is counted even though its timestamp is still unresolved and it has no
        // new_message field.
        assertEquals(1, tab(home, 0).getAdapter().getItemCount());
    }

    @Test
    public void welcomeBonusIsOfferedOnceAndClaimingItCreditsTheWallet() {
        // Coins and rubies are absent and diamonds start at 5; after claiming, the counters read
        // 1000, 55 and 10, so the bonus adds 1000 coins, 50 diamonds and 10 rubies, with missing
        // amounts counted as zero.
        wallet(null, 5, null);
        MainActivity home = open();
        click(ShadowDialog.getLatestDialog(), R.id.claim_welcome_offer);
        idle();

        assertEquals("1000", text(home, R.id.no_of_coins));
        assertEquals("55", text(home, R.id.no_of_diamond));
        assertEquals("10", text(home, R.id.no_of_ruby));
        assertEquals(Boolean.TRUE, rtdb("welcome_bonus/me/got"));
        assertTrue(session.isWelcomeBonus());
    }

    @Test
    public void dismissedBonusWaitsADayAndBlockedOrOutdatedUsersAreStopped() {
        wallet(0, 0, 0);
        MainActivity home = open();
        // Closing the offer records a cancel time instead of marking the bonus as received.
        click(ShadowDialog.getLatestDialog(), R.id.close);
        idle();
        assertTrue(session.getWelcomeOfferCancelTime() > 0);
        assertFalse(session.isWelcomeBonus());
        // Clearing the dialog record lets the next open show that no offer appears while the
        // cancel is recent.
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());

        // A mandatory, higher version code brings up the update dialog and leaves the user
        // document unwritten, so the visit stamp checked in the first test is skipped.
        put("VersionCheck/LiveAppVersion", map("current_version_code", 14, "UpdateMandatory", true));
        MainActivity outdated = open();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update_app));
        assertFalse(doc("Users/me").exists());

        // The block flag arrives while the outdated screen is still open, and a later open also
        // routes straight to the block screen.
        put("block_users/me/is_blocked", true);
        idle();
        assertTrue(session.isBlockUserStatus());
        assertEquals(BlockUserScreen.class.getName(), started());
        // Clearing the recorded intents makes the second check show that the new open started
        // BlockUserScreen itself.
        shadowOf(outdated).clearNextStartedActivities();
        open();
        assertEquals(BlockUserScreen.class.getName(), started());
    }

    @Test
    public void repeatedOpensShowRemindersOnTimeAndKeepOneLevelPriceList() {
        session.setWelcomeBonusReceived(true);
        // 4 × 24 × 3600 × 1000 = 345,600,000 ms; the trailing L makes the last product a long, and
        // both stored times are set four days back.
        long fourDaysAgo = System.currentTimeMillis() - 4 * 24 * 3600 * 1000L;
        session.setFirstDayAppOpenTime(fourDaysAgo);
        session.setLevelSetUpDialog(fourDaysAgo);
        // With 49 stored opens, the rating dialog is expected among the dialogs this open shows.
        session.setUserOpenCount(49);
        MainActivity home = open();
        boolean rating = false;
        // Scans every shown dialog because the level offer appears last and would hide the rating
        // dialog from getLatestDialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) rating |= shown.findViewById(R.id.first_star) != null;
        assertTrue(rating);
        click(ShadowDialog.getLatestDialog(), R.id.grab_offer);
        assertEquals(LevelSetUpScreen.class.getName(), started());
        // Taking the offer refreshes its stored time, which is why the next open shows only one
        // dialog.
        assertTrue(session.getLevelSetUpDialog() > fourDaysAgo);

        ShadowDialog.reset();
        open();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The price list must still hold 15 entries after two opens, so filling it on each open
        // does not append duplicates.
        assertEquals(15, GameConstants.levelCosts.size());
    }

    /** Home with the side menu open. */
    private MainActivity menu() {
        session.setWelcomeBonusReceived(true);
        MainActivity home = open();
        click(home, R.id.menu_icon);
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.custom_menu).getVisibility());
        return home;
    }

    /**
     * Opens the rating dialog from the menu, taps the given star unless it is 0, submits, and
     * returns whichever dialog is latest afterwards: the feedback dialog when the submission moves
     * on, or the rating dialog itself when it is refused.
     */
    private static Dialog submitStars(MainActivity home, int star) {
        click(home, R.id.rate_us);
        Dialog rating = ShadowDialog.getLatestDialog();
        if (star != 0) rating.findViewById(star).performClick();
        click(rating, R.id.submit_rating);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuRatingWithFeedbackIsStoredFiveStarsOpenTheStoreAndSettingOpensSettings() {
        MainActivity home = menu();
        // Baseline open count; each rating outcome below is checked as a drop from this value.
        int opens = session.getUserOpenCount();
        Dialog feedback = submitStars(home, R.id.third_star);
        ((EditText) feedback.findViewById(R.id.user_feedback)).setText("More games please");
        click(feedback, R.id.submit_feedback);
        idle();
        DocumentSnapshot stored = doc("Users_feedback/me");
        assertEquals(3L, (long) stored.getLong("rating_star"));
        assertEquals("More games please", stored.getString("feed_back"));
        // A three-star rating with feedback lowers the open count by 200.
        assertEquals(opens - 200, session.getUserOpenCount());

        Dialog noStars = submitStars(home, 0);
        assertTrue(noStars.isShowing());
        assertEquals("Select stars before submit", ShadowToast.getTextOfLatestToast());
        click(noStars, R.id.dismiss_rating);
        // Dismissing without stars takes a further 50 off, giving the baseline minus 250.
        assertEquals(opens - 250, session.getUserOpenCount());

        Dialog five = submitStars(home, R.id.fifth_star);
        ((EditText) five.findViewById(R.id.user_feedback)).setText("ok");
        click(five, R.id.submit_feedback);
        // Two-letter feedback is refused with a toast and the dialog stays; the longer text set
        // next goes through.
        assertEquals("Please provide your suggestion before submit.", ShadowToast.getTextOfLatestToast());
        ((EditText) five.findViewById(R.id.user_feedback)).setText("Lovely app");
        click(five, R.id.submit_feedback);
        // A five-star rating sends the user to a store page whose URL ends with this app's package
        // id.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("id=" + home.getPackageName()));
        assertEquals(opens - 250 - 999999999, session.getUserOpenCount());
        click(home, R.id.setting);
        assertEquals(SettingActivity.class.getName(), started());
    }

    @Test
    public void newProfilePictureIsCroppedUploadedAnnouncedAndShownFullScreen() throws Exception {
        MainActivity home = menu();
        File picked = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(home, R.id.camera_layout);
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The cropper is built from the intent home launched and in turn asks for an image;
        // feeding it the PNG and passing its result back to home reproduces the pick-then-crop
        // round trip.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();

        // The cropped image is uploaded under a name built from the user name, and the same name
        // lands in the session and in a u_img action record.
        assertNotNull(FirebaseStorage.getInstance().getReference().child("User_profile_images/Sara_profile_pic_dev42.jpg").getStoredBytes());
        assertEquals("Sara_profile_pic_dev42.jpg", session.getUserProfilePic());
        assertEquals("u_img", rtdb("user_action/me/action_type"));

        click(home, R.id.user_profile_server_img);
        OpenProfileImageFullScreen full = Robolectric.buildActivity(OpenProfileImageFullScreen.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ImageView picture = full.findViewById(R.id.user_image);
        // Glide loads off the main thread, so the loop drains the looper and sleeps 5 ms up to 200
        // times, about one second, until the bitmap drawable appears.
        for (int i = 0; i < 200 && !(picture.getDrawable() instanceof GlideBitmapDrawable); i++) {
            idle();
            Thread.sleep(5);
        }
        // The PNG written above is 60 by 40; the bitmap shown full screen is expected to be 40
        // wide.
        assertEquals(40, ((GlideBitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        click(home, R.id.close_menu_options);
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.custom_menu).getVisibility());
    }
}
