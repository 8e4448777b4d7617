package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.norsafen.uncover_me.NetworkConnectivity.NetworkStateMonitor;
import com.norsafen.uncover_me.R;

import app.common.GameConstants;
import app.common.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private SessionManager session;

    @Before
    public void setUp() {
        Backend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        session = Backend.signedIn("me", "Sara", "Female");
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static void currency(Object coins, Object diamonds, Object rubies) {
        Map<String, Object> wallet = new HashMap<>();
        wallet.put("coins", coins);
        wallet.put("diamonds", diamonds);
        wallet.put("rubies", rubies);
        FirebaseDatabase.getInstance().getReference().child("user_owns/me/currency").setValue(wallet);
    }

    private static MainActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idle();
        return home;
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static RecyclerView tab(MainActivity home, int position) {
        ViewPager pager = home.findViewById(R.id.view_pager_frag);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void homeShowsWalletChatsAndFriendsAndStampsTheVisit() {
        FirebaseDatabase.getInstance().getReference().child("welcome_bonus/me/got").setValue(true);
        session.setWelcomeBonusReceived(true);
        Map<String, Object> version = new HashMap<>();
        version.put("current_version_code", 13);
        version.put("UpdateMandatory", false);
        FirebaseDatabase.getInstance().getReference().child("VersionCheck/LiveAppVersion").setValue(version);
        currency(120, 7, 3);
        Map<String, Object> chat = new HashMap<>();
        chat.put("User_name", "Bob");
        chat.put("last_message", "hello there");
        chat.put("last_message_type", "text");
        chat.put("new_message", true);
        chat.put("last_message_time_stamp", FieldValue.serverTimestamp());
        FirebaseFirestore.getInstance().collection("Users").document("me").collection("Communication").document("bob").set(chat);
        Map<String, Object> friend = new HashMap<>();
        friend.put("friend_user_id", "amy");
        friend.put("friend_name", "Amy");
        friend.put("friendship_status", 2);
        friend.put("friend_ship_time", FieldValue.serverTimestamp());
        FirebaseFirestore.getInstance().collection("Users").document("me").collection("Friends").document("amy").set(friend);

        MainActivity home = open();
        assertEquals("120", text(home, R.id.no_of_coins));
        assertEquals("7", text(home, R.id.no_of_diamond));
        assertEquals("3", text(home, R.id.no_of_ruby));
        assertEquals("Sara", ((TextView) home.findViewById(R.id.custom_menu).findViewById(R.id.user_name)).getText().toString());
        assertEquals(120, session.getUserObtainCoin());
        assertNotNull(Backend.doc("Users", "me").get("UserLastTimeOpensApp"));
        assertTrue(FirebaseMessaging.getInstance().isSubscribedForTests("global_game_request"));
        int monitors = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.getBroadcastReceiver() instanceof NetworkStateMonitor) monitors++;
        }
        assertEquals(1, monitors);

        currency(500, 7, 3);
        Backend.idle();
        assertEquals("500", text(home, R.id.no_of_coins));

        RecyclerView chats = tab(home, 0);
        assertEquals(1, chats.getAdapter().getItemCount());
        RecyclerView friends = tab(home, 1);
        assertEquals(1, friends.getAdapter().getItemCount());
        chats.measure(0, 0);
        chats.layout(0, 0, 1000, 1000);
        chats.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bob", next.getStringExtra("clicked_userId"));
        assertEquals("Bob", next.getStringExtra("clicked_userName"));
    }

    @Test
    public void welcomeBonusIsOfferedOnceAndClaimingItCreditsTheWallet() {
        currency(null, 5, null);
        MainActivity home = open();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.claim_welcome_offer).performClick();
        Backend.idle();

        assertEquals("1000", text(home, R.id.no_of_coins));
        assertEquals("55", text(home, R.id.no_of_diamond));
        assertEquals("10", text(home, R.id.no_of_ruby));
        assertEquals(Boolean.TRUE, Backend.rtdb("welcome_bonus/me/got"));
        assertTrue(session.isWelcomeBonus());
        assertEquals(1000, session.getUserObtainCoin());
    }

    @Test
    public void dismissedBonusWaitsADayAndBlockedOrOutdatedUsersAreStopped() {
        currency(0, 0, 0);
        MainActivity home = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Backend.idle();
        assertTrue(session.getWelcomeOfferCancelTime() > 0);
        assertFalse(session.isWelcomeBonus());
        assertEquals("0", text(home, R.id.no_of_coins));
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());

        Map<String, Object> version = new HashMap<>();
        version.put("current_version_code", 14);
        version.put("UpdateMandatory", true);
        FirebaseDatabase.getInstance().getReference().child("VersionCheck/LiveAppVersion").setValue(version);
        MainActivity outdated = open();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.update_app));
        assertFalse(Backend.doc("Users", "me").exists());

        FirebaseDatabase.getInstance().getReference().child("block_users/me/is_blocked").setValue(true);
        Backend.idle();
        assertTrue(session.isBlockUserStatus());
        assertEquals(BlockUserScreen.class.getName(), shadowOf(outdated).getNextStartedActivity().getComponent().getClassName());
        shadowOf(outdated).clearNextStartedActivities();
        MainActivity blocked = open();
        assertEquals(BlockUserScreen.class.getName(), shadowOf(blocked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repeatedOpensShowRemindersOnTimeAndKeepOneLevelPriceList() {
        session.setWelcomeBonusReceived(true);
        long fourDaysAgo = System.currentTimeMillis() - 4 * 24 * 3600 * 1000L;
        session.setFirstDayAppOpenTime(fourDaysAgo);
        session.setLevelSetUpDialog(fourDaysAgo);
        session.setUserOpenCount(49);
        MainActivity home = open();
        boolean rating = false;
        for (Dialog shown : ShadowDialog.getShownDialogs()) rating |= shown.findViewById(R.id.first_star) != null;
        assertTrue(rating);
        ShadowDialog.getLatestDialog().findViewById(R.id.grab_offer).performClick();
        assertEquals(LevelSetUpScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(session.getLevelSetUpDialog() > fourDaysAgo);

        ShadowDialog.reset();
        open();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(15, GameConstants.scoreValues.size());
    }
}
