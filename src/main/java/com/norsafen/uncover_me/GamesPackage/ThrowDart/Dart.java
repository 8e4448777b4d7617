/*
 * Holds one dart's sprite, position, speed, hit rectangle and launch flag. On construction it
 * decodes the dart drawable and scales it, and the speed, through GameUtils.scale.
 */
package com.norsafen.uncover_me.GamesPackage.ThrowDart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;

import com.norsafen.uncover_me.R;

public class Dart {
    int dartStrength, dartX, dartY, dartSpeed;
    Bitmap dart;
    Rect dartRect;
    boolean isdartDrawn, isdartDestroyed;
    int dartSpeedMax = 10, dartSpeedMin = 20;
    boolean isDartLaunch = false;
    private DartGameSoundPlayer mSoundPlayer;

    public Dart(Context context, DartGameSoundPlayer mSoundPlayer) {
        dart = BitmapFactory.decodeResource(context.getResources(),R.drawable.dart);
        dart = Bitmap.createScaledBitmap(dart, GameUtils.scale(6), GameUtils.scale(22), false);
        this.mSoundPlayer = mSoundPlayer;
        dartSpeed = GameUtils.scale(20);
        dartRect = new Rect();
    }

    /**
     * Returns the dart to the origin with a fresh empty rectangle and an unlaunched state, while
     * its bitmap and speed stay as they were.
     */
    public void dartReset() {
        dartX = 0;
        dartY = 0;
        dartRect = new Rect();
        isDartLaunch = false;
    }
}
