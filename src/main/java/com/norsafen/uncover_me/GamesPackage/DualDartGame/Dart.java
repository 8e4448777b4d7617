/*
 * Holds one dart's bitmap, position, speed, hit rectangle and launch, drawn and destroyed flags.
 * The constructor loads and scales the image and keeps the sound player, and dartReset returns the
 * dart to an unlaunched state at the origin.
 */
package com.norsafen.uncover_me.GamesPackage.DualDartGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.norsafen.uncover_me.GamesPackage.CopterGame.GameUtils;

import com.norsafen.uncover_me.R;

/**
 * Bitmap size and speed both pass through GameUtils.scale.
 */
public class Dart {

    boolean isdartDrawn;
    Bitmap dart;
    boolean isdartDestroyed;

    int dartStrength;
    int dartSpeed;

    int dartX, dartY;
    int dartSpeedMax = 10;
    int dartSpeedMin = 20;
    Rect dartRect;
    boolean isDartLaunch = false;

    private DartGameSoundPlayer mSoundPlayer;

    public Dart(Context context, DartGameSoundPlayer mSoundPlayer) {
        dart = BitmapFactory.decodeResource(context.getResources(), R.drawable.dart);
        dart = Bitmap.createScaledBitmap(dart, GameUtils.scale(6), GameUtils.scale(22), false);
        this.mSoundPlayer = mSoundPlayer;
        dartSpeed = GameUtils.scale(20);
        dartRect = new Rect();

    }

    public void dartReset() {
isDartLaunch=false;
        dartX=0;
        dartY = 0;
        // A new Rect starts as all zeros, so any bounds the dart had before are dropped until they
        // are set again.
        dartRect = new Rect();
    }
}
