/*
 * Models a scrolling asteroid target. The constructor sizes the bitmap by type, places the
 * asteroid just past the right edge at a random height, picks a speed and preloads eight explosion
 * frames. No method here moves it: callers change x and y directly and then call updateBounds so
 * that getBounds matches the image. When it is destroyed, explode stores where the blast belongs
 * in explosionRect, adds to the shared CopterView score and tickCounter, and sends the asteroid
 * back off-screen through reset. frameIndex starts past the last frame and is set to 0 only by
 * explode.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.norsafen.uncover_me.R;

import java.util.Random;

@SuppressWarnings("ALL")
public class Asteroid {
    Bitmap image;
    int x, y, speed;
    /**
     * Together with speedBase this gives a speed of 8 to 21, plus CopterView.powerLevel, because
     * nextInt(14) returns 0 to 13.
     */
    int spreadRange = 14;
    int speedBase = 8;
    private int type;
    Random random;
    private Rect bounds;
    private boolean hasSpawned;
    private Bitmap baseImage;
    /**
     * Starts equal to the type and is set to 3 by explode. Nothing here decrements it;
     * tickCountdown explodes the asteroid once it is zero or below.
     */
    int countdown;

    boolean frozen;
    boolean dead = false;
    boolean hit = false;
    boolean wasHit;
    Bitmap[] explosionFrames = new Bitmap[8];
    int frameIndex = 0;
    int tick;
    int age;
    private SoundManager sounds;
    private int offsetY, offsetX;
    private Rect explosionRect;

    @SuppressWarnings("WeakerAccess")
    public Asteroid(Context context, int bitmap, int _type, SoundManager soundManager) {
        image = BitmapFactory.decodeResource(context.getResources(), bitmap);
        type = _type;
        // Only types 2, 5, 9 and 15 are rescaled and given explosion offsets. Any other type keeps
        // the decoded resource size and offsets of 0.
        if(type == 2){
            offsetX = 16;
            offsetY = 4;
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(32), GameUtils.scale(32), false);
        }
        else if(type == 5){
            offsetX = 25;
            offsetY = 12;
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(62), GameUtils.scale(62), false);
        }
        else if(type == 9){
            offsetX = 45;
            offsetY = 20;
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(88), GameUtils.scale(88), false);
        }
        else if(type == 15){
            offsetX = 60;
            offsetY = 40;
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(102), GameUtils.scale(102), false);
        }

        // Kept so that reset can put back the sized image after callers swap the image.
        baseImage = image;
        random = new Random();

        // start off-screen
        x = CopterView.screenWidth + GameUtils.scale(100);

        // stay within vertical bounds
        y = random.nextInt(CopterView.canvasHeight - CopterView.bottomBarHeight);
        // Pushes a spot in the top band down by topLimit. For example, with topLimit 100 a roll of
        // 40 becomes 140.
        if (y < CopterView.topLimit) {
            y += CopterView.topLimit;
        }
        // A raw roll is already below this limit, so the check only fires when the topLimit shift
        // pushed y past it. It then pulls y back up by bottomBarHeight.
        if (y > CopterView.canvasHeight - CopterView.bottomBarHeight) {
            y -= CopterView.bottomBarHeight;
        }

        // Set the initial speed - always use at least the base speed
        random = new Random();
        speed = speedBase + random.nextInt(spreadRange)+CopterView.powerLevel;

        countdown = _type;
        wasHit = false;
        dead = false;
        hasSpawned = false;
        hit = false;
        frozen = false;
        bounds = new Rect(x, y, x + image.getWidth(), y + image.getHeight());
        explosionFrames[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile000);
        explosionFrames[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile001);
        explosionFrames[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile002);
        explosionFrames[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile003);
        explosionFrames[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile004);
        explosionFrames[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile005);
        explosionFrames[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile006);
        explosionFrames[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile007);
        // Index 9 lies past the last frame (7), which marks that no explosion is playing.
        frameIndex = explosionFrames.length+1;
        tick = 0;
        age = 0;
        sounds = soundManager;
    }

    private void restart() {
        reset();
    }

    /**
     * largeBomb only decides whether the planet sound is requested; scoring and repositioning
     * happen either way.
     */
    public void explode(boolean largeBomb) {
        countdown = 3;
        frameIndex = 0;
        // The blast rectangle must be taken from x and y before they are moved below. It is the
        // image's size, shifted up by its height minus the scaled offsetY and left by the scaled
        // offsetX. For type 2 at density 1, this means top = y - 28 and left = x - 16.
        explosionRect = new Rect(bounds);
        explosionRect.top = y - image.getHeight()+GameUtils.scale(offsetY);
        explosionRect.bottom = y + GameUtils.scale(offsetY);
        explosionRect.left = x - GameUtils.scale(offsetX);
        explosionRect.right = x + image.getWidth() - GameUtils.scale(offsetX);
        // Both branches below end in reset, which replaces these x and y values with a fresh
        // off-screen position.
        x = -GameUtils.scale(60);
        y = 0;
        // Larger types score more; for example, a type 9 asteroid adds 18.
        CopterView.score += type*2;
        CopterView.tickCounter ++;
        if(largeBomb) {
            sounds.playPlanetExplode();

        }
        if(!hasSpawned) {
            reset();
        } else {
            restart();
        }
    } 

    public void playExplosionSound() {
        sounds.playPlanetExplode();
    }

    public Rect getExplosionRect() {

        return explosionRect;
    }

    public int getHeight() {
        return image.getHeight();
    }

    public Rect getBounds() {
        return bounds;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * Does not count down itself. When countdown is at or below zero, it requests the explosion
     * sound and explodes with largeBomb true. Both calls set the same pending flag, so the sound
     * plays once.
     */
    public void tickCountdown() {
        if (countdown <= 0) {
            playExplosionSound();
            explode(true);
        }
    }

    /**
     * Restores the base image, moves the asteroid to canvasWidth + scale(160) and rolls a new
     * speed and height. Unlike the constructor, y is not shifted below topLimit. countdown,
     * frameIndex and explosionRect are left as they are, so an explosion started by explode keeps
     * animating.
     */
    public void reset() {
        image = baseImage;
        random = new Random();
        // start off-screen (right) for next pass
        x = CopterView.canvasWidth + GameUtils.scale(160);
        dead = false;
        hasSpawned = false;
        hit = false;
        frozen = false;
        phase = -1;
        speed = speedBase + random.nextInt(spreadRange)+CopterView.powerLevel;

        random = new Random();
        y = random.nextInt(CopterView.canvasHeight - CopterView.bottomBarHeight);
        bounds = new Rect(x, y, x + image.getWidth(), y + image.getHeight());
    }

    /**
     * Edits the existing Rect in place, so a Rect taken earlier from getBounds sees the new values
     * until reset replaces it.
     */
    public void updateBounds(){
        bounds.left = x;
        bounds.top = y;
        bounds.right = x + image.getWidth();
        bounds.bottom = y + image.getHeight();
    }

    private int phase;

    /**
     * Only sets the flag; reset clears it again.
     */
    public void freeze() {
        frozen = true;
    }
}
