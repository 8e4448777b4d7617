/*
 * Plays the dart game through the Backend helpers. setUp signs in a thrower, seeds two players
 * with different last-open times (only one with a stored picture), binds a created music service
 * and adds an accelerometer. start opens the game, waits with idle() for the players and cancels
 * both timers. After that, hit parks every faller, throws, and drops the chosen player onto the
 * rising dart. The tests cover the seven-hit unlock and chat, buying darts with diamonds or a
 * video, the back menu, an empty player list and relaunching through play again.
 */
package com.norsafen.uncover_me.GamesPackage.ThrowDart;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.SessionManager;

import com.google.firebase.storage.FirebaseStorage;
import com.norsafen.uncover_me.Activities.MessageTextActivity;
import com.norsafen.uncover_me.Activities.PurchaseScreen;
import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.GamesPackage.DartGameMusic.DartMusicService;
import com.norsafen.uncover_me.R;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game's timers are stopped once it starts; each test draws frames and taps as the loop would. */
@RunWith(RobolectricTestRunner.class)
public class ThrowDartGameActivityTest {
    /**
     * Signed-in user whose diamond balance lives at user_owns/<UID>/currency/diamonds.
     */
    private static final String UID = "thrower-1";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ThrowDartGameActivity> controller;
    private ServiceController<DartMusicService> music;
    private ThrowDartGameActivity activity;
    private DartGameView view;
    private Canvas canvas;
    private SessionManager session;

    @Before
    public void setUp() {
        reset();
        ThrowDartGameActivity.dWidth = 0; // as in a fresh process
        ThrowDartGameActivity.dHeight = 0;
        session = signedIn(UID, "Thrower", "thrower.jpg", 24, "Male", "IN");
        // Robolectric's media player needs info for every data source it is given; here each one
        // lasts 600,000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        music = Robolectric.buildService(DartMusicService.class).create();
        // Hands the created service's binder to any bind for DartMusicService, so the game's music
        // is this instance and its static player can be checked.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DartMusicService.class),
                music.get().onBind(null));
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

        // Only u1's picture is put in storage below, so the game gets one player with an image and
        // one without.
        addPlayer("u1", "Asha", "Female", 2000L);
        addPlayer("u2", "Ravi", "Male", 1000L);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        FirebaseStorage.getInstance().getReference().child("User_profile_compressed_images/u1.jpg").putBytes(png.toByteArray());
        idle();
    }

    /**
     * The view cancelled here is whichever view the test last looked up, which is the relaunched
     * one in the play-again test.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (view != null) {
            view.ExtraGunHandler.cancel();
        }
        if (music != null) {
            music.destroy();
        }
    }

    private static void addPlayer(String id, String name, String gender, long lastOpen) {
        // The image name is the id plus .jpg, the same name the stored picture uses under
        // User_profile_compressed_images.
        fs("Users").document(id).set(map("User_id", id, "User_name", name, "User_image", id + ".jpg",
                "User_gender", gender, "UserLastTimeOpensApp", lastOpen));
    }

    /** Starts the game as ActivityNavigator.startThrowDartGame does and waits for the players. */
    private void start() {
        controller = Robolectric.buildActivity(ThrowDartGameActivity.class,
                new Intent(app, ThrowDartGameActivity.class)).setup();
        activity = controller.get();
        view = activity.findViewById(R.id.dart_game_view);
        // The players must be loaded by this idle(), before the timers are cancelled; from then on
        // frames come only from the test's draw calls.
        idle();
        view.ExtraGunHandler.cancel();
        ((Timer) ReflectionHelpers.getField(activity, "gameTimer")).cancel();
        // The canvas takes the screen size the activity stored in dWidth and dHeight, which
        // tapThrowBand and hit measure against.
        canvas = new Canvas(Bitmap.createBitmap(ThrowDartGameActivity.dWidth, ThrowDartGameActivity.dHeight,
                Bitmap.Config.ARGB_8888));
    }

    private void tapThrowBand() {
        // Taps the horizontal middle, scale(10) above the canvas bottom.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, canvas.getWidth() / 2f,
                canvas.getHeight() - GameUtils.scale(10), 0));
    }

    private List<User> falling() {
        return ReflectionHelpers.getField(view, "currentUserList");
    }

    /** Takes every falling player out of the dart's way. */
    private void park() {
        for (User user : falling()) {
            user.isDestroyed = true;
            user.explosivecurrentFrame = 8;
        }
    }

    /** Throws a dart and, once it has risen, lets the target fall right into it; gives the dart's x. */
    private int hit(User target) {
        park();
        tapThrowBand();
        Dart dart = ReflectionHelpers.getField(view, "myDart");
        // Draws at least once, and stops as soon as the dart's y is at or above half the canvas
        // height.
        do {
            view.draw(canvas);
        } while (dart.dartY > canvas.getHeight() / 2);
        // The target is revived, stopped and placed scale(15) left of and scale(10) above the
        // dart, so the next frame counts the hit.
        target.isDestroyed = false;
        target.userSpeed = 0;
        target.userX = dart.dartX - GameUtils.scale(15);
        target.userY = dart.dartY - GameUtils.scale(10);
        int dartX = dart.dartX;
        view.draw(canvas);
        // Runs main-looper tasks due within 200 ms of the hit before the next throw starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return dartX;
    }

    @Test
    public void recentPlayersFallAndSevenHitsOnOneUnlockAChatWithThem() {
        start();
        assertEquals(2, ThrowDartGameActivity.userList.size());
        View tutorial = activity.findViewById(R.id.tutorial_layout);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        // Dismissing the tutorial also records it in the session.
        activity.findViewById(R.id.done_btn).performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
        assertTrue(session.isDartGameTutorialShown());

        User asha = null;
        User ravi = null;
        for (User user : falling()) {
            // With two players, whoever is not u1 is Ravi.
            if (user.getUserId().equals("u1")) {
                asha = user;
            } else {
                ravi = user;
            }
        }
        assertEquals("the thrower starts in the middle", ThrowDartGameActivity.dWidth / 2 - GameUtils.scale(3), hit(asha));
        hit(ravi);
        for (int i = 0; i < 5; i++) {
            hit(asha);
        }
        // Asha has six hits, with Ravi's one in between, and the counter reads 6; the seventh hit
        // on Asha below ends the game with her name and UNLOCKED in the result dialog.
        assertEquals(6, (int) ReflectionHelpers.getField(view, "shottedSameUserNumbeer"));
        assertTrue(ThrowDartGameActivity.IS_DART_GAME_RUNNING);
        hit(asha);
        assertFalse(ThrowDartGameActivity.IS_DART_GAME_RUNNING);
        assertEquals("Asha", ((TextView) dialogView(R.id.won_user_name)).getText().toString());
        assertEquals("UNLOCKED", ((TextView) dialogView(R.id.result_text)).getText().toString());

        dialogView(R.id.start_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageTextActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1", chat.getStringExtra("clicked_userId"));
        assertEquals("Asha", chat.getStringExtra("clicked_userName"));
        assertEquals("Female", chat.getStringExtra("clicked_user_gender"));
        assertEquals(1L, chat.getLongExtra("max_level_uncovered", 0));
        assertEquals(10L, chat.getLongExtra("clicked_user_message_left", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutDartsMoreCostFiveDiamondsOrAVideo() {
        // The stored balance and the session both start at 4, one short of the 5 the purchase
        // takes below.
        put("user_owns/" + UID + "/currency/diamonds", 4L);
        session.setUserObtainDiamond(4);
        start();
        view.resetDartNumber(0);
        tapThrowBand();
        assertEquals("No more dart is available", ShadowToast.getTextOfLatestToast());
        dialogView(R.id.purchase_item).performClick();
        assertEquals("Not enough diamonds, please add some diamonds in your vault to continue.", ShadowToast.getTextOfLatestToast());
        assertEquals(PurchaseScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4L, rtdb("user_owns/" + UID + "/currency/diamonds"));

        // Only the session rises to 7 while the database still holds 4; the purchase then writes 7
        // - 5 = 2 to both, so the check and the new balance come from the session's count.
        session.setUserObtainDiamond(7);
        tapThrowBand();
        dialogView(R.id.purchase_item).performClick();
        idle();
        assertEquals(2L, rtdb("user_owns/" + UID + "/currency/diamonds"));
        assertEquals(2L, session.getUserObtainDiamond());
        assertEquals(6, (int) ReflectionHelpers.getField(view, "userDartNumber"));
        assertTrue(ThrowDartGameActivity.IS_DART_GAME_RUNNING);

        view.resetDartNumber(0);
        tapThrowBand();
        // After a reset to 0 the video gives 5 darts, where the purchase gave 6.
        dialogView(R.id.video_ads).performClick();
        idle();
        assertEquals(5, (int) ReflectionHelpers.getField(view, "userDartNumber"));
    }

    @Test
    public void backPausesTheGameAndMusicAndTheMenuResumesOrQuits() {
        start();
        // Back clears the running flag and pauses the bound service's static player; resume
        // restarts both.
        activity.onBackPressed();
        assertFalse(ThrowDartGameActivity.IS_DART_GAME_RUNNING);
        assertFalse(ReflectionHelpers.<android.media.MediaPlayer>getStaticField(DartMusicService.class, "mainPlayer").isPlaying());
        dialogView(R.id.resume).performClick();
        assertTrue(ThrowDartGameActivity.IS_DART_GAME_RUNNING);
        assertTrue(ReflectionHelpers.<android.media.MediaPlayer>getStaticField(DartMusicService.class, "mainPlayer").isPlaying());

        activity.onBackPressed();
        // Quitting clears the static player list that the next game would share, and finishes the
        // screen.
        dialogView(R.id.quit).performClick();
        assertFalse(ThrowDartGameActivity.IS_DART_GAME_RUNNING);
        assertTrue(ThrowDartGameActivity.userList.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoRecentPlayersTheLoadingClosesWithTheScreen() {
        // With both user documents deleted, the player query comes back empty.
        fs("Users").document("u1").delete();
        fs("Users").document("u2").delete();
        idle();
        controller = Robolectric.buildActivity(ThrowDartGameActivity.class,
                new Intent(app, ThrowDartGameActivity.class)).setup();
        activity = controller.get();
        idle();
        // The loading dialog is no longer showing once the screen finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playAgainLaunchesTheNextGameEvenWhenTheOldScreenGoesLate() {
        start();
        User asha = null;
        for (User user : falling()) {
            if (user.getUserId().equals("u1")) {
                asha = user;
            }
        }
        for (int i = 0; i < 7; i++) {
            hit(asha);
        }
        dialogView(R.id.play_again).performClick();
        idle();
        assertTrue(activity.isFinishing());
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThrowDartGameActivity.class.getName(), again.getComponent().getClassName());

        // The new game is set up while the old screen is still alive, as happens when the old one
        // is torn down late.
        ActivityController<ThrowDartGameActivity> old = controller;
        controller = Robolectric.buildActivity(ThrowDartGameActivity.class, again).setup();
        // Runs main tasks one at a time, at most 50, until the new game has its players in the
        // static userList, then destroys the old screen.
        for (int i = 0; i < 50 && ThrowDartGameActivity.userList.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();   // the players arrive, their pictures are still loading
        }
        old.pause().stop().destroy();
        idle();
        view = controller.get().findViewById(R.id.dart_game_view);
        view.ExtraGunHandler.cancel();
        // Destroying the old screen after that leaves the shared static list, the running flag and
        // the new view's falling players in place.
        assertEquals(2, ThrowDartGameActivity.userList.size());
        assertTrue(ThrowDartGameActivity.IS_DART_GAME_RUNNING);
        assertEquals(2, falling().size());
    }
}
