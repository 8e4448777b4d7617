package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.norsafen.uncover_me.GamesPackage.ThrowDart.ThrowDartGameActivity;
import com.norsafen.uncover_me.R;

import app.common.SessionManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MeetNewStrangersTest {
    private SessionManager session;

    @Before
    public void setUp() {
        Backend.reset();
        MeetNewStrangers.lastDocument = null;
        session = Backend.signedIn("me", "Sara", "Female");
        // oldest visit first: bob, amy, then a user who blocked me, then me
        user("bob", "Male", null);
        user("amy", "Female", null);
        user("rex", "Male", "me");
        user("me", "Female", null);
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static void user(String id, String gender, String blocked) {
        Map<String, Object> user = new HashMap<>();
        user.put("User_id", id);
        user.put("User_name", id.toUpperCase());
        user.put("User_gender", gender);
        user.put("is_user_online_set", true);
        user.put("UserLastTimeOpensApp", FieldValue.serverTimestamp());
        if (blocked != null) user.put("BlockedUserList", Arrays.asList(blocked));
        FirebaseFirestore.getInstance().collection("Users").document(id).set(user);
    }

    private static MeetNewStrangers open(long diamonds, long rubies) {
        Map<String, Object> wallet = new HashMap<>();
        wallet.put("diamonds", diamonds);
        wallet.put("rubies", rubies);
        FirebaseDatabase.getInstance().getReference().child("user_owns/me/currency").setValue(wallet);
        MeetNewStrangers meet = Robolectric.buildActivity(MeetNewStrangers.class).setup().get();
        Backend.idle();
        return meet;
    }

    private static String text(MeetNewStrangers meet, int id) {
        return ((TextView) meet.findViewById(id)).getText().toString();
    }

    @Test
    public void startChatWithAnyoneOpensTheNewestStrangerWhoHasNotBlockedMe() {
        MeetNewStrangers meet = open(9, 4);
        assertEquals("9", text(meet, R.id.diamond_count));
        assertEquals("4", text(meet, R.id.ruby_count));
        meet.findViewById(R.id.normal_chat_radio).performClick();
        meet.findViewById(R.id.start_chat_btn).performClick();
        Backend.idle();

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
        meet.findViewById(R.id.male_selection).performClick();
        meet.findViewById(R.id.start_chat_btn).performClick();
        Backend.idle();
        assertEquals("1", text(meet, R.id.ruby_count));
        assertEquals("bob", shadowOf(meet).getNextStartedActivity().getStringExtra("clicked_userId"));

        meet.findViewById(R.id.throw_dart_radio).performClick();
        meet.findViewById(R.id.start_chat_btn).performClick();
        Backend.idle();
        assertEquals("0", text(meet, R.id.ruby_count));
        assertEquals("0", text(meet, R.id.diamond_count));
        assertEquals(0, session.getUserObtainDiamond());
        assertEquals(ThrowDartGameActivity.class.getName(), shadowOf(meet).getNextStartedActivity().getComponent().getClassName());

        meet.findViewById(R.id.start_chat_btn).performClick();
        Backend.idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.purchase_item).performClick();
        assertEquals(PurchaseScreen.class.getName(), shadowOf(meet).getNextStartedActivity().getComponent().getClassName());

        meet.findViewById(R.id.play_tic_tac_toe).performClick();
        meet.findViewById(R.id.start_chat_btn).performClick();
        Intent games = shadowOf(meet).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), games.getComponent().getClassName());
        assertTrue(games.getBooleanExtra("is_from_meet", false));
    }
}
