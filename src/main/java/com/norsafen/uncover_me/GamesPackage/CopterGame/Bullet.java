/*
 * Models a horizontal projectile whose sprite size depends on its type. spawn marks it alive and
 * parks it off-screen at the bottom right; callers then place it, and each move call shifts x by
 * speed and refreshes bounds. exhaust flags a bullet that hit something as done, and despawn parks
 * it off the top left and clears alive, ready and done.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

@SuppressWarnings({"ALL", "unused", "WeakerAccess"})
public class Bullet
{
    Bitmap image;
    int x, y, speed;
    boolean alive, done;
    boolean ready = false;
    private SoundManager sounds;
    int spreadRange = 10;
    int spawnBase = 20;
    private Rect bounds;
    int type;
    int damage = 1;

    public Bullet(Context context, int bitmap, int _type, int _speed, SoundManager soundManager)
    {
        image = BitmapFactory.decodeResource(context.getResources(), bitmap);
        // Types 12 and 8 get larger sprites; every other type is scaled to 18 by 11 before
        // density.
        if(_type == 12){
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(28), GameUtils.scale(15), false);
        }
        else if(_type == 8){
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(24), GameUtils.scale(16), false);
        }
        else{
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(18), GameUtils.scale(11), false);
        }

        speed = _speed;
        alive = ready = false;
        done = false;
        type = _type;
        bounds = new Rect();
        sounds = soundManager;
    }

    // Shares the source's image and bounds Rect, so updateBounds on either changes the other's
    // bounds. ready is taken from the source's alive flag. x and y start at 0, and damage keeps
    // its field default of 1.
    public Bullet(Bullet bullet) {
        image = bullet.image;
        speed = bullet.speed;
        ready = bullet.alive;
        alive = bullet.alive;
        done = bullet.done;
        type = bullet.type;
        bounds = bullet.bounds;
        sounds = bullet.sounds;
    }

    public Rect getBounds() {
        return bounds;
    }

    public int getHeight() {
        return image.getHeight();
    }

    public int getWidth() {
        return image.getWidth();
    }

    public void playGunFire() {
        sounds.playGunFire();
    }
    // Marks a bullet that hit something as used up, so it is dropped from the fired list.
    public void exhaust() {
        done = true;
    }

    // Giving it a fresh empty Rect drops the old position, so stale bounds cannot keep matching
    // anything.
    public void despawn() {
        bounds = new Rect();
        ready = false;
        x = -CopterView.canvasWidth - GameUtils.scale(100);
        y = -CopterView.canvasHeight - GameUtils.scale(100);
        alive = false;
        done = false;

    }

    public void spawn() {
        bounds = new Rect();
        ready = false;
        alive = true;
        done = false;
        // Start bullets well off-screen to the right
        x = CopterView.canvasWidth + GameUtils.scale(100);
        y = CopterView.canvasHeight + GameUtils.scale(100);
    }
    public void move() {
        // A positive speed moves the bullet to the right.
        x = x + speed;
        updateBounds();
    }

    // Recomputes bounds from the current x and y, for callers that move the bullet themselves.
    public void updateBounds() {
        bounds.left = x;
        bounds.top = y;
        bounds.right = x + image.getWidth();
        bounds.bottom = y + image.getHeight();
    }
}
