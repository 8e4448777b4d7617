package com.norsafen.uncover_me.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.firestore.DocumentSnapshot;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.firebase.storage.FirebaseStorage;
import com.norsafen.uncover_me.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import app.common.SessionManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's side menu: rating and feedback, the profile picture. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private SessionManager session;
    private MainActivity home;

    @Before
    public void setUp() {
        Backend.reset();
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        session = Backend.signedIn("me", "Sara", "Female");
        session.setWelcomeBonusReceived(true);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idle();
        home.findViewById(R.id.menu_icon).performClick();
        Backend.idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.custom_menu).getVisibility());
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static Dialog submitStars(MainActivity home, int star) {
        home.findViewById(R.id.rate_us).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        if (star != 0) rating.findViewById(star).performClick();
        rating.findViewById(R.id.submit_rating).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratingWithFeedbackIsStoredAndFiveStarsOpenTheStoreListing() {
        int opens = session.getUserOpenCount();
        Dialog feedback = submitStars(home, R.id.third_star);
        ((EditText) feedback.findViewById(R.id.user_feedback)).setText("More games please");
        feedback.findViewById(R.id.submit_feedback).performClick();
        Backend.idle();
        DocumentSnapshot stored = Backend.doc("Users_feedback", "me");
        assertEquals(3L, (long) stored.getLong("rating_star"));
        assertEquals("More games please", stored.getString("feed_back"));
        assertEquals("Sara", stored.getString("user_name"));
        assertEquals(opens - 200, session.getUserOpenCount());

        Dialog noStars = submitStars(home, 0);
        assertTrue(noStars.isShowing());
        assertEquals("Select stars before submit", ShadowToast.getTextOfLatestToast());
        noStars.findViewById(R.id.dismiss_rating).performClick();
        assertEquals(opens - 250, session.getUserOpenCount());

        Dialog five = submitStars(home, R.id.fifth_star);
        ((EditText) five.findViewById(R.id.user_feedback)).setText("ok");
        five.findViewById(R.id.submit_feedback).performClick();
        assertEquals("Please provide your suggestion before submit.", ShadowToast.getTextOfLatestToast());
        ((EditText) five.findViewById(R.id.user_feedback)).setText("Lovely app");
        five.findViewById(R.id.submit_feedback).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));
        assertEquals(opens - 250 - 999999999, session.getUserOpenCount());
    }

    @Test
    public void fullScreenPictureShowsTheStoredImage() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        FirebaseStorage.getInstance().getReference().child("User_profile_images/Sara_profile_pic_dev42.jpg").putBytes(png.toByteArray());
        Backend.idle();
        home.findViewById(R.id.user_profile_server_img).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        OpenProfileImageFullScreen full = Robolectric.buildActivity(OpenProfileImageFullScreen.class, open).setup().get();
        android.widget.ImageView picture = full.findViewById(R.id.user_image);
        for (int i = 0; i < 200 && !(picture.getDrawable() instanceof GlideBitmapDrawable); i++) {
            Backend.idle();
            Thread.sleep(5);
        }
        assertEquals(30, ((GlideBitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void newProfilePictureIsCroppedUploadedAndAnnounced() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home.findViewById(R.id.camera_layout).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Backend.idle();

        byte[] uploaded = FirebaseStorage.getInstance().getReference().child("User_profile_images/Sara_profile_pic_dev42.jpg").getStoredBytes();
        assertNotNull(uploaded);
        assertTrue(uploaded.length > 0);
        assertEquals("Sara_profile_pic_dev42.jpg", session.getUserProfilePic());
        assertEquals("u_img", Backend.rtdb("user_action/me/action_type"));

        home.findViewById(R.id.close_menu_options).performClick();
        Backend.idle();
        assertEquals(View.GONE, home.findViewById(R.id.custom_menu).getVisibility());
    }
}
