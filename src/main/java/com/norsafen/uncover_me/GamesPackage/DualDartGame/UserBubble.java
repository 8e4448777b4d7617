/*
 * Holds only the state of a falling bubble target and has no methods: speed limits 5 and 10,
 * position, a destroyed flag, two rectangles, a SoundManager and eight explosion frame slots.
 */
package com.norsafen.uncover_me.GamesPackage.DualDartGame;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.norsafen.uncover_me.GamesPackage.CopterGame.SoundManager;

import java.util.Random;

public class UserBubble {
	
	//user attributes
		private int userStrength;
		int userSpeed;
	int userSpeedMax=10;
	int userSpeedMin=5;
	String userName;
    int userX;
    int userY;
    Random random;
    boolean isDestroyed;
    private Rect userRect;
    private Rect explosionRect;
    private SoundManager mSoundPlayer;
    
    int explosiveX;
    int explosiveY;
    Bitmap[] explosive = new Bitmap[8];
    int explosivecurrentFrame = 0;
    Bitmap user;
    private int explosionXExtra;
	private int explosionYExtra;
}
