/*
 * Robolectric tests for the one-to-one chat screen, driven through its views and checked against
 * Firestore, the realtime database and storage by way of the Backend helpers. Every chat message
 * is kept twice, once under messages/<owner>/Communication_<other> for each side. Each side also
 * has a summary under Users/<owner>/Communication/<other>, and pushes are queued under
 * Message_notification/<sender>/Notification_list/<receiver>. Tests open the activity with the
 * extras a chat list sends, then idle the main looper so listeners and batches run before any
 * assertion. setUp signs in "me" and seeds the peer; tearDown also empties the static word lists
 * that a filter test can fill.
 */
package com.norsafen.uncover_me.Activities;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.AppHelper;
import app.common.SessionManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.norsafen.uncover_me.NetworkConnectivity.NetworkStateMonitor;
import com.norsafen.uncover_me.R;
import java.io.File;
import org.robolectric.shadows.ShadowEnvironment;
import android.os.Environment;
import org.robolectric.util.ReflectionHelpers;
import java.io.OutputStream;
import android.support.v4.content.FileProvider;
import android.provider.MediaStore;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageTextActivityTest {

    /**
     * Firestore handle the helpers below use to read both message copies and to write batches.
     */
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    @Before
    public void setUp() {
        // Reset runs before signing in as well as after each test, so each test starts from empty
        // stores and a fresh session.
        reset();
        signedIn("me", "Mia", "me.jpg", 22, "Female", "IN");
        // The peer's device token and enabled notifications are what the send test expects to find
        // copied into the push document.
        setDoc("Users/peer", map("User_name", "Pat", "User_gender", "Male", "User_image", "pat.jpg",
                "User_device_token", "token-pat", "is_user_enabled_message_notification", true));
        // The sender's name in the peer's summary is read from this document ("Mia").
        setDoc("Users/me", map("User_name", "Mia"));
    }

    @After
    public void tearDown() {
        reset();
        // These AppHelper lists are static. Without clearing them, the "paypal" filter loaded in
        // one test would go on refusing messages in later tests.
        AppHelper.sensitiveKeywords.clear();
        AppHelper.badWords.clear();
    }

    /**
     * Returns the data of every document in one side's message collection, including non-message
     * documents such as block markers. The success listener only fires during idle(), so returning
     * before idle() would give an empty list.
     */
    private List<Map<String, Object>> messages(String owner, String other) {
        final List<Map<String, Object>> out = new java.util.ArrayList<>();
        db.collection("messages").document(owner).collection("Communication_" + other).get()
                .addOnSuccessListener(q -> q.forEach(d -> out.add(d.getData())));
        idle();
        return out;
    }

    /**
     * Writes one message under the same id to both copies in one batch, as the screen stores them.
     * typeInt follows the values these tests use: 0 text, 1 image, 3 gift quote, 4 audio.
     */
    private void putMessage(String id, String from, String type, String text, String img, int typeInt) {
        Map<String, Object> m = map("message_type", type, "message_text_content", text, "message_img_url", img,
                "message_audio_url", "", "message_type_int_value", typeInt, "message_seen_status", false,
                "message_userId", from, "message_time_stamp", FieldValue.serverTimestamp());
        db.batch().set(ref("messages/me/Communication_peer/" + id), m)
                .set(ref("messages/peer/Communication_me/" + id), m).commit();
        idle();
    }

    private MessageTextActivity open() {
        return open(0L);
    }

    /** The extras ChatPeopleActionHandler sends. */
    private MessageTextActivity open(long friendshipStatus) {
        // A friendship status of 0 is the default. The camera and gallery tests pass 2. A pending
        // request (status 1 in Users/me/Friends/peer) is shown below to stop the gallery from
        // opening.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageTextActivity.class);
        intent.putExtra("clicked_userId", "peer");
        intent.putExtra("clicked_userName", "Pat");
        intent.putExtra("clicked_user_pic", "pat.jpg");
        intent.putExtra("clicked_user_gender", "Male");
        intent.putExtra("max_level_uncovered", 3L);
        intent.putExtra("friendship_status", friendshipStatus);
        // setup() runs create, start and resume. idle() then lets the first message query and
        // listeners deliver.
        MessageTextActivity activity = Robolectric.buildActivity(MessageTextActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private void grantMediaPermissions() {
        // With these granted, the camera, gallery and record buttons go straight to their action
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** The chat's list, laid out in a phone-sized frame. */
    private static RecyclerView list(Activity activity) {
        // Without a measured size a RecyclerView lays out no children and
        // findViewHolderForAdapterPosition returns null. Tests call this again after each change
        // so new rows get bound.
        return layout((RecyclerView) activity.findViewById(R.id.recycler_view), 480, 800);
    }

    @Test
    public void opensChatShowsHistoryAndMarksPeersMessagesSeen() {
        // Message 100 comes from the peer and 200 from me, so the list must show both bubble
        // kinds.
        putMessage("100", "peer", "text", "hello", "default", 0);
        putMessage("200", "me", "text", "hi back", "default", 0);

        MessageTextActivity activity = open();

        RecyclerView list = list(activity);
        // The newest message sits at position 0: my "hi back" is in my bubble, and the peer's
        // older "hello" is at position 1 in the other bubble.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView newest = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_message_text);
        assertEquals("hi back", newest.getText().toString());
        TextView older = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.other_message_text);
        assertEquals("hello", older.getText().toString());
        assertEquals("Pat", ((TextView) activity.findViewById(R.id.Title)).getText().toString());
        // Exactly one NetworkStateMonitor must be registered while the chat is open.
        int monitors = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (receiver.getBroadcastReceiver() instanceof NetworkStateMonitor) monitors++;
        }
        assertEquals(1, monitors);
        // Opening marks only the peer's message as seen in the peer's copy. My own message 200
        // keeps false.
        assertEquals(true, read("messages/peer/Communication_me/100").get("message_seen_status"));
        assertEquals(false, read("messages/peer/Communication_me/200").get("message_seen_status"));
        assertEquals(false, read("Users/me/Communication/peer").get("new_message"));
        assertEquals("peer", rtdb("Users/me/current_chat_user_id"));

        // A message that arrives while the chat is open lands at the top and is marked seen at
        // once.
        putMessage("300", "peer", "text", "are you there?", "default", 0);
        list = list(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView live = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.other_message_text);
        assertEquals("are you there?", live.getText().toString());
        assertEquals(true, read("messages/peer/Communication_me/300").get("message_seen_status"));
    }

    @Test
    public void sendTextWritesBothCopiesSummariesAndPush() {
        MessageTextActivity activity = open();
        ((EditText) activity.findViewById(R.id.chat_text)).setText("good morning, how are you?");
        // Sending goes through the shared allowance, both message copies, both summaries and a
        // push document, all checked below.
        activity.findViewById(R.id.sent_message).performClick();
        idle();

        assertEquals(1, list(activity).getAdapter().getItemCount());
        // Once the server timestamp arrives, the row hides its sending label.
        assertEquals("the server's time replaces the sending label", View.GONE,
                list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sending_text).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.chat_text)).getText().toString());
        List<Map<String, Object>> mine = messages("me", "peer");
        assertEquals(1, mine.size());
        assertEquals("good morning, how are you?", mine.get(0).get("message_text_content"));
        // The peer's copy must hold the same fields as mine.
        assertEquals(mine, messages("peer", "me"));
        Map<String, Object> summary = read("Users/peer/Communication/me");
        // The summary keeps only the first 20 characters: "good morning, how ar" is characters 1
        // to 20 of the sent text.
        assertEquals("good morning, how ar", summary.get("last_message"));
        assertEquals(true, summary.get("new_message"));
        // The peer's summary is named after me, from Users/me, and mine after the peer.
        assertEquals("Mia", summary.get("User_name"));
        assertEquals("Pat", read("Users/me/Communication/peer").get("User_name"));
        Map<String, Object> push = read("Message_notification/me/Notification_list/peer");
        assertEquals("good morning, how are you?", push.get("message_content"));
        // The push carries the full text, not the cut summary, plus the peer's token from
        // Users/peer.
        assertEquals("token-pat", push.get("friend_device_token"));
        // After one send the message allowance reads 29.
        assertEquals(29, new SessionManager(activity).getMessagesSentByUser());

        String id = null;
        // The loop keeps the last id the activity tracked, which with a single message is the one
        // just sent.
        for (String key : activity.messageIds) id = key;
        // Marking my copy seen must update the existing row, whose time label then ends with a
        // bullet and "seen".
        db.batch().update(ref("messages/me/Communication_peer/" + id), map("message_seen_status", true)).commit();
        idle();
        View row = list(activity).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.sending_text).getVisibility());
        assertTrue(((TextView) row.findViewById(R.id.My_Text_time)).getText().toString().endsWith("\u2022 seen"));
    }

    @Test
    public void sendTextIsRefusedForPolicyWordsNoAllowanceAndBlock() {
        // The filter word is lower case while the message says "PayPal", so the match must ignore
        // case.
        setDoc("word_filters/sensitiveKeywords", map("words", Arrays.asList("paypal")));
        MessageTextActivity activity = open();
        EditText field = activity.findViewById(R.id.chat_text);

        field.setText("send me your PayPal");
        activity.findViewById(R.id.sent_message).performClick();
        idle();
        assertEquals("Message contains the content that is violating our policy.", ShadowToast.getTextOfLatestToast());

        // With the allowance at 0, the send writes nothing, and afterwards the counter reads 30.
        new SessionManager(activity).setMessagesSentByUser(0);
        field.setText("hello");
        activity.findViewById(R.id.sent_message).performClick();
        idle();
        assertEquals(0, messages("me", "peer").size());
        assertEquals(30, new SessionManager(activity).getMessagesSentByUser());

        // A document in my copy whose Blocked_person_id is "me" marks that the peer blocked me.
        // From then on sending writes no text, and the list is emptied and hidden.
        setDoc("messages/me/Communication_peer/1", map("message_userId", "peer", "Blocked_person_id", "me",
                "message_time_stamp", FieldValue.serverTimestamp()));
        field.setText("hello again");
        activity.findViewById(R.id.sent_message).performClick();
        idle();
        // Every document in my copy must lack text content, so only the marker is there.
        for (Map<String, Object> m : messages("me", "peer")) assertNull(m.get("message_text_content"));
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void cameraPhotoIsUploadedAndSentToFriend() throws Exception {
        // FileProvider keeps each authority's roots for the process; this test's storage folders are new.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // As on a device, the public Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Creating the Auth account signs Mia in before the photo upload runs.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("mia@example.com", "secret1");
        idle();
        grantMediaPermissions();
        MessageTextActivity activity = open(2L);

        activity.findViewById(R.id.camera_img_msg).performClick();
        // The capture intent must point EXTRA_OUTPUT at the private capturedImageFile, read by
        // reflection, whose name ends the provider URI.
        Intent shot = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = ReflectionHelpers.getField(activity, "capturedImageFile");
        assertEquals(photo.getName(), output.getLastPathSegment());
        // A 40x30 JPEG is written into that file so the result handler finds an image there, since
        // the camera returns no data intent.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(shot, Activity.RESULT_OK, null);
        idle();

        List<Map<String, Object>> mine = messages("me", "peer");
        assertEquals(1, mine.size());
        // Photos are sent as type 1 with a file: URL in the test store. The peer's summary gets
        // the fixed "Media image message" text, not a URL.
        assertEquals(1L, ((Number) mine.get(0).get("message_type_int_value")).longValue());
        assertTrue(((String) mine.get(0).get("message_img_url")).startsWith("file:"));
        assertEquals(mine, messages("peer", "me"));
        assertEquals("Media image message", read("Users/peer/Communication/me").get("last_message"));
    }

    @Test
    public void galleryImageIsUploadedAndSentToFriend() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("mia@example.com", "secret1");
        idle();
        // An earlier text from me means the image becomes the second document, index 1 below.
        putMessage("100", "me", "text", "look", "default", 0);
        grantMediaPermissions();
        MessageTextActivity activity = open(2L);

        activity.findViewById(R.id.gallery_img_msg).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The gallery button starts a chooser whose wrapped intent is ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        File jpg = new File(activity.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        idle();

        List<Map<String, Object>> mine = messages("me", "peer");
        assertEquals(2, mine.size());
        assertEquals(1L, ((Number) mine.get(1).get("message_type_int_value")).longValue());
        String url = (String) mine.get(1).get("message_img_url");
        assertTrue(url, url.startsWith("file:"));
        assertEquals(mine, messages("peer", "me"));
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Media image message", read("Users/peer/Communication/me").get("last_message"));

        // A seen-status change to an old message must update its row in place: the count stays 2.
        db.batch().update(ref("messages/me/Communication_peer/100"), map("message_seen_status", true)).commit();
        idle();
        assertEquals(2, list(activity).getAdapter().getItemCount());

        // A result pointing at a file that was never written sends nothing and shows an error
        // toast.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "gone.jpg"))));
        idle();
        assertEquals(2, messages("me", "peer").size());
        assertEquals("Something went wrong", toast());
    }

    @Test
    public void voiceNoteIsRecordedUploadedAndSentAsAudio() throws Exception {
        grantMediaPermissions();
        MessageTextActivity activity = open();

        // The record button shows the recording panel. The test then writes 3 bytes where the
        // recorder would write.
        activity.findViewById(R.id.audio_message).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recording_view).getVisibility());
        try (FileOutputStream out = new FileOutputStream(activity.audioFilePath)) {
            out.write(new byte[] {1, 2, 3});
        }
        // While recording, the send button sends the recording as audio instead of the text field.
        activity.findViewById(R.id.sent_message).performClick();
        idle();

        assertEquals(View.GONE, activity.findViewById(R.id.recording_view).getVisibility());
        List<Map<String, Object>> mine = messages("me", "peer");
        assertEquals(1, mine.size());
        assertEquals("audio", mine.get(0).get("message_type"));
        String name = (String) mine.get(0).get("message_audio_url");
        // message_audio_url holds the storage file name, ending "_rec.3gp", under AUDIO_MESSAGES.
        // The stored object holds the 3 bytes written above.
        assertTrue(name, name.endsWith("_rec.3gp"));
        assertEquals(3, FirebaseStorage.getInstance().getReference().child("AUDIO_MESSAGES").child(name)
                .getStoredBytes().length);
        assertEquals(mine, messages("peer", "me"));
        assertEquals("Media audio message", read("Users/peer/Communication/me").get("last_message"));
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void giftQuoteChosenInGalleryIsSent() {
        MessageTextActivity activity = open();
        activity.findViewById(R.id.gift_templets).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GiftGalleryMsgScreen.class.getName(), gallery.getComponent().getClassName());

        // The gift gallery answers with result code 2, not RESULT_OK, and an image_link extra.
        shadowOf(activity).receiveResult(gallery, 2, new Intent().putExtra("image_link", "http://quotes/q1.jpg"));
        idle();

        List<Map<String, Object>> mine = messages("me", "peer");
        assertEquals(1, mine.size());
        assertEquals("http://quotes/q1.jpg", mine.get(0).get("message_img_url"));
        // Gift quotes are type 3. The summary reads like an image, but the push text is "media
        // quote message".
        assertEquals(3L, ((Number) mine.get(0).get("message_type_int_value")).longValue());
        assertEquals(mine, messages("peer", "me"));
        assertEquals("Media image message", read("Users/peer/Communication/me").get("last_message"));
        assertEquals("media quote message", read("Message_notification/me/Notification_list/peer").get("message_content"));
        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_message_image).isShown());
    }

    @Test
    public void imageRowOpensOpenImages() {
        // A type 1 message from the peer is drawn with other_message_img, which opens the
        // full-size viewer.
        putMessage("100", "peer", "image", "Media message", "http://img/p.jpg", 1);
        MessageTextActivity activity = open();

        RecyclerView list = list(activity);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.other_message_img).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenImages.class.getName(), started.getComponent().getClassName());
        assertEquals("http://img/p.jpg", started.getStringExtra("img_link"));
        // The intent started from the row must be enough for OpenImages to show its image.
        OpenImages screen = Robolectric.buildActivity(OpenImages.class, started).setup().get();
        assertTrue(screen.findViewById(R.id.open_image).isShown());
    }

    @Test
    public void friendRequestFromChatIsWrittenOnce() {
        MessageTextActivity activity = open();
        TextView request = activity.findViewById(R.id.friend_request);
        // The open() extra sets friendshipStatus to 0, so the first tap sends a request.
        assertEquals(0L, activity.friendshipStatus);

        request.performClick();
        idle();

        // The request is written on the peer's side as status 1 with me as requester, plus a
        // friend_request notification.
        Map<String, Object> friend = read("Users/peer/Friends/me");
        assertEquals(1L, ((Number) friend.get("friendship_status")).longValue());
        assertEquals("me", friend.get("friendship_request_by_user_id"));
        assertEquals("friend_request", read("FriendShipNotification/peer/Notification_list/me").get("notification_type"));

        // With my own Friends document showing a request by me, a newly opened chat refuses a
        // second request and keeps the gallery button from starting the picker.
        setDoc("Users/me/Friends/peer", map("friendship_status", 1L, "friendship_request_by_user_id", "me"));
        MessageTextActivity again = open();
        again.findViewById(R.id.friend_request).performClick();
        idle();
        assertEquals("Friend request already sent to Pat", ShadowToast.getTextOfLatestToast());
        again.findViewById(R.id.gallery_img_msg).performClick();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void secondFriendRequestTapSaysAlreadySentAndWritesNothing() {
        MessageTextActivity activity = open();
        activity.findViewById(R.id.friend_request).performClick();
        idle();
        // The peer's copy of the request is deleted before the second tap.
        ref("Users/peer/Friends/me").delete();
        idle();

        // The second tap still says the request was sent and writes nothing, so the refusal does
        // not depend on the peer's Friends document.
        activity.findViewById(R.id.friend_request).performClick();
        idle();
        assertEquals("Friend request already sent to Pat", ShadowToast.getTextOfLatestToast());
        assertNull(read("Users/peer/Friends/me"));
    }

    @Test
    public void scrollingToTheOldestMessageLoadsTheOlderOnes() {
        // Thirty peer messages, ids "10" to "39", exceed the first page of 25.
        for (int i = 10; i < 40; i++) putMessage("" + i, "peer", "text", "message " + i, "default", 0);
        MessageTextActivity activity = open();
        RecyclerView list = list(activity);
        assertEquals(25, list.getAdapter().getItemCount());

        // Scrolling to the last loaded row adds a null entry as a progress row (25 + 1 = 26). The
        // older messages replace it once the query runs: 25 + 5 = 30.
        list.scrollToPosition(24);
        list(activity);
        assertEquals(26, list.getAdapter().getItemCount());
        assertNull("the progress row", activity.messages.get(25));
        idle();
        assertEquals(30, list(activity).getAdapter().getItemCount());
        // The oldest message, "message 10", ends up last at position 29.
        assertEquals("message 10", activity.messages.get(29).getMessageTextContent());

        // Scrolling to the end again loads nothing more, since all 30 are shown.
        list.scrollToPosition(29);
        list(activity);
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void muteFromThePanelStopsThePeersPushes() {
        // My token and enabled notifications mean that only the mute can stop the peer's push to
        // me.
        setDoc("Users/me", map("User_name", "Mia", "User_device_token", "token-mia",
                "is_user_enabled_message_notification", true));
        MessageTextActivity activity = open();
        activity.findViewById(R.id.mute_conversation).performClick();
        // The mute dialog's confirm button has the id Clear_conversation.
        ShadowDialog.getLatestDialog().findViewById(R.id.Clear_conversation).performClick();
        idle();
        assertEquals("Notification muted for Pat", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("peer"), read("Users/me").get("MuteNotificationUsersList"));

        // The same process now signs in as the peer to send to me.
        signedIn("peer", "Pat", "pat.jpg", 24, "Male", "IN");
        MessageTextActivity peers = Robolectric.buildActivity(MessageTextActivity.class, new Intent()
                .putExtra("clicked_userId", "me").putExtra("clicked_userName", "Mia")
                .putExtra("clicked_user_gender", "Female")).setup().get();
        idle();
        ((EditText) peers.findViewById(R.id.chat_text)).setText("hi Mia");
        peers.findViewById(R.id.sent_message).performClick();
        idle();
        assertEquals("hi Mia", read("Users/me/Communication/peer").get("last_message"));
        assertNull(read("Message_notification/peer/Notification_list/me"));
    }

    @Test
    public void blockUserWritesMarkersListsAndLeaves() {
        // Both summaries exist before blocking so the test can check that the block deletes them.
        putMessage("100", "peer", "text", "hello", "default", 0);
        setDoc("Users/me/Communication/peer", map("last_message", "hello"));
        setDoc("Users/peer/Communication/me", map("last_message", "hello"));
        MessageTextActivity activity = open();

        activity.findViewById(R.id.block_this_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.block_user).performClick();
        idle();

        // Blocking writes each user into the other's BlockedUserList and raises the peer's block
        // count to 1.
        assertEquals(Arrays.asList("peer"), read("Users/me").get("BlockedUserList"));
        Map<String, Object> peer = read("Users/peer");
        assertEquals(Arrays.asList("me"), peer.get("BlockedUserList"));
        assertEquals(1L, peer.get("no_of_people_block_me"));
        boolean marker = false;
        // A marker naming "peer" as blocker is added among the peer's copy of the messages.
        for (Map<String, Object> m : messages("peer", "me")) marker |= "peer".equals(m.get("Blocked_person_id"));
        assertTrue(marker);
        assertNull(read("Users/me/Communication/peer"));
        assertNull(read("Users/peer/Communication/me"));
        // This toast uses a custom view, so its text is read from that view.
        assertEquals("User blocked successfully",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(activity.isFinishing());

        // A fresh chat with the blocked peer shows no rows.
        MessageTextActivity reopened = open();
        assertEquals(0, list(reopened).getAdapter().getItemCount());
    }

    @Test
    public void typingStatusIsWrittenAndPeersTypingIsShown() {
        MessageTextActivity activity = open();
        EditText field = activity.findViewById(R.id.chat_text);
        field.setText("he");
        // The typing flag is checked only after the main looper clock moves 1600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(true, rtdb("messages/me/Communication_peer/mOtherUserExtraInfo/is_typing"));
        // Emptying the field writes false with no wait.
        field.setText("");
        assertEquals(false, rtdb("messages/me/Communication_peer/mOtherUserExtraInfo/is_typing"));

        // The peer's own flag, under the peer's path, drives the typing indicator on my screen.
        FirebaseDatabase.getInstance().getReference().child("messages/peer/Communication_me/mOtherUserExtraInfo")
                .updateChildren(map("is_typing", true));
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.typing_layout).getVisibility());
        FirebaseDatabase.getInstance().getReference().child("messages/peer/Communication_me/mOtherUserExtraInfo")
                .updateChildren(map("is_typing", false));
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.typing_layout).getVisibility());
    }
    /**
     * Reads the latest toast's text from its custom view, for toasts shown that way.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void deleteConversationHidesEarlierMessagesOnReopen() {
        putMessage("100", "peer", "text", "hello", "default", 0);
        putMessage("200", "me", "text", "hi back", "default", 0);
        MessageTextActivity activity = open();

        // Clearing first confirms in a dialog, then hides the list.
        activity.findViewById(R.id.clear_conversation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Clear_conversation).performClick();
        idle();

        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        assertEquals("Message is cleared successfully", toast());
        // The clear stores the newest message id at that moment, "200", as fetch_document_after.
        // Reopened chats show only messages after it: 0 rows, then 1 once "300" arrives.
        assertEquals("200", read("messages/me/Communication_peer/message_extra_info").get("fetch_document_after"));
        assertEquals(0, list(open()).getAdapter().getItemCount());
        putMessage("300", "peer", "text", "new start", "default", 0);
        assertEquals(1, list(open()).getAdapter().getItemCount());
    }

    @Test
    public void reportAndBlockFilesTheReport() {
        setDoc("Users/peer/Communication/me", map("last_message", "hello"));
        MessageTextActivity activity = open();

        activity.findViewById(R.id.report_and_block_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) dialog.findViewById(R.id.sexual_messaging)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.user_input_reason)).setText("rude");
        dialog.findViewById(R.id.report_user).performClick();
        idle();

        final List<Map<String, Object>> reports = new java.util.ArrayList<>();
        db.collection("ReportDataList").get().addOnSuccessListener(q -> q.forEach(d -> reports.add(d.getData())));
        idle();
        // One report document is filed with the type label, the reason and both user ids.
        assertEquals(1, reports.size());
        assertEquals("Sexual Messaging", reports.get(0).get("report_type"));
        assertEquals("rude", reports.get(0).get("report_reason"));
        assertEquals("peer", reports.get(0).get("reported_user_id"));
        assertEquals("me", reports.get(0).get("reporter_user_id"));
        Map<String, Object> peer = read("Users/peer");
        // Reporting also blocks both ways, raises the peer's report count to 1, deletes the peer's
        // summary and closes the chat.
        assertEquals(1L, peer.get("no_of_people_report_to_me"));
        assertEquals(Arrays.asList("me"), peer.get("BlockedUserList"));
        assertEquals(Arrays.asList("peer"), read("Users/me").get("BlockedUserList"));
        assertNull(read("Users/peer/Communication/me"));
        assertEquals("Your report submitted successfully and user is also blocked.", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreMessagesCostRubiesOrLeadToTheShop() {
        MessageTextActivity activity = open();
        // 4 rubies and an allowance of 2 set up one purchase.
        SessionManager session = new SessionManager(activity);
        session.setUserObtainRuby(4);
        session.setMessagesSentByUser(2);

        activity.findViewById(R.id.get_more_message).performClick();
        // One purchase costs 1 ruby (4 becomes 3 in the realtime database) and adds 30 messages (2
        // becomes 32).
        ShadowDialog.getLatestDialog().findViewById(R.id.purchase_item).performClick();
        idle();
        assertEquals(3L, ((Number) rtdb("user_owns/me/currency/rubies")).longValue());
        assertEquals(32, session.getMessagesSentByUser());

        // With no rubies, the purchase button leaves the allowance at 32 and opens the store.
        session.setUserObtainRuby(0);
        activity.findViewById(R.id.get_more_message).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.purchase_item).performClick();
        idle();
        assertEquals(32, session.getMessagesSentByUser());
        assertEquals(PurchaseScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoPanelBackAndBlockedAccount() {
        // Without max_level_uncovered the info panel shows "Covered". from_notification makes the
        // final back press start MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageTextActivity.class)
                .putExtra("clicked_userId", "peer").putExtra("clicked_userName", "Pat")
                .putExtra("clicked_user_gender", "Male").putExtra("from_notification", true);
        MessageTextActivity activity = Robolectric.buildActivity(MessageTextActivity.class, intent).setup().get();
        idle();

        activity.findViewById(R.id.chat_more_options).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.other_user_info_view).getVisibility());
        assertEquals("Covered", ((TextView) activity.findViewById(R.id.cover_status)).getText().toString());
        // The first back press only closes the info panel; the second one finishes the chat.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.other_user_info_view).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A block flag in the realtime database reaches the open chat, which saves it in the
        // session and starts the block screen.
        FirebaseDatabase.getInstance().getReference().child("block_users/me").updateChildren(map("is_blocked", true));
        idle();
        assertTrue(new SessionManager(activity).isBlockUserStatus());
        assertEquals(BlockUserScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void peersVoiceNotePlaysFromStorage() {
        // Longer than the wave image's 300 ms cross-fade, whose frames advance the clock while the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The peer's voice note is stored as 2 bytes, and the message row names it by file name
        // with type 4.
        FirebaseStorage.getInstance().getReference().child("AUDIO_MESSAGES/ABC_rec.3gp").putBytes(new byte[] {1, 2});
        Map<String, Object> m = map("message_type", "audio", "message_text_content", "", "message_img_url", "default",
                "message_audio_url", "ABC_rec.3gp", "message_type_int_value", 4, "message_seen_status", true,
                "message_userId", "peer", "message_time_stamp", FieldValue.serverTimestamp());
        setDoc("messages/me/Communication_peer/100", m);
        MessageTextActivity activity = open();

        View row = list(activity).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.play_audio_btn).performClick();
        // While playing, the row swaps the play button for the animation.
        idle();
        assertEquals(View.VISIBLE, row.findViewById(R.id.audio_animation).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.play_audio_btn).getVisibility());
        // Moving the clock 1100 ms takes playback past the 1000 ms duration above, so the play
        // button returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, row.findViewById(R.id.play_audio_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.audio_animation).getVisibility());
    }
    @Test
    public void voiceNoteMissingFromStorageGivesThePlayButtonBack() {
        // Both the peer's and my own notes are tried. Each pass rewrites document 100 and opens a
        // new chat.
        for (String from : new String[] {"peer", "me"}) {
            setDoc("messages/me/Communication_peer/100", map("message_type", "audio", "message_text_content", "",
                    "message_img_url", "default", "message_audio_url", "gone_rec.3gp", "message_type_int_value", 4,
                    "message_seen_status", true, "message_userId", from, "message_time_stamp", FieldValue.serverTimestamp()));
            MessageTextActivity activity = open();

            View row = list(activity).findViewHolderForAdapterPosition(0).itemView;
            row.findViewById(R.id.play_audio_btn).performClick();
            idle();
            // A missing file must leave no spinner and give back the play button.
            assertEquals(from, View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
            assertEquals(from, View.VISIBLE, row.findViewById(R.id.play_audio_btn).getVisibility());
        }
    }
    @Test
    public void chatLeftBehindDoesNotMarkAnotherChatsMessagesSeen() {
        setDoc("Users/old", map("User_name", "Olly"));
        // A chat with another user is opened and destroyed first. Its listeners must not act on
        // the chat opened next.
        org.robolectric.android.controller.ActivityController<MessageTextActivity> first =
                Robolectric.buildActivity(MessageTextActivity.class, new Intent().putExtra("clicked_userId", "old")
                        .putExtra("clicked_userName", "Olly").putExtra("clicked_user_gender", "Male")).setup();
        idle();
        first.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        idle();
        MessageTextActivity activity = open();

        // The old user now says it is chatting with me. This must not count as the peer being in
        // this chat.
        FirebaseDatabase.getInstance().getReference().child("Users/old").updateChildren(map("current_chat_user_id", "me"));
        idle();
        ((EditText) activity.findViewById(R.id.chat_text)).setText("hi Pat");
        activity.findViewById(R.id.sent_message).performClick();
        idle();

        // My message to the peer stays unseen, and the push is still queued.
        assertEquals(false, messages("peer", "me").get(0).get("message_seen_status"));
        assertEquals("hi Pat", read("Message_notification/me/Notification_list/peer").get("message_content"));
    }

    @Test
    public void sentMessageShowsInTheList() {
        MessageTextActivity activity = open();
        ((EditText) activity.findViewById(R.id.chat_text)).setText("hello Pat");
        // No idle() follows the click: the row must show before the backend finishes.
        activity.findViewById(R.id.sent_message).performClick();

        assertEquals(View.VISIBLE, list(activity).findViewHolderForAdapterPosition(0).itemView.getVisibility());
    }

    @Test
    public void resumedChatWatchesTheNetworkAgainAndABlockedAccountGoesToTheBlockScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageTextActivity.class)
                .putExtra("clicked_userId", "peer").putExtra("clicked_userName", "Pat")
                .putExtra("clicked_user_gender", "Male");
        org.robolectric.android.controller.ActivityController<MessageTextActivity> chat =
                Robolectric.buildActivity(MessageTextActivity.class, intent).setup();
        idle();
        // A pause and resume must leave one network monitor registered, not two.
        chat.pause().resume();
        int monitors = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(chat.get().getApplication()).getRegisteredReceivers()) {
            if (receiver.getBroadcastReceiver() instanceof NetworkStateMonitor) monitors++;
        }
        assertEquals(1, monitors);
        chat.pause().stop().destroy();

        // With the session already flagged as blocked, opening a chat goes straight to the block
        // screen.
        new SessionManager(RuntimeEnvironment.getApplication()).setBlockUserStatus(true);
        org.robolectric.android.controller.ActivityController<MessageTextActivity> blocked =
                Robolectric.buildActivity(MessageTextActivity.class, intent).setup();
        assertEquals(BlockUserScreen.class.getName(),
                shadowOf(blocked.get()).getNextStartedActivity().getComponent().getClassName());
        blocked.pause().stop().destroy();
    }

    @Test
    public void voiceNoteWhoseUploadFailsIsTakenOffTheList() {
        grantMediaPermissions();
        MessageTextActivity activity = open();

        activity.findViewById(R.id.audio_message).performClick();
        // Deleting the recording before sending makes the upload fail. Nothing is written, the row
        // added for it is removed, and a toast says so.
        new File(activity.audioFilePath).delete();
        activity.findViewById(R.id.sent_message).performClick();
        idle();

        assertEquals(0, messages("me", "peer").size());
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals("Audio message not sent", toast());
    }
}
