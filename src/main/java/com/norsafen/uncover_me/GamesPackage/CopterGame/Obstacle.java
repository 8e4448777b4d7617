/*
 * Models a 32 by 32 obstacle that enters from the right at a random height, with a speed of 5 to
 * 14 plus CopterView.powerLevel. state, which the constructor sets to 1, and the alive flag are
 * read and changed by callers. Equality depends only on id. The copy constructor lets a caller
 * clone an obstacle with a new speed, and the id-only constructor builds a bare instance that
 * equals any obstacle with that id.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Random;

@SuppressWarnings("ALL")
public class Obstacle {
    Bitmap image;
    int x, y, speed;
    int id;
    int spreadRange = 10;
    int speedBase = 5;
    Random random;
    boolean mirrored;
    boolean alive = true;
    int state = 0;
    private SoundManager sounds;

    public Obstacle(Context context, int bitmap, int _id, boolean _mirrored, SoundManager soundManager) {
        image = BitmapFactory.decodeResource(context.getResources(), bitmap);
        image = Bitmap.createScaledBitmap(image, GameUtils.scale(32), GameUtils.scale(32), false);
        mirrored = _mirrored;
        random = new Random();
        x = CopterView.screenWidth + GameUtils.scale(50);
        // A roll inside the top band is pushed down by topLimit, and a result past the bottom bar
        // limit is pulled back up by bottomBarHeight.
        y = random.nextInt(CopterView.canvasHeight-CopterView.bottomBarHeight);
        if (y < CopterView.topLimit) {
            y += CopterView.topLimit;
        }
        if (y > CopterView.canvasHeight - CopterView.bottomBarHeight) {
            y -= CopterView.bottomBarHeight;
        }
        random = new Random();
        speed = speedBase + random.nextInt(spreadRange)+CopterView.powerLevel;
        id = _id;
        state = 1;
        sounds = soundManager;
        alive = true;
    }

    // Copy constructor with speed parameter
    public Obstacle(Obstacle obstacle, int updatedSpeed) {
        alive = true;
        image = obstacle.image;
        x = obstacle.x;
        y = obstacle.y;
        speed = updatedSpeed;
        id = obstacle.id;
        state = obstacle.state;
    }

    /**
     * image stays null here, so getWidth and getHeight throw NullPointerException. The object can
     * still serve as an id for equals.
     */
    public Obstacle(int id) {
        this.id = id;
    }

    public int getHeight() {
        return image.getHeight();
    }

    public void setState(int newState) {
        state = newState;
    }

    public int getState() {
        return state;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getX() {
        return x;
    }
    public void setX(int x) {
        this.x = x;
    }
    public int getY() {
        return y;
    }
    public void setY(int y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        Obstacle obstacle = (Obstacle) obj;
        if(obstacle.id == this.id) {
            return true;
        }
        return false;
    }

    /**
     * Only clears alive. despawn also moves the obstacle left of the screen.
     */
    public void deactivate() {
        alive = false;
    }

    public void despawn() {
        x = -GameUtils.scale(67);
        alive = false;
    }

    public int getId() {
        return id;
    }
}
