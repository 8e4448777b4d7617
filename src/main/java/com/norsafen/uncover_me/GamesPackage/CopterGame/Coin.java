/*
 * Models an animated 24-frame pickup that scrolls in from the right. The constructor and respawn
 * both place it just past the right edge at a random height and roll a speed of 10 to 29 plus
 * CopterView.powerLevel. Callers advance frameIndex, which picks the frame used by getWidth2 and
 * getHeight2. visible is set only by the constructor; respawn resets position, speed and animation
 * but never touches visibility.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norsafen.uncover_me.R;

import java.util.Random;

@SuppressWarnings("ALL")
public class Coin {
    /**
     * Valid frame indices run from 0 to 23. A frameIndex outside that range makes getWidth2 and
     * getHeight2 throw ArrayIndexOutOfBoundsException.
     */
    Bitmap[] frames = new Bitmap[24];
    int frameIndex = 0;
    int x, y, speed;
    int spreadRange = 20;
    int speedBase = 10;
    Random random;
    boolean visible = false;
    private SoundManager sounds;

    public Coin(Context context, boolean _visible, SoundManager soundManager) {

        frames[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_1);
        frames[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_2);
        frames[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_3);
        frames[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_4);
        frames[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_5);
        frames[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_6);
        frames[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_7);
        frames[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_8);
        frames[8] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_9);
        frames[9] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_10);
        frames[10] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_11);
        frames[11] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_12);
        frames[12] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_13);
        frames[13] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_14);
        frames[14] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_15);
        frames[15] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_16);
        frames[16] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_17);
        frames[17] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_18);
        frames[18] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_19);
        frames[19] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_20);
        frames[20] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_21);
        frames[21] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_22);
        frames[22] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_23);
        frames[23] = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_24);

        visible = _visible;
        frameIndex = 0;


        random = new Random();
        x = CopterView.screenWidth + GameUtils.scale(60);
        // This is the same placement as in the constructor of asteroids. A roll inside the top
        // band is pushed down by topLimit; for example, 30 becomes 130 when topLimit is 100. If
        // that push crosses the bottom bar limit, y is pulled back up by bottomBarHeight.
        y = random.nextInt(CopterView.canvasHeight-CopterView.bottomBarHeight);
        if (y < CopterView.topLimit) {
            y += CopterView.topLimit;
        }
        if (y > CopterView.canvasHeight - CopterView.bottomBarHeight) {
            y -= CopterView.bottomBarHeight;
        }
        random = new Random();
        // nextInt(20) adds 0 to 19 to the base of 10.
        speed = speedBase + random.nextInt(spreadRange)+CopterView.powerLevel;
        sounds = soundManager;

    }


    public int getHeight2() {
        return frames[frameIndex].getHeight();
    }

    public int getWidth2() {
        return frames[frameIndex].getWidth();
    }

    /**
     * Restarts the animation at frame 0. It measures from canvasWidth, whereas the constructor
     * uses screenWidth.
     */
    public void respawn() {
        frameIndex = 0;
        random = new Random();
        // start off-screen (right) for next pass
        x = CopterView.canvasWidth + GameUtils.scale(60);
        y = random.nextInt(CopterView.canvasHeight-CopterView.bottomBarHeight);
        if (y < CopterView.topLimit) {
            y += CopterView.topLimit;
        }
        if (y > CopterView.canvasHeight - CopterView.bottomBarHeight) {
            y -= CopterView.bottomBarHeight;
        }
        random = new Random();
        // powerLevel is added here as in the constructor, so a respawned coin moves at 10 + powerLevel to 29 + powerLevel.
        speed = speedBase + random.nextInt(spreadRange)+CopterView.powerLevel;
    }


    public boolean isVisible() {
        return visible;
    }
}
