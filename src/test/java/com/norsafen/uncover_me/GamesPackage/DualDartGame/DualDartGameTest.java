package com.norsafen.uncover_me.GamesPackage.DualDartGame;

import static com.norsafen.uncover_me.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.norsafen.uncover_me.Activities.MainActivity;
import com.norsafen.uncover_me.GamesPackage.DartGameMusic.DartMusicService;
import com.norsafen.uncover_me.R;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/** Dual Dart on the accepter's device "me1" against the inviter "bob2", whose device writes score_1. */
@RunWith(RobolectricTestRunner.class)
public class DualDartGameTest {
    /**
     * The match path holds the inviter's uid before dual_dart_game and the accepter's after it.
     */
    private static final String MATCH = "game/bob2/dual_dart_game/me1";

    private ActivityController<DualDartGameActivity> controller;
    private DualDartGameActivity game;

    @Before
    public void setUp() {
        reset();
        // userList is static, so it is emptied here to keep one test's bubbles out of the next.
        DualDartGameActivity.userList.clear();
        DualDartGameActivity.dWidth = 0;   // as in a fresh process
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));   // outlasts the 3-minute game
        // The accelerometer is registered so that the activity finds one on this device.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DartMusicService.class),
                Robolectric.setupService(DartMusicService.class).onBind(null));
        signedIn("me1", "Alice", "alice.jpg", 22, "Female", "IN").setDartGameTutorialShown(true);

        // is_accepter puts this device in the second seat, so Bob's extras fill the first name and
        // score.
        Intent i = new Intent(app, DualDartGameActivity.class).putExtra("other_user_id", "bob2").putExtra("other_user_name", "Bob")
                .putExtra("other_user_pic", "bob.jpg").putExtra("other_user_gender", "Male").putExtra("is_accepter", true);
        controller = Robolectric.buildActivity(DualDartGameActivity.class, i).setup();
        game = controller.get();
        idle();
    }

    @After
    public void stopTheGame() {
        if (!game.isDestroyed()) controller.pause().stop().destroy();   // its Timer threads then idle
    }

    private static void timeUp() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(181));   // the 3-minute countdown runs out
        idle();
    }

    private DatabaseReference match() {
        return FirebaseDatabase.getInstance().getReference().child(MATCH);
    }

    private void bob(String key, Object value) {
        // updateChildren keeps the other keys in the node, and every write also sets is_start
        // true.
        match().updateChildren(map(key, value, "is_start", true));
        idle();
    }

    private Map<?, ?> matchValue() {
        // An object node comes back from rtdb as a map of its children.
        return (Map<?, ?>) rtdb(MATCH);
    }

    @Test
    public void scoresSyncUntilTimeUpThenPlayAgainRestartsOnceAndTheOldGameStopsListening() {
        assertEquals("Bob", text(game, R.id.first_user_name));
        assertEquals("Alice", text(game, R.id.second_user_name));
        assertTrue("the board spans the screen", DualDartGameView.cavasWidth > 0);
        assertEquals(DualDartGameActivity.dWidth, DualDartGameView.cavasWidth);
        int faces = 0;   // 7 empty bubbles and 3 of Bob, each with his face and name
        for (User u : DualDartGameActivity.userList) {
            if (u.getUserImage() != null) faces++;
            // Only Bob's bubbles carry an image, and every other bubble has none.
            assertEquals(u.getUserImage() != null, "Bob".equals(u.getUserName()));
        }
        assertEquals(3, faces);
        bob("score_1", 7);
        assertEquals("Score : 7", text(game, R.id.first_score));
        game.updateScore(12);   // what the view calls when my dart hits Bob's face
        idle();
        // The score written as an int is read back from the database as a Long.
        assertEquals(12L, matchValue().get("score_2"));
        assertEquals("Score : 12", text(game, R.id.second_score));

        timeUp();
        // At time up the game writes is_game_over, and with 12 against 7 this device shows WON.
        assertEquals(true, matchValue().get("is_game_over"));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("WON", ((TextView) result.findViewById(R.id.result_text)).getText().toString());
        bob("score_1", 30);      // too late: the game is over
        assertEquals("Score : 7", text(game, R.id.first_score));

        // Play again writes is_ad_played, finishes this game and starts exactly one new game
        // against bob2.
        result.findViewById(R.id.play_again).performClick();
        idle();
        assertEquals(true, matchValue().get("is_ad_played"));
        assertTrue(game.isFinishing());
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(DualDartGameActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("bob2", again.getStringExtra("other_user_id"));
        assertNull(shadowOf(game).getNextStartedActivity());

        controller.pause().stop().destroy();
        // Toggling is_play_again after the game is destroyed starts nothing, which shows the old
        // game's listener is gone.
        bob("is_play_again", false);
        bob("is_play_again", true);   // the next game's replay
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void aTieGoesToTheInviterAndQuitEndsTheMatch() {
        bob("score_1", 5);
        game.updateScore(5);
        timeUp();
        Dialog result = ShadowDialog.getLatestDialog();
        // With scores tied at 5 this device shows LOOSE.
        assertEquals("LOOSE", ((TextView) result.findViewById(R.id.result_text)).getText().toString());
        result.findViewById(R.id.quite).performClick();
        idle();
        assertEquals(true, matchValue().get("is_finish"));
        // Quit replaces the whole match node, so is_finish is its only key.
        assertEquals(1, matchValue().size());
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOpponentLeavingShowsTheExitDialog() {
        bob("score_1", 3);
        // setValue replaces the node, just as a quit by Bob's device does.
        match().setValue(map("is_finish", true));   // Bob quit
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.exit_game).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quitFromThePauseMenuEndsTheMatchWithoutTheOpponentLeftDialog() {
        game.onBackPressed();
        Dialog pause = ShadowDialog.getLatestDialog();
        pause.findViewById(R.id.quit).performClick();
        idle();
        assertEquals(true, matchValue().get("is_finish"));
        assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // The pause menu's quit writes is_finish itself, but the last dialog has no exit_game
        // view, so the opponent-left dialog is not shown.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.exit_game));
    }
}
