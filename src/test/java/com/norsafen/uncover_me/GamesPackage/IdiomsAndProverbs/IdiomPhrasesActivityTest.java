package com.norsafen.uncover_me.GamesPackage.IdiomsAndProverbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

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

        IdiomWord word = words.get(2);
        word.textSize = 20;
        word.growing = true;
        view.draw(canvas);
        view.draw(canvas);
        assertEquals(24, word.textSize);

        word.textSize = GameUtils.scale(100);
        view.draw(canvas);
        assertFalse(word.growing);
        view.draw(canvas);
        assertEquals(GameUtils.scale(100), word.textSize);

        // Words are compared with touches in unrotated text bounds, which the host's text
        // measuring leaves empty; the touched flag is what a hit sets.
        word.touched = true;
        view.draw(canvas);
        assertEquals(GameUtils.scale(100), word.textSize);
        controller.pause().stop().destroy();
    }
}
