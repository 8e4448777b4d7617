package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.norsafen.uncover_me.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Blocking and reporting the person one chats with, from the chat's menu. */
@RunWith(RobolectricTestRunner.class)
public class BlockReportTest {

    @Before
    public void setUp() {
        Backend.reset();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Backend.signedIn("me", "Sara", "Female");
        Map<String, Object> bob = new HashMap<>();
        bob.put("User_id", "bob");
        bob.put("User_name", "Bob");
        bob.put("User_gender", "Male");
        bob.put("BlockedUserList", Arrays.asList("zed"));
        FirebaseFirestore.getInstance().collection("Users").document("bob").set(bob);
        FirebaseFirestore.getInstance().collection("Users").document("me").set(new HashMap<>(Map.of("User_id", "me", "User_name", "Sara")));
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static MessageTextActivity chatWithBob() {
        Intent open = new Intent().putExtra("clicked_userId", "bob").putExtra("clicked_userName", "Bob")
                .putExtra("clicked_user_gender", "Male").putExtra("clicked_user_pic", "Bob_profile_pic_x.jpg")
                .putExtra("new_message_db", true).putExtra("clicked_user_message_left", 15L);
        MessageTextActivity chat = Robolectric.buildActivity(MessageTextActivity.class, open).setup().get();
        Backend.idle();
        return chat;
    }

    @Test
    public void reportingBlocksBothWaysAndFilesTheReport() {
        MessageTextActivity chat = chatWithBob();
        chat.findViewById(R.id.report_and_block_user).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.fake_gender).performClick();
        ((EditText) report.findViewById(R.id.user_input_reason)).setText("says he is a she");
        report.findViewById(R.id.report_user).performClick();
        Backend.idle();

        assertTrue(Backend.doc("Users", "me").get("BlockedUserList").toString().contains("bob"));
        DocumentSnapshot bob = Backend.doc("Users", "bob");
        assertEquals(Arrays.asList("zed", "me"), bob.get("BlockedUserList"));
        assertEquals(1L, (long) bob.getLong("no_of_people_report_to_me"));
        QuerySnapshot reports = Backend.result(FirebaseFirestore.getInstance().collection("ReportDataList").get());
        assertEquals(1, reports.size());
        DocumentSnapshot filed = reports.getDocuments().get(0);
        assertEquals("Fake Gender", filed.getString("report_type"));
        assertEquals("says he is a she", filed.getString("report_reason"));
        assertEquals("me", filed.getString("reporter_user_id"));
        assertEquals("bob", filed.getString("reported_user_id"));
    }

    @Test
    public void blockingAddsEachToTheOthersList() {
        MessageTextActivity chat = chatWithBob();
        chat.findViewById(R.id.block_this_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.block_user).performClick();
        Backend.idle();

        assertEquals(Arrays.asList("bob"), Backend.doc("Users", "me").get("BlockedUserList"));
        DocumentSnapshot bob = Backend.doc("Users", "bob");
        assertEquals(Arrays.asList("zed", "me"), bob.get("BlockedUserList"));
        assertEquals(1L, (long) bob.getLong("no_of_people_block_me"));
    }
}
