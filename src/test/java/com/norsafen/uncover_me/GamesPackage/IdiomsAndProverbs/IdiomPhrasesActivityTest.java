/*
 * Checks the idiom game's word animation and hit testing by stepping the view by hand. The test
 * reaches into the view's word list and forces one word's size, direction, paint and position. It
 * calls draw once per frame and reads the size back. It then sets the view's rotation field and
 * sends presses, so a press marks the word only where the turned frame shows its box.
 */
package com.norsafen.uncover_me.GamesPackage.IdiomsAndProverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;
import com.norsafen.uncover_me.R;

import java.util.List;
import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IdiomPhrasesActivityTest {

    @Test
    public void wordsGrowThenShrinkEachFrameAndATouchedWordStops() {
        ActivityController<IdiomPhrasesActivity> controller = Robolectric.buildActivity(IdiomPhrasesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdiomPhrasesActivity.class)).setup();
        IdiomPhrasesActivity activity = controller.get();
        ReflectionHelpers.<Timer>getField(activity, "timer").cancel(); // the test draws the frames itself
        IdiomGameView view = activity.findViewById(R.id.idiom_game_view);
        List<IdiomWord> words = ReflectionHelpers.getField(view, "words");
        assertEquals(9, words.size());
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

        // Two frames starting from 20 end at 24, so a growing word gains 2 per frame.
        IdiomWord word = words.get(2);
        word.textSize = 20;
        word.growing = true;
        view.draw(canvas);
        view.draw(canvas);
        assertEquals(24, word.textSize);

        // At the size limit, one frame turns the word to shrinking and the next brings it back to
        // exactly the limit.
        word.textSize = GameUtils.scale(100);
        view.draw(canvas);
        assertFalse(word.growing);
        view.draw(canvas);
        assertEquals(GameUtils.scale(100), word.textSize);

        // The host's text measuring leaves bounds empty, so the word gets a paint with a 40 by 20 box.
        word.paint = new Paint() {
            @Override
            public void getTextBounds(String text, int start, int end, Rect bounds) {
                bounds.set(0, -20, 40, 0);
            }
        };
        // Drawn at (300, 200), the paint's box spans x 300 to 340 and y 180 to 200.
        word.x = 300;
        word.y = 200;
        view.draw(canvas);
        // A frame turned 90 degrees about the centre (240, 400) shows the box's middle (320, 190) at (450, 480).
        ReflectionHelpers.setField(view, "rotation", 90f);
        // Relative to the centre, the box's middle sits at (80, -210), and the quarter turn moves
        // that offset to (210, 80), so a press at the unturned spot misses.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 320, 190, 0));
        assertFalse(word.touched);
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 450, 480, 0));
        assertTrue(word.touched);
        view.draw(canvas);
        // Two frames have run since the size was at the limit, one on each side of the touch, yet
        // only one shrink step of 2 shows.
        assertEquals(GameUtils.scale(100) - 2, word.textSize);
        controller.pause().stop().destroy();
    }
}
