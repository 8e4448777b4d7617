/*
 * A sprite that scrolls in from the right: its bitmap is scaled by type and asset size, and it
 * starts past the right edge at a random height and speed. updateBounds keeps the bounds Rect in
 * line with x and y. collect records a hitbox and an animation origin, adds to the shared score
 * and respawns the sprite at once. All sizes and limits are read from CopterView's static fields,
 * so those must be set before a sprite is built.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.norsafen.uncover_me.R;

import java.util.Random;

public class GameSprite {
    int x;
    int y;
    int speed;
    /**
     * speed = baseSpeed + a random value from 0 to randomSpread − 1 + powerLevel.
     */
    int baseSpeed = 8;
    int randomSpread = 14;
    boolean collected;
    Bitmap image;
    private Rect bounds;
    private Rect collisionRect;
    private SoundManager listener;
    private int type;
    /**
     * Per-type offsets that collect passes through GameUtils.scale to place the hitbox. Types
     * other than 2, 5, 9 and 15 leave these at 0 and keep the unscaled bitmap.
     */
    private int hitboxLeftInset;
    private int hitboxTopInset;
    boolean offScreen;
    Random random;
    Bitmap[] tileFrames = new Bitmap[8];
    int frameIndex = 0;
    /**
     * Starts at the type value; updateCountdown collects the sprite with sound once this reaches 0
     * or less.
     */
    int countdown;
    int leftEdge;
    int topEdge;

    public GameSprite(Context context, int drawable, int type, SoundManager listener, boolean useSmallAssets) {
        image = BitmapFactory.decodeResource(context.getResources(), drawable);
        this.type = type;
        if (useSmallAssets) {
            if (type == 2) {
                hitboxTopInset = 8;
                hitboxLeftInset = 8;
                image = Bitmap.createScaledBitmap(image, GameUtils.scale(28), GameUtils.scale(28), false);
            } else if (type == 5) {
                hitboxTopInset = 14;
                hitboxLeftInset = 14;
                image = Bitmap.createScaledBitmap(image, GameUtils.scale(52), GameUtils.scale(52), false);
            } else if (type == 9) {
                hitboxTopInset = 24;
                hitboxLeftInset = 30;
                image = Bitmap.createScaledBitmap(image, GameUtils.scale(76), GameUtils.scale(76), false);
            } else if (type == 15) {
                hitboxTopInset = 36;
                hitboxLeftInset = 35;
                image = Bitmap.createScaledBitmap(image, GameUtils.scale(82), GameUtils.scale(82), false);
            }
        } else if (type == 2) {
            hitboxTopInset = 12;
            hitboxLeftInset = 12;
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(36), GameUtils.scale(24), false);
        } else if (type == 5) {
            hitboxTopInset = 12;
            hitboxLeftInset = 12;
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(46), GameUtils.scale(32), false);
        } else if (type == 9) {
            hitboxTopInset = 12;
            hitboxLeftInset = 0;
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(58), GameUtils.scale(44), false);
        } else if (type == 15) {
            hitboxTopInset = 12;
            hitboxLeftInset = 0;
            image = Bitmap.createScaledBitmap(image, GameUtils.scale(72), GameUtils.scale(56), false);
        }
        random = new Random();
        this.x = CopterView.screenWidth + GameUtils.scale(100);
        // nextInt throws unless canvasHeight is greater than bottomBarHeight. Worked example:
        // canvasHeight 1000, bottomBarHeight 100 and topLimit 120 give a y from 0 to 899, and a y
        // of 50 becomes 170.
        this.y = random.nextInt(CopterView.canvasHeight - CopterView.bottomBarHeight);
        if (this.y < CopterView.topLimit) {
            this.y += CopterView.topLimit;
        }
        // A single downward shift, not a clamp. With topLimit 500, a y of 450 becomes 950, which
        // is above 900, so it is lowered to 850.
        if (this.y > CopterView.canvasHeight - CopterView.bottomBarHeight) {
            this.y -= CopterView.bottomBarHeight;
        }
        // Worked example: powerLevel 3 gives a speed from 11 to 24.
        this.speed = this.baseSpeed + random.nextInt(this.randomSpread) + CopterView.powerLevel;
        this.countdown = type;
        this.collected = false;
        this.offScreen = false;
        this.bounds = new Rect(this.x, this.y, image.getWidth() + this.x, this.y + image.getHeight());
        this.tileFrames[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile000);
        this.tileFrames[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile001);
        this.tileFrames[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile002);
        this.tileFrames[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile003);
        this.tileFrames[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile004);
        this.tileFrames[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile005);
        this.tileFrames[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile006);
        this.tileFrames[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.tile007);
        // Set to 9, past the last frame index of 7; collect resets it to 0.
        this.frameIndex = this.tileFrames.length + 1;
        this.leftEdge = 0;
        this.topEdge = 0;
        this.listener = listener;
    }

    /**
     * The hitbox and the animation origin are taken from the current x and y, so they must be
     * computed before respawn moves the sprite.
     */
    public void collect(boolean z) {
        this.collisionRect = new Rect(this.bounds);
        Rect rect = this.collisionRect;
        // The hitbox keeps the image's size but ends a scaled top inset below y and sits a scaled
        // left inset to the left of x.
        rect.top = this.y - image.getHeight() + GameUtils.scale(this.hitboxTopInset);
        this.collisionRect.bottom = this.y + GameUtils.scale(this.hitboxTopInset);
        this.collisionRect.left = this.x - GameUtils.scale(this.hitboxLeftInset);
        this.collisionRect.right = (this.x + this.image.getWidth()) - GameUtils.scale(this.hitboxLeftInset);
        this.frameIndex = 0;
        this.leftEdge = this.x - this.image.getWidth();
        this.topEdge = this.y - (this.image.getHeight() * 2);
        this.y = 0;
        this.collected = true;
        this.x = -GameUtils.scale(60);
        // Worked example: type 9 adds 18 to the shared score.
        CopterView.score += this.type * 2;
        CopterView.elapsedCount++;
        if (z) {
            this.listener.playCrystal();
        }
        // respawn replaces the x and y values set just above.
        respawn();
    }

    public void notifyListener() {
        this.listener.playCrystal();
    }

    public Rect getBounds() {
        return this.bounds;
    }

    /**
     * Stays null until collect has run once.
     */
    public Rect getHitbox() {
        return this.collisionRect;
    }

    public int getHeight() {
        return this.image.getHeight();
    }

    public int getWidth() {
        return this.image.getWidth();
    }

    public boolean isOffScreen() {
        return this.offScreen;
    }

    /**
     * Recomputes speed with the current powerLevel. It assigns a new bounds Rect, so a Rect
     * obtained earlier from getBounds stops tracking this sprite.
     */
    public void respawn() {
        this.random = new Random();
        this.x = CopterView.canvasWidth + GameUtils.scale(160);
        this.y = this.random.nextInt(CopterView.canvasHeight - CopterView.bottomBarHeight);
        this.offScreen = false;
        this.collected = false;
        if (this.y < CopterView.topLimit) {
            this.y += CopterView.topLimit;
        }
        if (this.y > CopterView.canvasHeight - CopterView.bottomBarHeight) {
            this.y -= CopterView.bottomBarHeight;
        }
        this.random = new Random();
        this.speed = this.baseSpeed + this.random.nextInt(this.randomSpread) + CopterView.powerLevel;
        this.bounds = new Rect(this.x, this.y, image.getWidth() + this.x, this.y + image.getHeight());
    }

    /**
     * Updates the existing Rect in place, so holders of getBounds see the new position.
     */
    public void updateBounds() {
        Rect rect = this.bounds;
        rect.left = this.x;
        rect.top = this.y;
        rect.right = rect.left + this.image.getWidth();
        this.bounds.bottom = this.y + this.image.getHeight();
    }

    public void updateCountdown() {
        if (this.countdown <= 0) {
            notifyListener();
            collect(true);
        }
    }
}
