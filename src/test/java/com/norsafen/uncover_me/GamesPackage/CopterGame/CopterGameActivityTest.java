package com.norsafen.uncover_me.GamesPackage.CopterGame;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.SessionManager;

import com.norsafen.uncover_me.R;

import java.time.Duration;
import java.util.List;
import java.util.Map;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game's timers are stopped after start; each test draws frames and taps as the loop would. */
@RunWith(RobolectricTestRunner.class)
public class CopterGameActivityTest {
    /**
     * The uid is both the signed-in user and the key in every backend path read here:
     * Users/pilot-1, user_owns/pilot-1 and CopterGameLeaderBoards/pilot-1.
     */
    private static final String UID = "pilot-1";
    /**
     * Frames are drawn into this 480x1000 bitmap, and its width also places the firing tap at the
     * screen's horizontal centre.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 1000, Bitmap.Config.ARGB_8888));
    private ActivityController<CopterGameActivity> controller;
    private CopterGameActivity activity;
    private CopterView view;
    private SessionManager session;
    /**
     * The service is created in setUp and destroyed in tearDown, and its binder is what the
     * activity's bindService receives.
     */
    private ServiceController<MusicService> music;

    @Before
    public void setUp() {
        reset();
        // itemPowerLimits is static, so without this the limits of an earlier test would carry
        // into this one.
        CopterGameActivity.itemPowerLimits.clear();
        session = signedIn(UID, "Pilot", "pilot.jpg", 22, "Male", "IN");
        // Every media source reports 600000 ms, so the music cannot run out during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        music = Robolectric.buildService(MusicService.class).create();
        // The activity's bindService for MusicService then connects to the instance built above,
        // which lets tests read MusicService.player.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), music.get().onBind(null));
    }

    @After
    public void tearDown() {
        // controller stays null in a test that never called start.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        music.destroy();
    }

    private void start() {
        controller = Robolectric.buildActivity(CopterGameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CopterGameActivity.class)).setup();
        activity = controller.get();
        view = activity.gameView;
        // cancelTimer is not public, so it is reached by reflection; after it runs, frames advance
        // only when a test calls draw or spawnObjects.
        ReflectionHelpers.callInstanceMethod(activity, "cancelTimer");
        // Undo what the timers may have done while a slow first start was being built.
        ReflectionHelpers.<List<?>>getField(view, "planets").clear();
        ReflectionHelpers.<List<?>>getField(view, "crystals").clear();
        // score is static and outlives the activity, so any value left by another run is zeroed
        // here.
        CopterView.score = 0;
        idle();
    }

    private void seedItems(Map<String, Object> items) {
        // Each key is an item name and each value the count owned, stored in one Firestore
        // document per user.
        setDoc("Users/" + UID + "/user_owns/gameItemsPower", items);
    }

    private static long rtdbLong(String path) {
        // The value is cast through Number so that any numeric type the database returns becomes a
        // long.
        return ((Number) rtdb(path)).longValue();
    }

    private void tap(float x, float y) {
        // Only a down event with zero times and meta state is sent; the view acts on it as one
        // tap.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Draws a frame so the bar slots get their places, then taps the slot of the item. */
    private void useItem(int id) {
        view.draw(canvas);
        // The first bar entry whose id matches is tapped at its centre, and the helper returns at
        // once so only one slot is used.
        for (Obstacle item : view.getObtainExtraItemList()) {
            if (item.getId() == id) {
                tap(item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
                return;
            }
        }
        // An item that was never owned, or whose slots are used up, fails the test here rather
        // than passing silently.
        throw new AssertionError("no item " + id + " in the bar");
    }

    /** Floats a pickup onto the copter's spot for the next frame. */
    private void floatOntoCopter(int id) {
        // The drawable is always the same; the id alone decides what the pickup gives.
        Obstacle item = new Obstacle(activity, R.drawable.bullet_pick, id, false, view.gameLoop);
        // The pickup starts one speed step to the right of x = 10 on copterY, so the next frame's
        // movement puts it on the copter.
        item.x = 10 + item.speed;
        item.y = ReflectionHelpers.getField(view, "copterY");
        view.floatingItems.add(item);
    }

    /** A crystal meets the copter in the next frame. */
    private void crash() {
        // crystals is not public, so it is read by reflection and the new rock is added straight
        // to the list the view draws.
        List<GameSprite> crystals = ReflectionHelpers.getField(view, "crystals");
        GameSprite rock = new GameSprite(activity, R.drawable.fire_crystal_green, 2, view.gameLoop, false);
        rock.x = 10 + rock.speed;
        rock.y = ReflectionHelpers.getField(view, "copterY");
        crystals.add(rock);
        // The collision happens in this draw, so callers can look at the crash dialog straight
        // away.
        view.draw(canvas);
    }

    private static String dialogText(int id) {
        // The view is looked up in the dialog that was shown last.
        return ((TextView) dialogView(id)).getText().toString();
    }

    @Test
    public void ownedItemsFillTheBarAndTheirEffectsWearOffAfterTenSeconds() {
        // Six kinds of item are seeded, but the asserts below expect five bar entries and three
        // lives at start.
        seedItems(map("Silver shield", 1L, "Coin magnet", 1L, "High jump pill", 1L, "More gold coins", 1L,
                "Time control", 2L, "Copter life", 2L));
        start();
        assertEquals(3, CopterView.lives);
        assertEquals(5, view.getObtainExtraItemList().size());

        // The power level is set to 4 so the test can watch it drop to 0 while the items are in
        // effect and return to 4 afterwards.
        CopterView.powerLevel = 4;
        useItem(13);
        useItem(5);
        useItem(11);
        assertEquals(1, view.shieldType);
        assertEquals(12, view.previousPower);
        assertEquals(0, CopterView.powerLevel);
        // This idles 5 s of main-looper time, so items 16 and 20 are used 5 s after the first
        // three.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        useItem(16);
        useItem(20);
        assertTrue(view.magnetActive);
        assertTrue(view.coinSpawnActive);
        // Of the five entries, only one remains after the five uses, and its state is 1.
        assertEquals(1, view.getObtainExtraItemList().size());
        assertEquals(1, view.getObtainExtraItemList().get(0).getState());

        // Each effect lasts ten seconds from its own use.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // At 10 s the first three effects have ended, while the magnet and extra coins, used at 5
        // s, are still on until 15 s.
        assertEquals(-1, view.shieldType);
        assertEquals(8, view.previousPower);
        assertEquals(4, CopterView.powerLevel);
        assertTrue(view.magnetActive);
        assertTrue(view.coinSpawnActive);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(view.magnetActive);
        assertFalse(view.coinSpawnActive);
    }

    @Test
    public void pickupsPayOrStackAndTwoBulletsBreakAGreenCrystalThatCameBack() {
        seedItems(map("Silver shield", 1L));
        start();
        // All five pickups reach the copter in the same frame. Together they give 50 coins, one
        // diamond and one ruby, take lives to 2 and raise the one shield entry to state 2.
        for (int id : new int[]{8, 10, 25, 21, 13}) {
            floatOntoCopter(id);
        }
        view.draw(canvas);
        assertEquals(50, view.getCollectedCoinNumber());
        assertEquals(1, view.getDiamondCount());
        assertEquals(1, view.getRubyCount());
        assertEquals(2, CopterView.lives);
        assertEquals(1, view.getObtainExtraItemList().size());
        assertEquals(2, view.getObtainExtraItemList().get(0).getState());

        List<GameSprite> crystals = ReflectionHelpers.getField(view, "crystals");
        GameSprite crystal = new GameSprite(activity, R.drawable.fire_crystal_green, 2, view.gameLoop, false);
        crystals.add(crystal);
        crystal.collect(false); // blown up once, as by a missile: it comes back and can be shot again
        // With speed 0 the crystal stays where each shot below places it.
        crystal.speed = 0;
        for (int frame = 0; frame < 8; frame++) {
            view.draw(canvas); // its explosion plays out
        }
        int score = CopterView.score;
        for (int shot = 0; shot < 2; shot++) {
            int copterY = ReflectionHelpers.getField(view, "copterY");
            // Positions go through GameUtils.scale: 100 units right of the left edge and 16 units
            // below copterY. updateBounds moves the hit box to the new spot.
            crystal.x = GameUtils.scale(100);
            crystal.y = copterY + GameUtils.scale(16);
            crystal.updateBounds();
            // A tap at the centre, 300 scaled units down, fires a shot; the 12 frames that follow
            // let the bullet reach the crystal.
            tap(canvas.getWidth() / 2f, GameUtils.scale(300));
            for (int frame = 0; frame < 12; frame++) {
                view.draw(canvas);
            }
            // Moving lastFireTime back 600 ms makes the second tap fall more than 500 ms after the
            // first.
            view.lastFireTime -= 600; // the next shot comes more than 500 ms later
        }
        // Two hits on the returned crystal add 4 to the score in total.
        assertEquals(score + 4, CopterView.score);
    }

    @Test
    public void planetStagesFollowThePlayTime() {
        start();
        List<Asteroid> planets = ReflectionHelpers.getField(view, "planets");
        // Moving the start 85 s back makes the play time 85 s, which gives stage 7 with three
        // planets, none of them the scale(32)-wide red kind.
        CopterGameConfig.startTimeMillis -= 85_000;
        view.spawnObjects();
        assertEquals(7, (int) ReflectionHelpers.getField(view, "spawnLevel"));
        assertEquals(3, planets.size());
        for (Asteroid planet : planets) {
            assertNotEquals("no red planets in stage 7", GameUtils.scale(32), planet.getWidth());
        }

        planets.clear();
        // Moving it 70 s forward makes the play time 15 s, and the stage falls back to 2, so the
        // stage comes from the play time alone.
        CopterGameConfig.startTimeMillis += 70_000;
        view.spawnObjects();
        assertEquals(2, (int) ReflectionHelpers.getField(view, "spawnLevel"));
    }

    @Test
    public void stageSevenStartsOnceTheStageSixPlanetsHaveFlownOff() {
        start();
        List<Asteroid> planets = ReflectionHelpers.getField(view, "planets");
        // 70 s of play time gives stage 6.
        CopterGameConfig.startTimeMillis -= 70_000;
        view.spawnObjects();
        assertEquals(6, (int) ReflectionHelpers.getField(view, "spawnLevel"));

        // The stage-6 planets pass the left edge and are sent round past the right edge again.
        CopterGameConfig.startTimeMillis -= 15_000;
        for (Asteroid planet : planets) {
            // x = -width puts each planet just past the left edge. At 85 s the stage still becomes
            // 7 only after this draw and two spawnObjects calls.
            planet.x = -planet.getWidth();
        }
        view.draw(canvas);
        view.spawnObjects();
        view.spawnObjects();
        assertEquals(7, (int) ReflectionHelpers.getField(view, "spawnLevel"));
    }

    @Test
    public void exitAfterACrashShowsTheRewardsAndDoubleCoinsSyncsWalletLeaderboardAndItems() {
        // The session and the database wallet both start at 100 coins and 2 diamonds; the database
        // also has 1 ruby.
        session.setCoins(100);
        session.setDiamonds(2);
        put("user_owns/" + UID + "/currency", map("coins", 100L, "diamonds", 2L, "rubies", 1L));
        seedItems(map("Silver shield", 2L));
        start();
        for (int id : new int[]{8, 10, 25}) {
            floatOntoCopter(id);
        }
        // No Copter life is seeded, so one crash takes lives to 0, stops the game and shows the
        // continue dialog.
        crash();
        assertEquals(0, CopterView.lives);
        assertFalse(CopterGameConfig.running);
        assertEquals("Rise Again", dialogText(R.id.heading_text));

        CopterView.score = 40;
        dialogView(R.id.exit).performClick();
        assertEquals("40", dialogText(R.id.high_score));
        assertEquals("40", dialogText(R.id.best_score));
        assertEquals("50", dialogText(R.id.coin_collected));
        assertEquals("1", dialogText(R.id.diamond_collected));
        assertEquals("1", dialogText(R.id.ruby_collected));

        // Doubling gives 100 + 2 x 50 = 200 coins, while the collected diamond and ruby add one
        // each: 2 + 1 = 3 and 1 + 1 = 2.
        dialogView(R.id.coin_double_layout).performClick();
        // Two idles, each of which runs the main looper six times, let the chained database writes
        // land before they are read.
        idle();
        idle();
        assertEquals(40L, rtdbLong("CopterGameLeaderBoards/" + UID + "/user_score"));
        assertEquals("Pilot", rtdb("CopterGameLeaderBoards/" + UID + "/user_name"));
        assertEquals(200L, rtdbLong("user_owns/" + UID + "/currency/coins"));
        assertEquals(3L, rtdbLong("user_owns/" + UID + "/currency/diamonds"));
        assertEquals(2L, rtdbLong("user_owns/" + UID + "/currency/rubies"));
        assertEquals(200L, session.getCoins());
        // No shield was used, so the item document still holds the seeded count of 2.
        assertEquals(map("Silver shield", 2L), read("Users/" + UID + "/user_owns/gameItemsPower"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doubleCoinsForAPilotWithNoWalletYetStoresTwiceTheCoins() {
        start();
        floatOntoCopter(8);
        crash();
        dialogView(R.id.exit).performClick();
        assertEquals("50", dialogText(R.id.coin_collected));

        dialogView(R.id.coin_double_layout).performClick();
        idle();
        idle();
        // With no wallet node the coins start from 0, and doubling the 50 collected gives 100.
        assertEquals(100L, rtdbLong("user_owns/" + UID + "/currency/coins"));
        assertEquals(100L, session.getCoins());
    }

    @Test
    public void aWorseRunKeepsTheBestScoreOnTheLeaderboard() {
        put("user_owns/" + UID + "/currency", map("coins", 0L));
        // The runs score 39, then 4. The second run shows 4 as its score, while the best score and
        // the leaderboard both stay at 39.
        for (int run : new int[]{39, 4}) {
            if (controller != null) {
                // The earlier run's activity is torn down before the next is built, since both
                // would share the static game state.
                controller.pause().stop().destroy();
            }
            start();
            crash();
            CopterView.score = run;
            dialogView(R.id.exit).performClick();
            assertEquals(run + "", dialogText(R.id.high_score));
            assertEquals("39", dialogText(R.id.best_score));
            dialogView(R.id.home_btn).performClick();
            idle();
            idle();
            assertEquals(39L, rtdbLong("CopterGameLeaderBoards/" + UID + "/user_score"));
        }
    }

    @Test
    public void continuesCostADiamondCoinsOrAVideoUntilTheSixthCrash() {
        session.setCoins(1500);
        put("user_owns/" + UID + "/currency", map("coins", 1500L, "diamonds", 0L));
        start();
        crash();
        dialogView(R.id.diamond_retry).performClick();
        // With 0 diamonds the diamond retry only shows a toast and leaves the dialog up.
        assertEquals("Not enough diamonds, please add some diamonds in your vault", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The video plays on its own screen: the game pauses and resumes around it.
        dialogView(R.id.video_ads).performClick();
        // Pausing and resuming stands in for the video screen; the continue that follows gives one
        // life and shield 1, which wears off after 10 s.
        controller.pause();
        idle();
        controller.resume();
        assertEquals(1, CopterView.lives);
        assertEquals(1, view.shieldType);
        assertTrue(CopterGameConfig.running);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(-1, view.shieldType);

        crash();
        dialogView(R.id.coin_retry).performClick();
        // The coin retry costs 1000 coins: 1500 - 1000 = 500.
        assertEquals(500L, session.getCoins());
        assertEquals(1, CopterView.lives);
        assertEquals(2, activity.crashCount);

        // crashCount jumps to 6 and the shield is cleared so that the next crash ends the run.
        activity.crashCount = 6;
        view.shieldType = -1;
        crash();
        assertEquals("Game Over", dialogText(R.id.heading_text));
        assertEquals(View.GONE, dialogView(R.id.video_ads).getVisibility());
        assertEquals(View.GONE, dialogView(R.id.coin_retry).getVisibility());
        assertEquals(View.GONE, dialogView(R.id.diamond_retry).getVisibility());
        dialogView(R.id.exit).performClick();
        dialogView(R.id.home_btn).performClick();
        idle();
        idle();
        // After Game Over and home, the database wallet shows the same 500 coins.
        assertEquals(500L, rtdbLong("user_owns/" + UID + "/currency/coins"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPausesAndTheMenuResumesOrQuitsAfterAVideo() {
        start();
        // Back stops the game and opens the pause menu.
        activity.onBackPressed();
        assertFalse(CopterGameConfig.running);
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.resume).performClick();
        assertFalse(menu.isShowing());
        assertTrue(CopterGameConfig.running);
        assertTrue(MusicService.player.isPlaying());

        activity.onBackPressed();
        // A second back also pauses the music.
        assertFalse(MusicService.player.isPlaying());
        dialogView(R.id.quit).performClick();
        // Quit is followed by a pause and resume, as around a video, and only then does the
        // activity finish.
        controller.pause();
        idle();
        controller.resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicThatFailedDoesNotStopTheGameFromResuming() {
        start();
        // A media-player error with what 1 and extra 0 is raised before the menu resumes the game
        // and the service gets a start command with id 2.
        shadowOf(MusicService.player).invokeErrorListener(1, 0);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.resume).performClick();
        music.startCommand(0, 2);
        assertTrue(CopterGameConfig.running);
    }
}
