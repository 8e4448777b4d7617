/*
 * State for a falling bubble target: name, position, speed, hit and explosion rectangles, eight
 * explosion frames with a frame index, and a SoundManager reference, with no methods acting on it.
 */
package com.norsafen.uncover_me.GamesPackage.ThrowDart;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.norsafen.uncover_me.GamesPackage.CopterGame.SoundManager;

import java.util.Random;

public class UserBubble {

    String userName;
    Random random;
    int userX, userY, userSpeed;
    Bitmap user;
    private Rect userRect,explosionRect;
    boolean isDestroyed;
    int userSpeedMax = 10, userSpeedMin = 5;
    private SoundManager mSoundPlayer;

    /**
     * explosive: frames of the explosion animation
     */
    Bitmap[] explosive = new Bitmap[8];
    int explosivecurrentFrame = 0 ;
    int explosiveX,explosiveY;
    private int explosionXExtra;
    private int explosionYExtra;
    private int userStrength;

}
