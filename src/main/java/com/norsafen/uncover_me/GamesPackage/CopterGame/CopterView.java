/*
 * Runs a side-scrolling copter game inside one custom Android View. The constructor loads and
 * scales every bitmap, builds the bullet pool, the three missiles and the base coins, and starts
 * five java.util.Timer schedules whose tasks are given this view. spawnObjects and spawnExtraItems
 * fill the planet, crystal and floating-item lists, and each onDraw then moves, draws and
 * collision-tests those lists while CopterGameConfig.running is true. Touches are routed by screen
 * region to the collected-item bar, the pause box, the up and down arrows or the gun, and timed
 * power-ups flip fields that a Handler runnable later resets. Score, lives, powerLevel and the
 * canvas and bar sizes are static, so they are shared across the package and outlive this view.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

public class CopterView extends View {

    /**
     * Set by fireBullet and cleared near the end of the next onDraw, so it is only ever true
     * between a fire request and the following frame.
     */
    private boolean touched = false;
    /**
     * Copter size in pixels; the constructor replaces both with GameUtils.scale(32). Item 6
     * enlarges it to scale(52) and item 4 shrinks it to scale(18), and collidesWithCopter, the
     * shield oval and the gun position all read these fields, so a size change alters hit tests
     * too.
     */
    int copterWidth = 100;
    int copterHeight = 100;
    private int copterX = 10;

    /**
     * Both are unscaled units that are passed through GameUtils.scale when the barrel is drawn and
     * when a bullet is placed. The constructor sets them to 10 and 14, and item 4 drops them to 5
     * and 10.
     */
    int gunOffsetY = 5;
    int gunWidth = 10;

    /**
     * Unscaled strength of one steering tap: the up arrow and every fire tap set copterVelocity to
     * -scale(previousPower), and the down arrow sets it to +scale(previousPower). Items 3 and 5
     * change it to 4 and 12 for the time scheduleSpeedEnd allows.
     */
    int previousPower = 8;
    /**
     * Holds the value of powerLevel while items 9 and 11 force powerLevel to zero, so that it can
     * be put back later.
     */
    int savedPowerLevel = 0;

    // -1 = none, 1 = silver, 2 = diamond
    int shieldType = -1;

    /**
     * Two copter animation frames; drawScene shows index 0, then 1, then wraps back to 0, so the
     * frames alternate on every onDraw.
     */
    Bitmap[] copterFrames = new Bitmap[2];
    Bitmap[] frameBitmaps = new Bitmap[24];
    private Paint textPaint;
    private Paint smallTextPaint;

    private int copterFrameIndex = 0;
    private int mediumMissileFrame = 0;
    private int largeMissileFrame = 0;
    private int smallMissileFrame = 0;
    private Rect copterRect;

    /**
     * Planets are Asteroid objects; the crystals list holds both crystals and the stones that
     * spawnObjects sometimes adds beside them, and both kinds go through drawCrystal.
     */
    private ArrayList<Asteroid> planets = new ArrayList<Asteroid>();
    private ArrayList<GameSprite> crystals = new ArrayList<GameSprite>();
    /**
     * floatingItems are pickups drifting across the screen. obtainedItems are pickups the player
     * holds: each carries a count in its state and is drawn in the bottom bar, where a tap spends
     * one.
     */
    public ArrayList<Obstacle> floatingItems = new ArrayList<Obstacle>();
    private ArrayList<Obstacle> obtainedItems = new ArrayList<Obstacle>();
    /**
     * Starts with four coins built with false; drawCoin respawns those when they are collected or
     * leave the screen, while coins added during the coin power-up (built with true) are removed
     * instead.
     */
    private ArrayList<Coin> coins = new ArrayList<Coin>();
    private int coinCount = 0;

    /**
     * bulletPool holds 50 template bullets. fireBullet builds a new Bullet from the entry at
     * currentBulletNo and appends it to firedBullets, and drawScene drops bullets from
     * firedBullets once they are done.
     */
    private ArrayList<Bullet> firedBullets = new ArrayList<Bullet>();
    private ArrayList<Bullet> bulletPool = new ArrayList<Bullet>();

    private Paint silverShieldPaint;
    private Paint diamondShieldPaint;
    private Paint backgroundPaint;
    private Paint extraItemPaint;
    private Paint bulletPaint;

    /**
     * While true, drawCrystal steers every crystal vertically toward the copter by
     * crystalSpeedStep pixels per frame instead of applying its normal movement.
     */
    boolean freezeActive = false;

    private int planetMaxSpeed = 8;
    private int crystalStep = 0;
    private int coinStep = 0;

    private ArrayList<TileSet> powerUps = new ArrayList<TileSet>();

    /**
     * Incremented whenever a bullet is exhausted on a hit or leaves the screen; nothing but the
     * log reads it.
     */
    private int exhaustedBullets = 0;

    /**
     * Index of the next pool bullet to fire. It only rises, by one per shot, until resetBullets
     * sets it back to zero.
     */
    private int currentBulletNo = 0;

    // --- spawning
    Timer mainSpawnTimer = new Timer();
    /**
     * All delays and periods below are milliseconds, passed straight to Timer.schedule. The spawn
     * task first runs after a minute and then once a minute, the fire task after 5 s and then
     * every 6 s, and the crystal task every 2 s from 2 s on.
     */
    int mainSpawnDelay = 60000;
    int mainSpawnPeriod = 60000;
    int spawnStep = 1;
    int spawnCounter = 0;

    Timer fireTimer = new Timer();
    int fireDelay = 5000;
    int firePeriod = 6000;

    Timer crystalTimer = new Timer();
    int crystalDelay = 2000;
    int crystalPeriod = 2000;
    Timer coinTimer = new Timer();
    /**
     * The coin timer first fires after 40 s and then every 40 s.
     */
    int coinDelay = 40000;
    int coinPeriod = 40000;
    Timer scoreTimer = new Timer();

    private boolean frameToggle = false;
    private int rubyCount = 0;
    private int diamondCount = 0;

    /**
     * Pixels per frame that a coin moves vertically toward the copter while the magnet is on; it
     * moves twice this distance horizontally.
     */
    private int coinSpeed = 20;

    /**
     * Pixels per frame that a planet (while enemyFollow is set) or a crystal (while freezeActive
     * is set) moves toward the copter's y. A gap smaller than the step leaves the item where it
     * is.
     */
    private int planetSpeedStep = 10;
    private int crystalSpeedStep = 10;

    /**
     * Set by item 20; while it is true, drawItems adds a new coin every tenth frame.
     */
    boolean coinSpawnActive = false;

    // --- hud
    private Rect leftIconRect;
    private Rect rightIconRect;
    private int leftIconX;
    private int leftIconY;
    private int rightIconX;
    private int rightIconY;

    // --- extra item countdowns
    private long firstItemTimer = CopterGameConfig.baseSpeed;
    /**
     * The five countdowns start at CopterGameConfig values and are each decremented by one on
     * every spawnExtraItems call. An item of that tier spawns when its countdown reaches exactly
     * zero, after which the countdown is reloaded with a larger value.
     */
    private long secondItemTimer = CopterGameConfig.midSpeed;
    private long thirdItemTimer = CopterGameConfig.scoreStepLow;
    private long fourthItemTimer = CopterGameConfig.altitudeLow;
    private long fifthItemTimer = CopterGameConfig.altitudeHigh;

    /**
     * Each flag is set when its tier spawns and cleared on the next call in which that tier's
     * countdown is nonzero.
     */
    private boolean firstItemSpawned, secondItemSpawned, thirdItemSpawned, fourthItemSpawned, fifthItemSpawned;

    /**
     * canvasWidth and canvasHeight first take the display size in the constructor, and then the
     * real canvas size at the start of every frame. bottomBarHeight is the height of the strip
     * where collected items are drawn and tapped. The copter, chasing planets and chasing crystals
     * are kept above that strip, and topLimit is the upper bound for chasing and bouncing.
     */
    static int screenWidth;
    static int screenHeight;
    public static int canvasWidth = 400;
    public static int canvasHeight = 600;
    static int bottomBarHeight;
    static int topLimit;

    int coinSpawnCounter = 0;
    private final int initialDelay;

    private Activity activity;
    /**
     * Besides playing every sound effect, this object is started and stopped through
     * startGameThread and stopGameThread.
     */
    SoundManager gameLoop;
    /**
     * Three single missiles, one per size, which items 2, 12 and 17 arm by setting alive. Each has
     * its own flame animation and frame counter beside it.
     */
    private Bullet smallMissile;
    private Bullet mediumMissile;
    private Bullet largeMissile;
    private FireAshes mediumMissileAnim;
    private FireAshes largeMissileAnim;
    private FireAshes smallMissileAnim;

    private Bitmap moonBitmap;
    private Bitmap flowerBitmap;
    private Bitmap redPlanetBitmap;
    private Bitmap backPlanetBitmap;
    private Bitmap coinBitmap;
    private Bitmap scoreBitmap;
    private Bitmap lifeBitmap;
    private Bitmap diamondBitmap;
    private Bitmap rubyBitmap;
    private Bitmap pauseBitmap;
    private Bitmap leftArrowBitmap;
    private Bitmap rightArrowBitmap;
    private Bitmap nebulaBitmap;
    private Bitmap starsBitmap;

    private boolean spareFlag;
    /**
     * Static so other classes in the package can read and change it; the constructor resets score,
     * tickCounter, elapsedCount, lives and powerLevel for each new view.
     */
    static int score;
    private RectF shieldRect;
    static int tickCounter;
    static int elapsedCount;
    static int powerLevel;
    /**
     * Pixels added to copterY each frame. onDraw then adds 2 to it as gravity, so any upward tap
     * decays into a fall.
     */
    private int copterVelocity;
    private int blastCounter;
    private RectF scoreRect;
    private RectF coinRect;
    private RectF diamondRect;
    private RectF rubyRect;
    private RectF lifeRect;
    private RectF pauseRect;
    /**
     * Top edge of the copter. The constructor starts it at 550, and onDraw clamps it to the
     * playable band on the first frame.
     */
    private int copterY;
    /**
     * X offsets of two copies of the star layer, both starting at -500; setUpBackGround slides
     * them left and leapfrogs them so one always covers the screen.
     */
    private int starsOffsetA;
    private int starsOffsetB;
    private boolean starsReset;
    private int backgroundAnimCounter;
    private int planetAnimCounter;
    /**
     * Declared as 2, but the constructor sets it to 1 for each new game. Item 21 and applyPowerUps
     * add to it, and unshielded collisions take one away.
     */
    static int lives = 2;
    private float moonAngle = 1.0f;
    private float spinAngle = 4.0f;
    private float backPlanetAngle = 3.0f;

    /**
     * magnetActive makes drawCoin pull coins toward the copter; enemyFollow makes drawPlanet steer
     * planets toward the copter's y.
     */
    boolean magnetActive = false;
    boolean enemyFollow = false;
    /**
     * Pixels per frame by which both star copies move left.
     */
    private int backgroundSpeed;
    boolean pauseFlag = false;
    /**
     * Replaced with a new Random on every pass of the spawn loops in spawnObjects.
     */
    private Random random;

    /**
     * Planet and crystal caps, rewritten by spawnObjects on each call from the elapsed time.
     * spawnLevel is the current planet stage (1 to 7), and both the planet and the crystal
     * branches read and write it.
     */
    private int maxPlanets = 5;
    private int maxCrystals = 1;
    private int spawnLevel = 1;
    /**
     * Time of the last accepted shot, used by fireBullet to space shots at least 500 ms apart.
     */
    long lastFireTime;

    /**
     * The constructor needs an Activity because it reads the window's display size and later casts
     * the context to CopterGameActivity. The SoundManager is created before the coins, bullets and
     * missiles because each of them is handed it. The timers are started only after all bitmaps
     * and paints exist, and the earliest task runs 2 s later.
     */
    public CopterView(Activity context) {
        super(context);
        initialDelay = 2000;
        backgroundSpeed = 2;
        starsOffsetA = -500;
        starsOffsetB = -500;
        starsReset = false;
        backgroundAnimCounter = 100;
        planetAnimCounter = 10;
        spareFlag = false;
        lastFireTime = 0L;

        // Copter size and both bars are scaled here, replacing the unscaled field defaults.
        activity = context;
        copterWidth = GameUtils.scale(32);
        copterHeight = GameUtils.scale(32);

        gunOffsetY = 10;
        gunWidth = 14;
        bottomBarHeight = GameUtils.scale(72);
        topLimit = GameUtils.scale(72);

        gameLoop = new SoundManager(context);
        // The display size must be read before the HUD boxes are laid out, because the pause box
        // is anchored to canvasWidth.
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        canvasHeight = screenHeight;
        canvasWidth = screenWidth;

        mediumMissileAnim = new FireAshes(getContext());
        largeMissileAnim = new FireAshes(getContext());
        smallMissileAnim = new FireAshes(getContext());

        powerUps = new ArrayList<TileSet>();
        powerUps.add(new TileSet(context, 2, 8));

        // init coins
        coins = new ArrayList<Coin>();

        // These four base coins are never removed: drawCoin respawns them, so they keep cycling
        // through the whole game.
        for (int i = 0; i < 4; i++) {
            coins.add(new Coin(getContext(), false, gameLoop));
        }

        bulletPool = new ArrayList<Bullet>();
        // Each missile gets its own drawable and fixed numbers; they are reused for every launch
        // rather than recreated.
        smallMissile = new Bullet(getContext(), R.drawable.simple_missile_fire,
                3, 10, gameLoop);
        mediumMissile = new Bullet(getContext(), R.drawable.fire_rocket_first,
                8, 10, gameLoop);
        largeMissile = new Bullet(getContext(), R.drawable.fire_rocket_second,
                12, 15, gameLoop);
        // With 50 entries and the check in fireBullet, at most 49 shots can be fired before item 1
        // refills the pool through resetBullets.
        for (int i = 0; i < 50; i++) {
            bulletPool.add(new Bullet(getContext(), R.drawable.fire_bullet,
                    3, 10, gameLoop));
        }

        // The copter frames stay at source size; drawScene stretches them into copterRect, so a
        // size change needs no new bitmaps.
        copterFrames[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.copter_1);
        copterFrames[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.copter_2);

        // Every sprite except the nebula and stars is scaled once here. Those two are rescaled to
        // the canvas in setUpBackGround, because the canvas size is only known when drawing.
        moonBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.planet_moon);
        moonBitmap = Bitmap.createScaledBitmap(moonBitmap, GameUtils.scale(66), GameUtils.scale(66), false);

        flowerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.change_everything_to_flower);
        flowerBitmap = Bitmap.createScaledBitmap(flowerBitmap, GameUtils.scale(32), GameUtils.scale(32), false);

        redPlanetBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.reddish_planet_background);
        redPlanetBitmap = Bitmap.createScaledBitmap(redPlanetBitmap, GameUtils.scale(150), GameUtils.scale(150), false);

        backPlanetBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.back_ground_planet);
        backPlanetBitmap = Bitmap.createScaledBitmap(backPlanetBitmap, GameUtils.scale(116), GameUtils.scale(116), false);

        coinBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.coin_png);
        coinBitmap = Bitmap.createScaledBitmap(coinBitmap, GameUtils.scale(24), GameUtils.scale(24), false);

        scoreBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.score_png);
        scoreBitmap = Bitmap.createScaledBitmap(scoreBitmap, GameUtils.scale(24), GameUtils.scale(24), false);

        lifeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.life_symbol);
        lifeBitmap = Bitmap.createScaledBitmap(lifeBitmap, GameUtils.scale(24), GameUtils.scale(24), false);

        diamondBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.diamond_item_png);
        diamondBitmap = Bitmap.createScaledBitmap(diamondBitmap, GameUtils.scale(24), GameUtils.scale(24), false);

        rubyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ruby_item_png);
        rubyBitmap = Bitmap.createScaledBitmap(rubyBitmap, GameUtils.scale(24), GameUtils.scale(24), false);

        pauseBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pause_game);
        pauseBitmap = Bitmap.createScaledBitmap(pauseBitmap, GameUtils.scale(24), GameUtils.scale(24), false);

        // The upward arrow is drawn at the bottom left and the downward arrow at the bottom right.
        // onTouchEvent tests the same band, scale(152) above the bottom edge, so the drawing and
        // the touch areas must change together.
        leftArrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.upward);
        leftArrowBitmap = Bitmap.createScaledBitmap(leftArrowBitmap, GameUtils.scale(60), GameUtils.scale(100), false);

        rightArrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.downword);
        rightArrowBitmap = Bitmap.createScaledBitmap(rightArrowBitmap, GameUtils.scale(60), GameUtils.scale(100), false);

        nebulaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nebula_2_back);
        starsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stars);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(context.getResources().getColor(R.color.heading_icon_back));

        // hud boxes laid out left to right
        scoreRect = new RectF(GameUtils.scale(10), 0, GameUtils.scale(10) + GameUtils.scale(120), GameUtils.scale(24));

        int coinStart = Math.round(scoreRect.right + GameUtils.scale(20));
        coinRect = new RectF(coinStart, 0, coinStart + GameUtils.scale(80), GameUtils.scale(24));

        int diamondStart = Math.round(coinRect.right + GameUtils.scale(20));
        diamondRect = new RectF(diamondStart, 0, diamondStart + GameUtils.scale(80), GameUtils.scale(24));

        int rubyStart = Math.round(diamondRect.right + GameUtils.scale(20));
        rubyRect = new RectF(rubyStart, 0, rubyStart + GameUtils.scale(80), GameUtils.scale(24));

        int lifeStart = Math.round(rubyRect.right + GameUtils.scale(20));
        lifeRect = new RectF(lifeStart, 0, lifeStart + GameUtils.scale(80), GameUtils.scale(24));

        // The pause box starts 60 from the right edge and is 50 wide, leaving a gap of 10; on a
        // 400-wide display it spans 340 to 390.
        int pauseStart = Math.round(canvasWidth - GameUtils.scale(60));
        pauseRect = new RectF(pauseStart, 0, pauseStart + GameUtils.scale(50), GameUtils.scale(24));

        silverShieldPaint = new Paint();
        silverShieldPaint.setAntiAlias(true);
        silverShieldPaint.setColor(context.getResources().getColor(R.color.silverShield));

        diamondShieldPaint = new Paint();
        diamondShieldPaint.setColor(context.getResources().getColor(R.color.diamondShield));
        diamondShieldPaint.setAntiAlias(true);

        bulletPaint = new Paint();
        bulletPaint.setColor(context.getResources().getColor(R.color.silverBullet));
        bulletPaint.setAntiAlias(true);

        extraItemPaint = new Paint();
        extraItemPaint.setColor(context.getResources().getColor(R.color.extra_item));
        extraItemPaint.setAntiAlias(true);

        // One font from the app's assets is shared by the large HUD text and the small item-count
        // text.
        Typeface tf1 = null;
        tf1 = Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald_light.ttf");
        textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(GameUtils.scale(22));
        textPaint.setTypeface(tf1);
        textPaint.setAntiAlias(true);

        smallTextPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        smallTextPaint.setColor(Color.WHITE);
        smallTextPaint.setTextSize(GameUtils.scale(14));
        smallTextPaint.setTypeface(tf1);
        smallTextPaint.setAntiAlias(true);

        copterFrameIndex = 0;
        // 550 is an unscaled starting height; onDraw clamps it into the band between scale(42) and
        // canvasHeight - bottomBarHeight before the copter moves.
        copterY = 550;

        // Each start method schedules one task on its own Timer. The timers run on their own
        // threads, not on the thread that calls onDraw.
        startFireTimer();
        startCrystalTimer();
        startPlanetTimer();
        startCoinTimer();
        startBackgroundTimer();
        score = 0;
        tickCounter = 0;
        elapsedCount = 0;
        lives = 1;
        powerLevel = 0;
    }

    /**
     * Requires that this view is hosted by a CopterGameActivity. It is called from the planet and
     * crystal collision code whenever a hit leaves lives at zero or below.
     */
    private void finishGame() {
        CopterGameActivity copterGameActivity = (CopterGameActivity) getContext();
        copterGameActivity.showContinueDialog();
    }

    /**
     * Called right after freezeActive and enemyFollow are set; posts ResetFreezeRunnable 10 s
     * later on this thread's Handler.
     */
    private void scheduleFreezeEnd() {
        final Handler handler = new Handler();
        handler.postDelayed(new ResetFreezeRunnable(this), 10000);
    }

    /**
     * Each schedule method below creates a Handler on the calling thread (the UI thread, since
     * they are reached from onDraw and onTouchEvent). Using a power-up twice posts two reset
     * runnables, so the effect ends when the first of them runs.
     */
    private void scheduleSizeReset() {
        final Handler handler = new Handler();
        handler.postDelayed(new GameSetupRunnable(this), 5000);
    }

    /**
     * Posts the power reset 10 s later; the size reset above waits 5 s, and each of the remaining
     * resets below waits 10 s.
     */
    private void schedulePowerReset() {
        final Handler handler = new Handler();
        handler.postDelayed(new CopyScoreRunnable(this), 10000);
    }

    private void scheduleMagnetEnd() {
        final Handler handler = new Handler();
        handler.postDelayed(new ClearFlagRunnable(this), 10000);
    }

    private void scheduleCoinEnd() {
        final Handler handler = new Handler();
        handler.postDelayed(new ResetCoinSpawnRunnable(this), 10000);
    }

    private void scheduleShieldEnd() {
        final Handler handler = new Handler();
        handler.postDelayed(new ResetIndexRunnable(this), 10000);
    }

    private void scheduleSpeedEnd() {
        final Handler handler = new Handler();
        handler.postDelayed(new PlayerStateRunnable(this), 10000);
    }

    /**
     * UpdateTask first runs after 5000 ms and then every 6000 ms.
     */
    private void startFireTimer() {
        fireTimer.schedule(new UpdateTask(this),
                fireDelay, firePeriod);
    }

    /**
     * Frozen planets are drawn as the flower bitmap, and drawPlanet skips their copter, missile
     * and bullet checks.
     */
    private void clearPlanets() {
        for (int i = 0; i < planets.size(); i++) {
            planets.get(i).freeze();
        }
    }

    /**
     * Uses collect(false), as the missile blast does; only a collision with the copter calls
     * collect(true).
     */
    private void explodeCrystals() {
        gameLoop.playBigExplosion();
        for (int i = 0; i < crystals.size(); i++) {
            crystals.get(i).collect(false);
        }
    }

    /**
     * Uses explode(false), as the missile blast does; only a collision with the copter calls
     * explode(true).
     */
    private void explodePlanets() {
        gameLoop.playBigExplosion();
        for (int i = 0; i < planets.size(); i++) {
            planets.get(i).explode(false);
        }
    }

    /**
     * These flags make drawCrystal and drawPlanet send any item to the right of the copter upward,
     * and it is respawned once it passes the top edge by half its height.
     */
    private void markItemsDestroyed() {
        for (int i = 0; i < crystals.size(); i++) {
            crystals.get(i).offScreen = true;
        }

        for (int i = 0; i < planets.size(); i++) {
            planets.get(i).dead = true;
        }
    }

    /**
     * Every call also lifts the copter, even when no bullet is released. A bullet is added only
     * when more than 500 ms have passed since the last accepted shot and currentBulletNo is below
     * 49. For example, taps at 0, 300 and 600 ms release bullets at 0 and 600 only, yet all three
     * lift the copter.
     */
    private void fireBullet() {
        touched = true;

        // at most one bullet every 500 ms
        if (Math.abs(System.currentTimeMillis() - lastFireTime) > (500)) {
            // The limit is size - 1, so with 50 pool entries the indices 0 to 48 are used and the
            // 50th entry is never fired.
            if (currentBulletNo < (bulletPool.size() - 1)) {
                lastFireTime = System.currentTimeMillis();
                Bullet bullet = new Bullet(bulletPool.get(currentBulletNo++));
                firedBullets.add(bullet);

                Log.e("sfhjksjfsf", "this is bullet fire list " + firedBullets.size() +
                        "Bulletlist size " + bulletPool.size() + " currentBulletNo " + currentBulletNo);
            }
            Log.e("sfhjksfdsfjfsf", "on touch currentBulletNumber " + currentBulletNo + "bullet list size " + bulletPool.size());
        }

        // Firing reuses the up-arrow impulse, so shooting doubles as climbing.
        copterVelocity = -GameUtils.scale(previousPower);
    }

    /**
     * Called by item 1. It despawns every pool entry and rewinds the index, so fireBullet can
     * release bullets again. Bullets already in flight are separate objects in firedBullets and
     * keep flying.
     */
    private void resetBullets() {
        gameLoop.playGunReload();
        for (int i = 0; i < bulletPool.size(); i++) {
            bulletPool.get(i).despawn();
        }
        currentBulletNo = 0;
    }

    /**
     * Removes planets more than scale(30) beyond either side edge. After each removal the index
     * steps back one, so the element that slides into that slot is checked too; for example, with
     * planets at x = -40, -50 and 100 and scale returning its argument, both of the first two are
     * removed and 100 stays.
     */
    private void removeOffscreenPlanets() {
        for (int i = 0; i < planets.size(); i++) {
            if (planets.get(i).x > (canvasWidth + GameUtils.scale(30)) ||
                    planets.get(i).x < (-GameUtils.scale(30))) {
                planets.remove(i);
                i--;
            }
        }
    }

    /**
     * Also refreshes the static canvas size, which every later step of the frame relies on, so
     * onDraw must call this first. Both background bitmaps are rescaled from their current
     * versions every frame, and the star layer is made canvasWidth + canvasHeight wide so that one
     * copy spans more than the screen.
     */
    private void setUpBackGround(Canvas canvas) {
        canvasHeight = canvas.getHeight();
        canvasWidth = canvas.getWidth();
        nebulaBitmap = Bitmap.createScaledBitmap(nebulaBitmap, canvasWidth, canvasHeight, false);
        starsBitmap = Bitmap.createScaledBitmap(starsBitmap, canvasWidth + canvasHeight, canvasHeight, false);
        canvas.drawBitmap(nebulaBitmap, 0, 0, null);

        Log.e("sdjflksdfssdf", "canvas height " + canvasHeight + " canvas width " + canvasWidth);
        canvas.drawBitmap(leftArrowBitmap, GameUtils.scale(6), canvasHeight - GameUtils.scale(152), null);
        canvas.drawBitmap(rightArrowBitmap, canvasWidth - (rightArrowBitmap.getWidth() + GameUtils.scale(6)), canvasHeight - GameUtils.scale(152), null);

        Matrix matrix = new Matrix();

        if (moonAngle == 360) {
            moonAngle = 0;
        }

        // The moon angle comes from the clock, not from the field of the same name: one full turn
        // every 17000 ms about the top centre of the canvas. At 8500 ms into a cycle, for example,
        // it is 180 degrees.
        float moonAngle = System.currentTimeMillis() % 17000 / 17000.0f * 360;
        matrix.setRotate(moonAngle, canvasWidth / 2, 0);

        canvas.drawBitmap(moonBitmap, matrix, null);
        if (backgroundAnimCounter < 0) {
            matrix.reset();
            if (backPlanetAngle == 360) {
                backPlanetAngle = 0;
            }
            backgroundAnimCounter = 0;
        }
        // The back planet turns the other way, once every 30000 ms, about the point one third
        // across and halfway down.
        matrix.setRotate(-(System.currentTimeMillis() % 30000 / 30000.0f * 360), canvasWidth / 3, canvasHeight / 2);
        canvas.drawBitmap(backPlanetBitmap, matrix, null);
        backgroundAnimCounter--;

        if (planetAnimCounter <= 0) {
            if (spinAngle == 360) {
                spinAngle = 0;
            }
            spinAngle += 1;
            planetAnimCounter = 1;
        }
        // The red planet turns once every 50000 ms about the middle of the right edge, so only
        // part of it sweeps across the screen.
        float spinAngle = (System.currentTimeMillis() % 50000 / 50000.0f * 360);
        matrix.reset();
        matrix.setRotate(spinAngle, canvasWidth, canvasHeight / 2);
        canvas.drawBitmap(redPlanetBitmap, matrix, null);
        planetAnimCounter--;

        // two copies of the star layer scroll left one after the other
        Log.d("dfjsdkfdfsdf", canvasWidth + " backgroundx + starsBack.width " + starsOffsetA + starsBitmap.getWidth());
        // Copy A restarts at the right edge once it has fully left on the left, which sets
        // starsReset. When A's right end then moves past the right edge of the screen, copy B is
        // placed at the right edge to follow it. For example, on a 400 by 600 canvas the layer is
        // 1000 wide: A runs from -500 down past -1000, jumps to 400, and once A is below -600, B
        // is set to 400.
        if ((starsOffsetA + starsBitmap.getWidth()) < canvasWidth) {

            if (starsReset) {
                Log.e("dfjsdkfdfsdf", "start second starts " + canvasWidth + " backgroundx + starsBack.width " + starsOffsetA + starsBitmap.getWidth());

                starsOffsetB = canvasWidth;
                starsReset = false;
            }
            Log.e("dfjsdkfdfsdf", "updating second " + canvasWidth);
        }
        // B is drawn before A, so A lies on top where they overlap; both then shift left by
        // backgroundSpeed.
        canvas.drawBitmap(starsBitmap, starsOffsetB, 0, null);
        canvas.drawBitmap(starsBitmap, starsOffsetA, 0, null);

        starsOffsetB -= backgroundSpeed;
        if (starsOffsetA < -starsBitmap.getWidth()) {
            Log.e("dfjsdkfdfsdf", "start first starts " + canvasWidth + " backgroundx + starsBack.width " + starsOffsetA + starsBitmap.getWidth());
            starsOffsetA = canvasWidth;
            starsReset = true;
        }

        starsOffsetA -= backgroundSpeed;
    }

    /**
     * SecondaryUpdateTask first runs after 2000 ms and then every 2000 ms.
     */
    private void startCrystalTimer() {
        crystalTimer.schedule(new SecondaryUpdateTask(this),
                crystalDelay, crystalPeriod);
    }

    /**
     * ItemSpawnTask first runs after 40 s and then every 40 s.
     */
    private void startCoinTimer() {
        coinTimer.schedule(new ItemSpawnTask(this),
                coinDelay, coinPeriod);
    }

    /**
     * ScoreTimerTask runs every 2000 ms, starting 2000 ms after construction.
     */
    private void startBackgroundTimer() {
        scoreTimer.schedule(new ScoreTimerTask(this), 2000, 2000);
    }

    /**
     * Their tasks read the static running flag and the static score and powerLevel, so timers left
     * running would drive the next game too.
     */
    void cancelTimers() {
        // A cancelled java.util.Timer rejects any further schedule call, so the start methods
        // cannot be used again on this view afterwards.
        mainSpawnTimer.cancel();
        fireTimer.cancel();
        crystalTimer.cancel();
        coinTimer.cancel();
        scoreTimer.cancel();
    }

    /**
     * SpeedUpTimerTask first runs after 60 s and then every 60 s.
     */
    private void startPlanetTimer() {
        mainSpawnTimer.schedule(new SpeedUpTimerTask(this),
                mainSpawnDelay, mainSpawnPeriod);
    }

    /**
     * Package-visible so that timer tasks can call it, which means it can run off the UI thread
     * while onDraw walks the same lists. The planet branch runs first and the crystal branch after
     * it, and both pick an id and a speed from the elapsed time.
     */
    final void spawnObjects() {
        long currentTimeMillis = System.currentTimeMillis();
        long timeDiff = GameUtils.secondsBetween(CopterGameConfig.startTimeMillis, currentTimeMillis);
        Log.e("fkslfsfsfsdf", "this is current time diff " + timeDiff);

        // timeDiff is compared against these fixed bounds and against the CopterGameConfig
        // thresholds below. Below 60 s, up to 4 planets and 2 crystals; below 1320 s, 3 and 3;
        // after that, 4 and 3.
        if (timeDiff < 60L) {
            maxPlanets = 4;
            maxCrystals = 2;
        } else if (timeDiff < 1320L) {
            maxCrystals = 3;
            maxPlanets = 3;
        } else {
            maxCrystals = 3;
            maxPlanets = 4;
        }

        Log.e("dfhjsdfssdf", "this is max planet on screen " + maxPlanets + " planet list size " + planets.size());
        Log.e("dfhjsdfssdf", "this is current time diff " + timeDiff);

        // planets: red move at speed 2, eye at 5, galaxy at 9, spiral at 15
        if (planets.size() <= maxPlanets) {
            for (int i = 0; i < maxPlanets; i++) {
                random = new Random();
                random.nextInt(5);
                int id;
                int speed;
                // The stage is chosen by nesting on timeDiff: below sizeSmall it is stage 1, from
                // sizeSmall up to sizeMedium stage 2, then stages 3 to 7 are bounded by sizeLarge
                // and spawnIntervalA to spawnIntervalD, and everything past those uses the last
                // mix.
                if (timeDiff >= CopterGameConfig.sizeSmall) {

                    if (timeDiff >= CopterGameConfig.sizeMedium) {

                        if (timeDiff < CopterGameConfig.sizeLarge) {
                            // On entering a new stage while planets are still on the list, this
                            // only prunes offscreen planets and breaks out of the planet loop, not
                            // the method, so crystals are still spawned. The new spawnLevel is
                            // recorded only once the list is empty, so stages never mix planets.
                            if (spawnLevel != 3) {
                                if (planets.size() > 0) {
                                    removeOffscreenPlanets();
                                    break;
                                } else {
                                    spawnLevel = 3;
                                }
                            }

                            // Out of the 10 values, 0 to 3 give a red planet, 9 gives a galaxy
                            // planet and 4 to 8 give an eye planet: 4, 1 and 5 chances in 10.
                            int i1 = random.nextInt(10);

                            if (i1 <= 3) {
                                id = CopterGameConfig.redPlanetIds.get(random.nextInt(CopterGameConfig.redPlanetIds.size()));
                                speed = 2;
                            } else if (i1 > 8) {
                                id = CopterGameConfig.galaxyPlanetIds.get(random.nextInt(CopterGameConfig.galaxyPlanetIds.size()));
                                speed = 9;
                            } else {
                                id = CopterGameConfig.eyePlanetIds.get(random.nextInt(CopterGameConfig.eyePlanetIds.size()));
                                speed = 5;
                            }
                        } else if (timeDiff < CopterGameConfig.spawnIntervalA) {
                            if (spawnLevel != 4) {
                                if (planets.size() > 0) {
                                    removeOffscreenPlanets();
                                    break;
                                } else {
                                    spawnLevel = 4;
                                }
                            }

                            // Out of 15 values, 0 to 2 give red, 7 to 14 galaxy and 3 to 6 eye: 3,
                            // 8 and 4 chances in 15.
                            int i1 = random.nextInt(15);

                            if (i1 < 3) {
                                id = CopterGameConfig.redPlanetIds.get(random.nextInt(CopterGameConfig.redPlanetIds.size()));
                                speed = 2;
                            } else if (i1 >= 7) {
                                id = CopterGameConfig.galaxyPlanetIds.get(random.nextInt(CopterGameConfig.galaxyPlanetIds.size()));
                                speed = 9;
                            } else {
                                id = CopterGameConfig.eyePlanetIds.get(random.nextInt(CopterGameConfig.eyePlanetIds.size()));
                                speed = 5;
                            }
                        } else if (timeDiff < CopterGameConfig.spawnIntervalB) {
                            if (spawnLevel != 5) {
                                if (planets.size() > 0) {
                                    removeOffscreenPlanets();
                                    break;
                                } else {
                                    spawnLevel = 5;
                                }
                            }

                            // Out of 20 values, 0 to 3 give red, 9 to 19 galaxy and 4 to 8 eye: 4,
                            // 11 and 5 chances in 20.
                            int i1 = random.nextInt(20);

                            if (i1 <= 3) {
                                id = CopterGameConfig.redPlanetIds.get(random.nextInt(CopterGameConfig.redPlanetIds.size()));
                                speed = 2;
                            } else if (i1 > 8) {
                                id = CopterGameConfig.galaxyPlanetIds.get(random.nextInt(CopterGameConfig.galaxyPlanetIds.size()));
                                speed = 9;
                            } else {
                                id = CopterGameConfig.eyePlanetIds.get(random.nextInt(CopterGameConfig.eyePlanetIds.size()));
                                speed = 5;
                            }
                        } else if (timeDiff < CopterGameConfig.spawnIntervalC) {
                            if (spawnLevel != 6) {
                                if (planets.size() > 0) {
                                    removeOffscreenPlanets();
                                    break;
                                } else {
                                    spawnLevel = 6;
                                }
                            }

                            // Out of 32 values, 0 to 8 give red (9), 9 to 12 eye (4), 13 to 25
                            // galaxy (13) and 26 to 31 spiral (6). This is the first stage with
                            // spiral planets.
                            int i1 = random.nextInt(32);
                            if (i1 <= 8) {
                                id = CopterGameConfig.redPlanetIds.get(random.nextInt(CopterGameConfig.redPlanetIds.size()));
                                speed = 2;
                            } else if (i1 > 12) {
                                if (i1 >= 26) {
                                    id = CopterGameConfig.spiralPlanetIds.get(random.nextInt(CopterGameConfig.spiralPlanetIds.size()));
                                    speed = 15;
                                } else {
                                    id = CopterGameConfig.galaxyPlanetIds.get(random.nextInt(CopterGameConfig.galaxyPlanetIds.size()));
                                    speed = 9;
                                }
                            } else {
                                id = CopterGameConfig.eyePlanetIds.get(random.nextInt(CopterGameConfig.eyePlanetIds.size()));
                                speed = 5;
                            }
                        } else if (timeDiff < CopterGameConfig.spawnIntervalD) {
                            // As in the other stages, offscreen planets are pruned and the loop
                            // exits until the planet list is empty.
                            if (spawnLevel != 7) {
                                if (planets.size() > 0) {
                                    removeOffscreenPlanets();
                                    break;
                                } else {
                                    spawnLevel = 7;
                                }
                            }

                            // Out of 52 values, 0 to 6 give eye (7), 7 to 12 galaxy (6) and 13 to
                            // 51 spiral (39); red planets do not appear in this stage.
                            int i1 = random.nextInt(52);

                            if (i1 > 6) {
                                if (i1 > 12) {
                                    id = CopterGameConfig.spiralPlanetIds.get(random.nextInt(CopterGameConfig.spiralPlanetIds.size()));
                                    speed = 15;
                                } else {
                                    id = CopterGameConfig.galaxyPlanetIds.get(random.nextInt(CopterGameConfig.galaxyPlanetIds.size()));
                                    speed = 9;
                                }
                            } else {
                                id = CopterGameConfig.eyePlanetIds.get(random.nextInt(CopterGameConfig.eyePlanetIds.size()));
                                speed = 5;
                            }
                        } else {
                            // The last mix has no stage gate. Values 0, 1 and 2 give red, eye and
                            // galaxy, one chance in six each, and 3 to 5 give spiral, half of all
                            // spawns.
                            int i1 = random.nextInt(6);

                            if (i1 == 0) {
                                id = CopterGameConfig.redPlanetIds.get(random.nextInt(CopterGameConfig.redPlanetIds.size()));
                                speed = 2;
                            } else if (i1 == 1) {
                                id = CopterGameConfig.eyePlanetIds.get(random.nextInt(CopterGameConfig.eyePlanetIds.size()));
                                speed = 5;
                            } else if (i1 == 2) {
                                id = CopterGameConfig.galaxyPlanetIds.get(random.nextInt(CopterGameConfig.galaxyPlanetIds.size()));
                                speed = 9;
                            } else {
                                id = CopterGameConfig.spiralPlanetIds.get(random.nextInt(CopterGameConfig.spiralPlanetIds.size()));
                                speed = 15;
                            }
                        }
                    } else {
                        Log.e("sdfksldfsfds", "adding planet form second level " + spawnLevel);
                        if (spawnLevel != 2) {
                            if (planets.size() > 0) {
                                removeOffscreenPlanets();
                                break;
                            } else {
                                spawnLevel = 2;
                            }
                        }

                        // Values 0 to 2 give a red planet and 3 to 5 an eye planet, so each
                        // appears half the time.
                        int i1 = random.nextInt(6);
                        Log.e("sdfksldfsfds", "adding medium random planet value  " + i1);

                        if (i1 < 3) {
                            int i2i = random.nextInt(CopterGameConfig.redPlanetIds.size());
                            id = CopterGameConfig.redPlanetIds.get(i2i);
                            speed = 2;
                        } else {
                            Log.e("sdfksldfsfds", "adding medium level planet ");
                            id = CopterGameConfig.eyePlanetIds.get(random.nextInt(CopterGameConfig.eyePlanetIds.size()));
                            speed = 5;
                        }
                    }

                } else {
                    Log.e("sdfksldfsfds", "adding planet form first level");
                    // Before the first threshold only red planets spawn, and spawnLevel is set
                    // back to 1 with no gate.
                    spawnLevel = 1;
                    int i1 = random.nextInt(CopterGameConfig.redPlanetIds.size());
                    id = CopterGameConfig.redPlanetIds.get(i1);
                    speed = 2;
                }

                // Every planet is created with the id and speed chosen above plus the shared sound
                // manager.
                Asteroid asteroid = new Asteroid(getContext(), id, speed, gameLoop);
                planets.add(asteroid);
            }

        } else {
            for (int i = 0; i < planets.size(); i++) {
                if (planets.get(i).x > (canvasWidth + GameUtils.scale(30)) ||
                        planets.get(i).x < (-GameUtils.scale(30))) {
                    planets.remove(i);
                    i--;
                }
            }
        }

        // crystals: green move at speed 2, purple at 5, blue at 9, red at 15
        if (crystals.size() <= maxCrystals) {
            for (int i = 0; i < maxCrystals; i++) {
                random = new Random();
                random.nextInt(5);
                int id;
                int speed;

                // Before gridCellSmall only green crystals spawn. After that the mix widens as
                // timeDiff passes gridCellLarge, planetMinSize, planetMidSize, planetMaxSize,
                // cloudMinSize and cloudMaxSize.
                if (timeDiff >= CopterGameConfig.gridCellSmall) {
                    if (timeDiff < CopterGameConfig.gridCellLarge) {
                        // nextInt(2) returns 0 or 1, so green and purple each come up half the
                        // time.
                        if (random.nextInt(2) != 1) {
                            int i1 = random.nextInt(CopterGameConfig.greenCrystalIds.size());
                            id = CopterGameConfig.greenCrystalIds.get(i1);
                            speed = 2;
                        } else {
                            int i1 = random.nextInt(CopterGameConfig.purpleCrystalIds.size());
                            id = CopterGameConfig.purpleCrystalIds.get(i1);
                            speed = 5;
                        }
                    } else if (timeDiff < CopterGameConfig.planetMinSize) {

                        // nextInt(1) always returns 0, so in this window every crystal is green.
                        if (random.nextInt(1) == 0) {
                            int i1 = random.nextInt(CopterGameConfig.greenCrystalIds.size());
                            id = CopterGameConfig.greenCrystalIds.get(i1);
                            speed = 2;
                        } else {
                            int i1 = random.nextInt(CopterGameConfig.purpleCrystalIds.size());
                            id = CopterGameConfig.purpleCrystalIds.get(i1);
                            speed = 5;
                        }
                    } else {
                        if (timeDiff >= CopterGameConfig.planetMidSize) {
                            if (timeDiff < CopterGameConfig.planetMaxSize) {
                                // Value 0 gives green, 1 gives purple, and 2 or 3 give blue: 1, 1
                                // and 2 chances in 4.
                                int i1 = random.nextInt(4);
                                if (i1 == 0) {
                                    int i11 = random.nextInt(CopterGameConfig.greenCrystalIds.size());
                                    id = CopterGameConfig.greenCrystalIds.get(i11);
                                    speed = 2;
                                } else if (i1 != 1) {
                                    int i11 = random.nextInt(CopterGameConfig.blueCrystalIds.size());
                                    id = CopterGameConfig.blueCrystalIds.get(i11);
                                    speed = 9;
                                } else {
                                    int i11 = random.nextInt(CopterGameConfig.purpleCrystalIds.size());
                                    id = CopterGameConfig.purpleCrystalIds.get(i11);
                                    speed = 5;
                                }
                            } else if (timeDiff >= CopterGameConfig.cloudMinSize) {
                                if (timeDiff < CopterGameConfig.cloudMaxSize) {
                                    // Unlike the planet gate, this returns from the whole method
                                    // while planets from an earlier stage remain, so no more
                                    // crystals are added on that call. It also shares spawnLevel
                                    // with the planet stages.
                                    if (spawnLevel != 7) {
                                        if (planets.size() > 0) {
                                            return;
                                        } else {
                                            spawnLevel = 7;
                                        }
                                    }

                                    // Value 0 gives purple, 1 or 2 give blue and 3 gives red;
                                    // green does not appear in this window.
                                    int i1 = random.nextInt(4);
                                    if (i1 == 0) {
                                        int i11 = random.nextInt(CopterGameConfig.purpleCrystalIds.size());
                                        id = CopterGameConfig.purpleCrystalIds.get(i11);
                                        speed = 5;
                                    } else if (i1 == 1 || i1 == 2) {
                                        int i11 = random.nextInt(CopterGameConfig.blueCrystalIds.size());
                                        id = CopterGameConfig.blueCrystalIds.get(i11);
                                        speed = 9;
                                    } else {
                                        int i11 = random.nextInt(CopterGameConfig.redCrystalIds.size());
                                        id = CopterGameConfig.redCrystalIds.get(i11);
                                        speed = 15;
                                    }
                                } else {
                                    // Past cloudMaxSize: 0 gives green, 1 purple, 2 blue, and 3 to
                                    // 5 red, so red is half of all spawns.
                                    int i1 = random.nextInt(6);
                                    if (i1 == 0) {
                                        int i11 = random.nextInt(CopterGameConfig.greenCrystalIds.size());
                                        id = CopterGameConfig.greenCrystalIds.get(i11);
                                        speed = 2;
                                    } else if (i1 == 1) {
                                        int i11 = random.nextInt(CopterGameConfig.purpleCrystalIds.size());
                                        id = CopterGameConfig.purpleCrystalIds.get(i11);
                                        speed = 5;
                                    } else if (i1 == 2) {
                                        int i11 = random.nextInt(CopterGameConfig.blueCrystalIds.size());
                                        id = CopterGameConfig.blueCrystalIds.get(i11);
                                        speed = 9;
                                    } else {
                                        int i11 = random.nextInt(CopterGameConfig.redCrystalIds.size());
                                        id = CopterGameConfig.redCrystalIds.get(i11);
                                        speed = 15;
                                    }
                                }
                            } else {
                                // Between planetMaxSize and cloudMinSize: 0 gives green, 1 purple,
                                // and 2 to 5 blue, four chances in six.
                                int i1 = random.nextInt(6);
                                if (i1 == 0) {
                                    int i11 = random.nextInt(CopterGameConfig.greenCrystalIds.size());
                                    id = CopterGameConfig.greenCrystalIds.get(i11);
                                    speed = 2;
                                } else if (i1 != 1) {
                                    int i11 = random.nextInt(CopterGameConfig.blueCrystalIds.size());
                                    id = CopterGameConfig.blueCrystalIds.get(i11);
                                    speed = 9;
                                } else {
                                    int i11 = random.nextInt(CopterGameConfig.purpleCrystalIds.size());
                                    id = CopterGameConfig.purpleCrystalIds.get(i11);
                                    speed = 5;
                                }
                            }
                        } else {
                            // From planetMinSize up to planetMidSize, green comes up one time in
                            // three and purple two times in three.
                            if (random.nextInt(3) == 0) {
                                int i1 = random.nextInt(CopterGameConfig.greenCrystalIds.size());
                                id = CopterGameConfig.greenCrystalIds.get(i1);
                                speed = 2;
                            } else {
                                int i1 = random.nextInt(CopterGameConfig.purpleCrystalIds.size());
                                id = CopterGameConfig.purpleCrystalIds.get(i1);
                                speed = 5;
                            }
                        }
                    }
                } else {
                    // The crystal branch also writes spawnLevel, so in the earliest window both
                    // branches agree on stage 1.
                    spawnLevel = 1;
                    int i1 = random.nextInt(CopterGameConfig.greenCrystalIds.size());
                    id = CopterGameConfig.greenCrystalIds.get(i1);
                    speed = 2;
                }

                GameSprite crystal = new GameSprite(getContext(), id, speed, gameLoop, false);
                crystals.add(crystal);

                // sometimes a stone travels along with the crystal
                if (random.nextInt(2) == 1) {
                    int i1 = random.nextInt(CopterGameConfig.stoneIds.size());
                    int stoneId = CopterGameConfig.stoneIds.get(i1);

                    GameSprite stone = new GameSprite(getContext(), stoneId, speed, gameLoop, true);
                    crystals.add(stone);
                }
            }

        } else {
            // Above the cap, crystals more than scale(30) past either side edge are pruned, with
            // the index stepped back after each removal.
            for (int i = 0; i < crystals.size(); i++) {
                if (crystals.get(i).x > (canvasWidth + GameUtils.scale(30)) ||
                        crystals.get(i).x < (-GameUtils.scale(30))) {
                    crystals.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * The count that pickups and coin collisions raise; read by the hosting activity side.
     */
    public int getCollectedCoinNumber() {
        return coinCount;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    /**
     * Returns the live list itself, so changes made by a caller appear in the next frame.
     */
    public ArrayList<Obstacle> getObtainExtraItemList() {
        return obtainedItems;
    }

    public int getRubyCount() {
        return rubyCount;
    }

    /**
     * Nothing is drawn while CopterGameConfig.running is false, which freezes the scene on screen.
     * The background goes first because it refreshes the canvas size; then come the HUD and the
     * copter with its bullets and missiles. The copter's position is integrated next, and the
     * items are drawn last, on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (CopterGameConfig.running) {
            super.onDraw(canvas);

            if (frameToggle) {
                frameToggle = !frameToggle;
                score++;
            }

            setUpBackGround(canvas);
            drawHud(canvas);
            drawScene(canvas);

            int minFishY = GameUtils.scale(42);
            int maxFishY = canvasHeight - bottomBarHeight;

            // Velocity is applied, the position is clamped, and gravity is added. With scale(8) =
            // 8, for example, a tap gives velocities -8, -6, -4, -2, 0, so the copter climbs 20
            // pixels in four frames and then starts to fall. The copter drawn this frame used the
            // position from before this update.
            copterY += copterVelocity;

            if (copterY < minFishY) {
                copterY = minFishY;
            }
            if (copterY > maxFishY) {
                copterY = maxFishY;
            }
            // gravity
            copterVelocity += 2;

            Log.e("kjsfsfsfsd", "on touch touch value " + touched + " fishx " + copterX + " fishy " + copterY);

            if (touched) {
                touched = false;
            }
            drawItems(canvas);
        }
    }

    /**
     * Only ACTION_DOWN is handled, and returning true keeps the view receiving the gesture. The
     * bottom bar is tested first, then the pause box, then the arrow band.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            Log.e("jkhfsfsdfsf", "event.getX " + event.getX() + " first substraction " + (canvasHeight - GameUtils.scale(152)) + " event.getY " + event.getY() + " second substraction " + ((canvasHeight - GameUtils.scale(152)) + leftArrowBitmap.getHeight()));
            // The bar test wins over the arrow band. With scale returning its argument, on a
            // 600-tall canvas the bar starts at 528 while the arrows span 448 to 548, so taps
            // between 528 and 548 reach useObtainedItem instead of an arrow.
            if (event.getY() > (canvasHeight - bottomBarHeight)) {
                useObtainedItem(event.getX(), event.getY());

            } else if (event.getY() < (pauseRect.bottom) &&
                    event.getX() > pauseRect.left && event.getX() < pauseRect.right) {
                onPauseClicked();
            } else if (event.getY() > (canvasHeight - GameUtils.scale(152)) && event.getY() < ((canvasHeight - GameUtils.scale(152)) + leftArrowBitmap.getHeight())) {

                // Left arrow: upward impulse. Right arrow: downward impulse of the same size. A
                // tap inside the band between the two arrows fires instead.
                if (event.getX() >= GameUtils.scale(6) &&
                        event.getX() <= ((GameUtils.scale(6) + leftArrowBitmap.getWidth()))) {
                    copterVelocity = -GameUtils.scale(previousPower);

                } else if ((event.getX()) <= (canvasWidth - GameUtils.scale(6)) &&
                        (event.getX()) >= (canvasWidth - (rightArrowBitmap.getWidth() + GameUtils.scale(6)))) {
                    copterVelocity = GameUtils.scale(previousPower);

                } else {
                    fireBullet();
                }
            } else {
                Log.e("jkhfsfsdfsf", "first if not passes ");
                fireBullet();
            }
        }
        return true;
    }

    /**
     * Called for every held item on every frame. It draws the item at its slot in the bar with a
     * red ring, padded by CopterGameConfig.initialPowerLevel on each side, and its count. It then
     * stores the drawn position so that useObtainedItem can hit-test taps against it.
     */
    private void drawObtainedItem(Canvas canvas, int position) {

        // Slots are spaced at one and a half item widths: with scale(26) = 26 and 40-wide items,
        // positions 0, 1 and 2 land at x = 26, 86 and 146.
        int x = (int) (GameUtils.scale(26) + (obtainedItems.get(position).getWidth() * (1.5) * position));
        int y = canvasHeight - GameUtils.scale(40);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.RED);
        canvas.drawArc(new RectF(x - CopterGameConfig.initialPowerLevel,
                y - CopterGameConfig.initialPowerLevel,
                x + obtainedItems.get(position).getWidth() + CopterGameConfig.initialPowerLevel,
                y + obtainedItems.get(position).getHeight() + CopterGameConfig.initialPowerLevel),
                0, 360, false, paint);

        canvas.drawBitmap(obtainedItems.get(position).image, x, y, null);
        canvas.drawText(obtainedItems.get(position).getState() + "", x + obtainedItems.get(position).getWidth() - 5, y + GameUtils.scale(6), smallTextPaint);

        // remember where the item was drawn so touches can find it
        Obstacle obstacle = new Obstacle(obtainedItems.get(position), 0);

        obstacle.setX(x);
        obstacle.setY(y);

        obtainedItems.remove(position);
        obtainedItems.add(position, obstacle);
    }

    /**
     * Requires the CopterGameActivity host, as finishGame does.
     */
    private void onPauseClicked() {
        CopterGameActivity copterGameActivity = (CopterGameActivity) getContext();
        copterGameActivity.pauseAndShowMenu();
    }

    /**
     * Package-visible so that a timer task can drive it; each call counts all five countdowns down
     * by one. interval is the elapsed time from GameUtils.minutesBetween, and it lengthens each
     * reload, so pickups become rarer as a game goes on. This method uses the random field that
     * spawnObjects assigns.
     */
    final void spawnExtraItems() {
        firstItemTimer -= 1L;
        secondItemTimer -= 1L;
        thirdItemTimer -= 1L;
        fourthItemTimer -= 1L;
        fifthItemTimer -= 1L;
        long interval = GameUtils.minutesBetween(CopterGameConfig.startTimeMillis, System.currentTimeMillis());
        if (firstItemTimer == 0L) {
            Log.d("sfhskjfjsfskl", "inside first if ");
            if (!firstItemSpawned) {
                // Reload is half the elapsed interval plus the base value. For example, with
                // interval 6 the next tier-one spawn comes baseSpeed + 3 calls later.
                firstItemTimer = interval / 2L + CopterGameConfig.baseSpeed;
                firstItemSpawned = true;
                int nextInt = random.nextInt(CopterGameConfig.tier1ItemDrawables.size());
                Log.e("gdfsgsgfg", "this is first list size " + CopterGameConfig.tier1ItemDrawables.size());
                Log.e("gdfsgsgfg", "random index is " + nextInt);
                Log.e("gdfsgsgfg", "before ExtraItem_first_level_List size " + floatingItems.size());
                // Tier-one types start at 1. The later tiers start at 11, 16, 22 and 26, matching
                // the key ranges that applyPowerUps uses to choose a drawable table.
                int type = nextInt + 1;
                floatingItems.add(new Obstacle(getContext(), CopterGameConfig.tier1ItemDrawables.get(type), type, false, gameLoop));
                Log.e("gdfsgsgfg", "after ExtraItem_first_level_List size " + floatingItems.size());
            }
        } else {
            firstItemSpawned = false;
        }
        if (secondItemTimer == 0L) {
            Log.d("sfhskjfjsfskl", "inside second if ");
            if (!secondItemSpawned) {
                // Reload is the elapsed interval plus CopterGameConfig.midSpeed; tier-two types
                // run from 11 upward.
                secondItemTimer = CopterGameConfig.midSpeed + interval;
                secondItemSpawned = true;
                int type = random.nextInt(CopterGameConfig.tier2ItemDrawables.size()) + 11;
                floatingItems.add(new Obstacle(getContext(), CopterGameConfig.tier2ItemDrawables.get(type), type, false, gameLoop));
            }
        } else {
            secondItemSpawned = false;
        }
        if (thirdItemTimer == 0L) {
            Log.d("sfhskjfjsfskl", "inside third if ");
            if (!thirdItemSpawned) {
                // The countdown is zero here, so adding yields scoreStepLow plus three times the
                // interval; tier-three types run from 16 upward.
                thirdItemTimer += CopterGameConfig.scoreStepLow + 3L * interval;
                thirdItemSpawned = true;
                int type = random.nextInt(CopterGameConfig.tier3ItemDrawables.size()) + 16;
                floatingItems.add(new Obstacle(getContext(), CopterGameConfig.tier3ItemDrawables.get(type), type, false, gameLoop));
            }
        } else {
            thirdItemSpawned = false;
        }
        if (fourthItemTimer == 0L) {
            if (CopterGameConfig.soundEnabled) {
                Log.d("sfhskjfjsfskl", "inside third if ");
                if (!fourthItemSpawned) {
                    // Reload is four times the interval plus altitudeLow; types 22 and 23 are
                    // built with the boolean argument true and the other tier-four types with
                    // false.
                    fourthItemTimer = 4L * interval + CopterGameConfig.altitudeLow;
                    fourthItemSpawned = true;
                    int type = random.nextInt(CopterGameConfig.tier4ItemDrawables.size()) + 22;
                    if (type != 22 && type != 23) {
                        floatingItems.add(new Obstacle(getContext(), CopterGameConfig.tier4ItemDrawables.get(type), type, false, gameLoop));
                    } else {
                        floatingItems.add(new Obstacle(getContext(), CopterGameConfig.tier4ItemDrawables.get(type), type, true, gameLoop));
                    }
                }
            }
        } else {
            fourthItemSpawned = false;
        }
        if (fifthItemTimer == 0L) {
            if (CopterGameConfig.paused) {
                Log.d("sfhskjfjsfskl", "inside third if ");
                if (!fifthItemSpawned) {
                    // Reload is five times the interval plus altitudeHigh; tier-five types run
                    // from 26 upward.
                    fifthItemTimer = interval * 5L + CopterGameConfig.altitudeHigh;
                    fifthItemSpawned = true;
                    int type = random.nextInt(CopterGameConfig.tier5ItemDrawables.size()) + 26;
                    floatingItems.add(new Obstacle(getContext(), CopterGameConfig.tier5ItemDrawables.get(type), type, false, gameLoop));
                }
            }
        } else {
            fifthItemSpawned = false;
        }
    }

    /**
     * Drawing order sets layering: held items in the bar first, then floating pickups, planets,
     * crystals and coins on top.
     */
    private void drawItems(Canvas canvas) {

        for (int i = 0; i < obtainedItems.size(); i++) {
            drawObtainedItem(canvas, i);
        }

        // Dead pickups are removed without advancing the index, so the next one, which moves into
        // the slot, is not skipped.
        for (int i = 0; i < floatingItems.size(); ) {
            if (floatingItems.get(i).alive) {
                drawExtraItem(canvas, i);
                i++;
            } else {
                floatingItems.remove(i);
            }
        }

        for (int i = 0; i < planets.size(); ) {
            drawPlanet(canvas, i);
            i++;
        }

        for (int i = 0; i < crystals.size(); ) {
            drawCrystal(canvas, i);
            i++;
        }

        // extra coins every 10th frame while the coin power-up is on
        if (coinSpawnActive) {
            coinSpawnCounter++;
            // One extra coin every tenth frame: for example, 600 frames with the power-up on add
            // 60 coins, each removed rather than respawned once collected or gone.
            if (coinSpawnCounter % 10 == 0) {
                Coin coin = new Coin(activity, true, gameLoop);
                coins.add(coin);
            }
        }

        for (int i = 0; i < coins.size(); ) {
            drawCoin(canvas, i);
            i++;
        }
    }

    /**
     * Moves, collision-tests and draws one crystal. Missile hits blast the area, a copter hit
     * costs a life unless a shield is up, and bullets chip away at the crystal's countdown.
     */
    private void drawCrystal(Canvas canvas, int position) {

        // Until its explosion animation has played, only the explosion is drawn, at the spot where
        // the crystal was destroyed. It does not move, collide or take hits during that time.
        if (crystals.get(position).frameIndex < crystals.get(position).tileFrames.length) {
            canvas.drawBitmap(crystals.get(position).tileFrames[crystals.get(position).frameIndex++], null, crystals.get(position).getHitbox(), null);
        } else {
            if (freezeActive) {

                // Freeze mode steers the crystal toward the copter and keeps it inside the band
                // between topLimit and the bottom bar. For example, with copterY 300, the crystal
                // at 250 and a step of 10, it moves to 260; at 295 it stays, because the gap is
                // below the step.
                if (Math.abs(copterY - crystals.get(position).y) >= (crystalSpeedStep)) {
                    if (copterY > crystals.get(position).y) {
                        if (crystals.get(position).y < (canvasHeight - bottomBarHeight)) {
                            crystals.get(position).y += (crystalSpeedStep);
                        }
                    } else if (crystals.get(position).y > topLimit) {
                        crystals.get(position).y -= (crystalSpeedStep);
                    }
                }

                crystals.get(position).x -= crystals.get(position).speed;
            } else {

                // Crystals flagged by markItemsDestroyed rise while still to the right of the
                // copter; all others drift left by their own speed.
                if (crystals.get(position).isOffScreen() && crystals.get(position).x > (copterX + copterWidth)) {
                    crystals.get(position).y -= crystals.get(position).speed;
                } else {
                    crystals.get(position).x -= crystals.get(position).speed;
                }
            }

            // Each armed missile whose bounds overlap this crystal detonates. The size code passed
            // on (1 small, 2 medium, 3 large) picks the blast radius.
            if (smallMissile.alive) {
                if (Rect.intersects(smallMissile.getBounds(), crystals.get(position).getBounds())) {
                    explodeMissile(smallMissile.getBounds(), 1);
                }
            }

            if (largeMissile.alive) {
                if (Rect.intersects(largeMissile.getBounds(), crystals.get(position).getBounds())) {
                    explodeMissile(largeMissile.getBounds(), 3);
                }
            }

            if (mediumMissile.alive) {
                if (Rect.intersects(mediumMissile.getBounds(), crystals.get(position).getBounds())) {
                    explodeMissile(mediumMissile.getBounds(), 2);
                }
            }

            // The collision test compares top-left corners with the copter, not the bounds
            // rectangles used for missiles and bullets.
            if (collidesWithCopter(crystals.get(position).x,
                    crystals.get(position).getWidth(),
                    crystals.get(position).y,
                    crystals.get(position).getHeight())) {

                crystals.get(position).collect(true);
                // Shield types 1 and 2 absorb the hit: the crystal is still collected, but no life
                // is lost.
                if (!(shieldType == 1 || shieldType == 2)) {
                    lives--;
                }

                if (lives <= 0) {
                    finishGame();
                }
            }

            // Every fired bullet is tested against this crystal on every frame.
            for (int j = 0; j < firedBullets.size(); j++) {
                bulletHitsCrystal(j, position);
            }
            // A crystal is recycled once it is fully past the left edge or more than half its
            // height above the top.
            if (crystals.get(position).x < -crystals.get(position).getWidth()) {
                crystals.get(position).respawn();
            } else if (crystals.get(position).y < (-crystals.get(position).getHeight() / 2)) {
                crystals.get(position).respawn();
            }
            canvas.drawBitmap(crystals.get(position).image, null, new Rect(crystals.get(position).x, crystals.get(position).y,
                    (crystals.get(position).x + crystals.get(position).getWidth()),
                    (crystals.get(position).y + crystals.get(position).getHeight())), null);
            // Bounds are refreshed after drawing, so bullet and missile tests in the next frame
            // use this frame's drawn position.
            crystals.get(position).updateBounds();
        }
    }

    /**
     * Moves one floating pickup, applies its effect when the copter touches it, and draws it. Ids
     * 7, 21, 10, 15, 25, 29, 8, 14, 19, 24 and 28 take effect at once; every other id goes into
     * the held-item bar.
     */
    private void drawExtraItem(Canvas canvas, int position) {

        Log.d("sfhskjfjsgdfskl", "extra item draw at position " + position + " x position " + floatingItems.get(position).x);
        floatingItems.get(position).x -= floatingItems.get(position).speed;

        if (collidesWithCopter(floatingItems.get(position).x, floatingItems.get(position).getWidth(),
                floatingItems.get(position).y, floatingItems.get(position).getHeight())) {
            floatingItems.get(position).despawn();
            gameLoop.playItemPickup();

            // Id 7 starts freeze at pickup, making crystals and planets chase the copter's y for
            // 10 s.
            if (floatingItems.get(position).id == 7) {
                freezeActive = true;
                enemyFollow = true;
                scheduleFreezeEnd();
            } else if (floatingItems.get(position).id == 21) {
                lives++;
            } else if (floatingItems.get(position).id == 10 ||
                    floatingItems.get(position).id == 15) {
                diamondCount++;
            } else if (floatingItems.get(position).id == 25 ||
                    floatingItems.get(position).id == 29) {
                rubyCount++;
            } else if (floatingItems.get(position).id == 8) {
                coinCount += 50;
            } else if (floatingItems.get(position).id == 14) {
                coinCount += 50;
            } else if (floatingItems.get(position).id == 19) {
                coinCount += 100;
            } else if (floatingItems.get(position).id == 24) {
                coinCount += 200;
            } else if (floatingItems.get(position).id == 28) {
                coinCount += 500;
            } else {

                // The lookup probes with a new Obstacle built from the id alone, so a match is
                // found only if Obstacle equality compares ids. A match raises that entry's count
                // in place; otherwise the picked-up object itself is appended to the bar.
                if (obtainedItems.contains(new Obstacle(floatingItems.get(position).id))) {
                    int j = obtainedItems.indexOf(new Obstacle(floatingItems.get(position).id));

                    Obstacle item = obtainedItems.get(j);
                    obtainedItems.remove(j);
                    Log.e("djfklsfs", " previous item count " + item.getState());
                    int i = item.getState() + 1;
                    item.setState(i);
                    obtainedItems.add(j, item);
                } else {
                    obtainedItems.add(floatingItems.get(position));
                }
            }
        }

        // A pickup fully past the left edge is deactivated, and drawItems removes it on the next
        // frame.
        if (floatingItems.get(position).x < -floatingItems.get(position).getWidth()) {
            floatingItems.get(position).deactivate();
        }

        if (!floatingItems.get(position).mirrored) {
            floatingItems.get(position).x -= floatingItems.get(position).speed;
            if (floatingItems.get(position).x < -floatingItems.get(position).getWidth()) {

                floatingItems.get(position).deactivate();
            }
            canvas.drawOval(new RectF(floatingItems.get(position).x,
                    floatingItems.get(position).y,
                    (floatingItems.get(position).x + floatingItems.get(position).getWidth()),
                    (floatingItems.get(position).y + floatingItems.get(position).getHeight())), extraItemPaint);

            canvas.drawBitmap(floatingItems.get(position).image, null, new Rect(floatingItems.get(position).x, floatingItems.get(position).y,
                    (floatingItems.get(position).x + floatingItems.get(position).getWidth()),
                    (floatingItems.get(position).y + floatingItems.get(position).getHeight())), null);

        } else {
            // This branch draws the pickup centred on (x, y) and spinning once every 2000 ms; at
            // 500 ms into a cycle, for example, it is at 90 degrees.
            canvas.drawOval(new RectF(floatingItems.get(position).x - (floatingItems.get(position).getWidth() / 2),
                    floatingItems.get(position).y - (floatingItems.get(position).getHeight() / 2),
                    (floatingItems.get(position).x + (floatingItems.get(position).getWidth() / 2)),
                    (floatingItems.get(position).y + (floatingItems.get(position).getHeight() / 2))), extraItemPaint);

            Matrix matrix = new Matrix();
            float spinAngle = (System.currentTimeMillis() % 2000 / 2000.0f * 360);
            matrix.reset();

            int imageCenterX = floatingItems.get(position).image.getWidth() / 2;
            int imageCenterY = floatingItems.get(position).image.getHeight() / 2;
            // Translate our image in the opposite direction of the center before the rotation to help it rotate properly
            matrix.postTranslate(-imageCenterX, -imageCenterY);
            // Rotate the image
            matrix.postRotate(spinAngle);
            matrix.postTranslate(floatingItems.get(position).x, floatingItems.get(position).y);

            canvas.drawBitmap(floatingItems.get(position).image, matrix, null);
        }
    }

    /**
     * All HUD text shares the baseline scale(20). In each box the icon sits scale(5) in from the
     * left and the value, prefixed by a space, starts scale(2) after the icon.
     */
    private void drawHud(Canvas canvas) {

        int hudY = GameUtils.scale(20);

        canvas.drawRoundRect(scoreRect, GameUtils.scale(3), GameUtils.scale(3), backgroundPaint);
        canvas.drawRoundRect(coinRect, GameUtils.scale(3), GameUtils.scale(3), backgroundPaint);
        canvas.drawRoundRect(lifeRect, GameUtils.scale(3), GameUtils.scale(3), backgroundPaint);
        canvas.drawRoundRect(diamondRect, GameUtils.scale(3), GameUtils.scale(3), backgroundPaint);
        canvas.drawRoundRect(rubyRect, GameUtils.scale(3), GameUtils.scale(3), backgroundPaint);

        int size = Math.round(scoreRect.left + GameUtils.scale(5));
        String text = " " + score;
        canvas.drawText(text, (size + scoreBitmap.getWidth()) + GameUtils.scale(2), hudY, textPaint);
        canvas.drawBitmap(scoreBitmap, null, new Rect(size, 0,
                size + scoreBitmap.getWidth(), scoreBitmap.getHeight()), null);

        // pause icon centered in its box
        int pauseWidth = (Math.round(pauseRect.right - pauseRect.left)) / 2;
        int imageWidth = pauseBitmap.getWidth() / 2;
        size = Math.round((pauseRect.left) + (pauseWidth - imageWidth));
        canvas.drawRoundRect(pauseRect, GameUtils.scale(3), GameUtils.scale(3), backgroundPaint);
        canvas.drawBitmap(pauseBitmap, null, new Rect(size, 0,
                size + pauseBitmap.getWidth(), pauseBitmap.getHeight()), null);

        size = Math.round(lifeRect.left + GameUtils.scale(5));
        text = " " + lives;
        canvas.drawText(text, size + lifeBitmap.getWidth() + GameUtils.scale(2), hudY, textPaint);
        canvas.drawBitmap(lifeBitmap, null, new Rect(size, 0,
                size + lifeBitmap.getWidth(), lifeBitmap.getHeight()), null);

        size = Math.round(coinRect.left + GameUtils.scale(5));
        text = " " + coinCount;
        canvas.drawText(text, size + coinBitmap.getWidth() + GameUtils.scale(2), hudY, textPaint);
        canvas.drawBitmap(coinBitmap, null, new Rect(size, 0,
                size + coinBitmap.getWidth(), coinBitmap.getHeight()), null);

        size = Math.round(diamondRect.left + GameUtils.scale(5));
        text = " " + diamondCount;
        canvas.drawText(text, size + diamondBitmap.getWidth() + GameUtils.scale(2), hudY, textPaint);
        canvas.drawBitmap(diamondBitmap, null, new Rect(size, 0,
                size + diamondBitmap.getWidth(), diamondBitmap.getHeight()), null);

        size = Math.round(rubyRect.left + GameUtils.scale(5));
        text = " " + rubyCount;
        canvas.drawText(text, size + rubyBitmap.getWidth() + GameUtils.scale(2), hudY, textPaint);
        canvas.drawBitmap(rubyBitmap, null, new Rect(size, 0,
                size + rubyBitmap.getWidth(), rubyBitmap.getHeight()), null);
    }

    /**
     * The three missile blocks below follow the same steps. On the first frame after being armed
     * (ready false), the missile is placed at the gun, just right of the copter and scale(5) below
     * its middle, and its flame animation restarts. Each frame it then moves right by its speed
     * and despawns once past canvasWidth + scale(10).
     */
    private void drawMissiles(Canvas canvas) {
        if (smallMissile.alive) {
            if (!smallMissile.ready) {
                smallMissile.y = copterY + (copterHeight / 2) + GameUtils.scale(5);
                smallMissile.x = copterX + copterWidth - GameUtils.scale(2);
                smallMissile.ready = true;
                smallMissileAnim.x = smallMissile.x;
                smallMissileAnim.y = smallMissile.y;
                smallMissileAnim.active = true;
                smallMissileFrame = 0;
            }

            Log.d("kjfhsfsfds", "inside if drawing bullet again bullet x = " + smallMissile.x + " bullet speed = " + smallMissile.speed);
            // The flame frames loop, and the flame is drawn first, from half a missile width
            // behind its nose to a fifth of a width ahead, so the missile body covers part of it.
            if (smallMissileFrame > (smallMissileAnim.frames.length - 1)) {
                smallMissileFrame = 0;
            }
            canvas.drawBitmap(smallMissileAnim.frames[smallMissileFrame++], null, new Rect(smallMissile.x - (smallMissile.getWidth() / 2),
                    smallMissile.y + (smallMissile.getHeight() / 2) - GameUtils.scale(1),
                    (smallMissile.x + (smallMissile.getWidth() / 5)),
                    smallMissile.y + smallMissile.getHeight() - GameUtils.scale(6)), null);

            canvas.drawBitmap(smallMissile.image, null, new Rect(smallMissile.x,
                    smallMissile.y,
                    (smallMissile.x + smallMissile.getWidth()),
                    smallMissile.y + smallMissile.getHeight()), null);

            smallMissile.x += smallMissile.speed;
            smallMissileAnim.x = smallMissile.x;
            smallMissile.updateBounds();
            if (smallMissile.x >= (canvasWidth + GameUtils.scale(10))) {
                smallMissile.despawn();
            }
        }

        // Medium missile: same placement, flame and despawn steps as the small one.
        if (mediumMissile.alive) {
            if (!mediumMissile.ready) {
                mediumMissile.y = copterY + (copterHeight / 2) + GameUtils.scale(5);
                mediumMissile.x = copterX + copterWidth - GameUtils.scale(2);
                mediumMissile.ready = true;
                mediumMissileAnim.x = mediumMissile.x;
                mediumMissileAnim.y = mediumMissile.y;
                mediumMissileAnim.active = true;
                mediumMissileFrame = 0;
            }

            Log.d("kjfhsfsfds", "inside if drawing bullet again bullet x = " + mediumMissile.x + " bullet speed = " + mediumMissile.speed);
            if (mediumMissileFrame > (mediumMissileAnim.frames.length - 1)) {
                mediumMissileFrame = 0;
            }
            canvas.drawBitmap(mediumMissileAnim.frames[mediumMissileFrame++], null, new Rect(mediumMissile.x - (mediumMissile.getWidth() / 2),
                    mediumMissile.y + (mediumMissile.getHeight() / 2) - GameUtils.scale(1),
                    (mediumMissile.x + (mediumMissile.getWidth() / 5)),
                    mediumMissile.y + mediumMissile.getHeight() - GameUtils.scale(6)), null);

            canvas.drawBitmap(mediumMissile.image, null, new Rect(mediumMissile.x,
                    mediumMissile.y,
                    (mediumMissile.x + mediumMissile.getWidth()),
                    mediumMissile.y + mediumMissile.getHeight()), null);

            mediumMissile.x += mediumMissile.speed;
            mediumMissileAnim.x = mediumMissile.x;
            mediumMissile.updateBounds();
            if (mediumMissile.x >= (canvasWidth + GameUtils.scale(10))) {
                mediumMissile.despawn();
            }
        }

        // Large missile: same placement, flame and despawn steps as the small one.
        if (largeMissile.alive) {
            if (!largeMissile.ready) {
                largeMissile.y = copterY + (copterHeight / 2) + GameUtils.scale(5);
                largeMissile.x = copterX + copterWidth - GameUtils.scale(2);
                largeMissile.ready = true;
                largeMissileAnim.x = largeMissile.x;
                largeMissileAnim.y = largeMissile.y;
                largeMissileAnim.active = true;
                largeMissileFrame = 0;
            }

            Log.d("kjfhsfsfds", "inside if drawing bullet again bullet x = " + largeMissile.x + " bullet speed = " + largeMissile.speed);
            if (largeMissileFrame > (largeMissileAnim.frames.length - 1)) {
                largeMissileFrame = 0;
            }

            canvas.drawBitmap(largeMissileAnim.frames[largeMissileFrame++], null, new Rect(largeMissile.x - (largeMissile.getWidth() / 2),
                    largeMissile.y + (largeMissile.getHeight() / 2) - GameUtils.scale(1),
                    (largeMissile.x + (largeMissile.getWidth() / 5)),
                    largeMissile.y + largeMissile.getHeight() - GameUtils.scale(6)), null);

            canvas.drawBitmap(largeMissile.image, null, new Rect(largeMissile.x,
                    largeMissile.y,
                    (largeMissile.x + largeMissile.getWidth()),
                    largeMissile.y + largeMissile.getHeight()), null);

            largeMissile.x += largeMissile.speed;
            largeMissileAnim.x = largeMissile.x;
            largeMissile.updateBounds();
            if (largeMissile.x >= (canvasWidth + GameUtils.scale(10))) {
                largeMissile.despawn();
            }
        }
    }

    /**
     * The copter and shield rectangles are rebuilt every frame from the current position and size,
     * so size power-ups show at once. Bullets and missiles are drawn before the copter so that it
     * covers their starting point, and the shield is drawn last, over the copter.
     */
    private void drawScene(Canvas canvas) {

        copterRect = new Rect(copterX,
                copterY,
                (copterX + copterWidth),
                copterY + copterHeight);

        // The shield oval extends scale(3) to the left and scale(7) to the right of the copter,
        // and runs from scale(4) below its top to scale(2) below its bottom.
        shieldRect = new RectF((copterX - GameUtils.scale(3)),
                (copterY + GameUtils.scale(4)),
                (copterX + copterWidth + GameUtils.scale(7)),
                (copterY + copterHeight + GameUtils.scale(2)));

        Log.e("dfskldffsf", "exhausted bullets " + exhaustedBullets + " current bullet no " + currentBulletNo);

        // Finished bullets are removed without advancing the index; live ones are drawn and moved.
        for (int i = 0; i < firedBullets.size(); ) {
            if (firedBullets.get(i).done) {
                Log.e("sfhjksjfsf", "bullet is destoryed at position" + i +
                        "FiredBulletList size " + firedBullets.size() + " currentBulletNo " + currentBulletNo);

                firedBullets.remove(i);
            } else {
                Log.e("sfhjksjfsf", "bullet draw position " + i +
                        "FiredBulletList size " + firedBullets.size() + " currentBulletNo " + currentBulletNo);
                drawBullet(canvas, i);
                i++;
            }
        }
        drawMissiles(canvas);
        // gun barrel
        canvas.drawRect(copterX + copterWidth - GameUtils.scale(gunWidth),
                ((copterY + (copterHeight / 2)) + GameUtils.scale(gunOffsetY)),
                copterX + copterWidth + GameUtils.scale(4),
                ((copterY + (copterHeight / 2) + GameUtils.scale(gunOffsetY + 4))),
                bulletPaint);

        leftIconRect = new Rect(leftIconX, leftIconY, leftIconX + GameUtils.scale(20), leftIconY + leftIconX + GameUtils.scale(20));
        rightIconRect = new Rect(rightIconX, rightIconY, leftIconX + rightIconX + GameUtils.scale(20), rightIconY + leftIconX + GameUtils.scale(20));

        // The frame index wraps to 0 after the last frame, so frames show in the order 0, 1, 0, 1,
        // and so on.
        if (copterFrameIndex < copterFrames.length) {
            canvas.drawBitmap(copterFrames[copterFrameIndex++], null, copterRect, null);
        } else {
            copterFrameIndex = 0;
            canvas.drawBitmap(copterFrames[copterFrameIndex++], null, copterRect, null);
        }
        if (shieldType == 1) {
            canvas.drawOval(shieldRect, silverShieldPaint);
        } else if (shieldType == 2) {
            canvas.drawOval(shieldRect, diamondShieldPaint);
        }
    }

    /**
     * Turns each entry of CopterGameActivity.itemPowerLimits into its effect at game start. Key 7
     * starts freeze, ignoring the value; key 21 adds the value to lives; and any other key becomes
     * a held item whose count is the value. A null value for key 21 or for an item key throws on
     * unboxing.
     */
    public void applyPowerUps() {
        for (int i = 0; i < CopterGameActivity.itemPowerLimits.size(); i++) {
            // The key set is turned into an array on every pass, and the index picks one key from
            // it, so the order follows the map's own iteration order.
            int key = (Integer) CopterGameActivity.itemPowerLimits.keySet().toArray()[i];

            if (key == 7) {
                freezeActive = true;
                enemyFollow = true;
                scheduleFreezeEnd();
            } else {
                if (key == 21) {
                    Long o = CopterGameActivity.itemPowerLimits.get(key);
                    lives = (int) (lives + o);
                } else {
                    Long aLong = CopterGameActivity.itemPowerLimits.get(key);
                    Obstacle obstacle;
                    Log.e("fdffsgss", "this is present key " + key + " value is " + aLong);
                    // The key range picks the drawable table: up to 10 is tier one, 11 to 15 tier
                    // two, 16 to 21 tier three, 22 to 25 tier four, and above that tier five, the
                    // same ranges spawnExtraItems uses.
                    if (key <= 10) {
                        obstacle = new Obstacle(getContext(),
                                CopterGameConfig.tier1ItemDrawables.get(key),
                                key,
                                false,
                                gameLoop);
                    } else if (key <= 15) {
                        obstacle = new Obstacle(getContext(),
                                CopterGameConfig.tier2ItemDrawables.get(key),
                                key,
                                false,
                                gameLoop);
                    } else if (key <= 21) {
                        obstacle = new Obstacle(getContext(),
                                CopterGameConfig.tier3ItemDrawables.get(key),
                                key,
                                false,
                                gameLoop);
                    } else if (key <= 25) {
                        obstacle = new Obstacle(getContext(),
                                CopterGameConfig.tier4ItemDrawables.get(key),
                                key,
                                false,
                                gameLoop);
                    } else {
                        obstacle = new Obstacle(getContext(),
                                CopterGameConfig.tier5ItemDrawables.get(key),
                                key,
                                false,
                                gameLoop);
                    }
                    // The stored value becomes the number of uses; useObtainedItem spends one per
                    // tap.
                    obstacle.setState(aLong.intValue());
                    obtainedItems.add(obstacle);
                }
            }
        }
    }

    /**
     * Advances the coin's animation frame cyclically, credits one coin on contact, applies the
     * magnet pull, and recycles the coin when it leaves on the left.
     */
    private void drawCoin(Canvas canvas, int position) {
        if (coins.get(position).frameIndex < coins.get(position).frames.length - 1) {
            coins.get(position).frameIndex++;
        } else {
            coins.get(position).frameIndex = 0;
        }

        Log.e("sjkdfhskjfsf", "coin x, width " + coins.get(position).x + " ," + coins.get(position).getWidth2() +
                " coin y, height " + coins.get(position).y + " , " + coins.get(position).getHeight2());
        Log.e("sjkdfhskjfsf", "copter x, width " + copterX + " ," + copterWidth +
                " copter y, height " + copterY + " , " + copterHeight);
        // On contact a power-up coin (isVisible true) is removed and one of the four base coins is
        // respawned; both kinds add one to the coin count and play the coin sound.
        if (collidesWithCopter(coins.get(position).x,
                coins.get(position).getWidth2(),
                coins.get(position).y,
                coins.get(position).getHeight2())) {
            gameLoop.playCoin();
            coinCount++;
            if (coins.get(position).isVisible()) {
                coins.remove(position);
            } else {
                coins.get(position).respawn();
            }

        } else {

            // the magnet pulls coins toward the copter
            if (magnetActive) {

                // The magnet closes the vertical gap by coinSpeed (20) pixels per frame when the
                // gap is at least that big. It pulls 40 pixels per frame leftward while the coin
                // is right of the copter's centre, and the coin's own drift is skipped while the
                // magnet is on.
                if (Math.abs(copterY - coins.get(position).y) >= (coinSpeed)) {
                    if (copterY > coins.get(position).y) {
                        coins.get(position).y += (coinSpeed);
                    } else {
                        coins.get(position).y -= (coinSpeed);
                    }
                }

                if (copterX + copterWidth / 2 <= coins.get(position).x) {
                    coins.get(position).x -= coinSpeed * 2;
                }

                Log.e("kjsdskdfdfs", "this is coin x " + coins.get(position).x);
            }

            // Coins are drawn at a fixed scale(20) square, while their collision test uses
            // getWidth2 and getHeight2.
            canvas.drawBitmap(coins.get(position).frames[coins.get(position).frameIndex], null, new Rect(coins.get(position).x,
                    coins.get(position).y,
                    coins.get(position).x + GameUtils.scale(20),
                    coins.get(position).y + GameUtils.scale(20)), null);

            if (!magnetActive) {
                coins.get(position).x -= coins.get(position).speed;
            }

            if (coins.get(position).x < -coins.get(position).getWidth2()) {
                if (coins.get(position).isVisible()) {
                    coins.remove(position);
                } else {
                    coins.get(position).respawn();
                }
            }
        }
    }

    /**
     * Moves, collision-tests and draws one planet. While its explosion frames remain, only the
     * explosion is drawn in the planet's explosion rectangle; the planet does not move or collide
     * until they have all played.
     */
    private void drawPlanet(Canvas canvas, int position) {
        if (planets.get(position).frameIndex < planets.get(position).explosionFrames.length) {
            Log.e("sdfkslff", "this is rect top " + planets.get(position).getExplosionRect().top + " right " +
                    planets.get(position).getExplosionRect().right + " left " + planets.get(position).getExplosionRect().left +
                    " bottom " + planets.get(position).getExplosionRect().bottom);
            canvas.drawBitmap(planets.get(position).explosionFrames[planets.get(position).frameIndex++], null,
                    planets.get(position).getExplosionRect(), null);
        } else {

            // With enemyFollow on, the planet chases the copter's y by planetSpeedStep pixels per
            // frame within the band between topLimit and the bottom bar, and still drifts left by
            // its speed.
            if (enemyFollow) {
                if (Math.abs(copterY - planets.get(position).y) >= (planetSpeedStep)) {
                    if (copterY > planets.get(position).y) {
                        if (planets.get(position).y < (canvasHeight - bottomBarHeight)) {
                            planets.get(position).y += (planetSpeedStep);
                        }
                    } else if (planets.get(position).y > topLimit) {
                        planets.get(position).y -= (planetSpeedStep);
                    }
                }

                planets.get(position).x -= planets.get(position).speed;
            } else {

                if (planets.get(position).isDead() && planets.get(position).x > (copterX + copterWidth)) {
                    planets.get(position).y -= planets.get(position).speed;
                } else {
                    // bounce between the top limit and the bottom bar
                    if (planets.get(position).wasHit) {
                        if (planets.get(position).y > topLimit) {
                            planets.get(position).y -= planets.get(position).speed;
                        } else {
                            planets.get(position).wasHit = !planets.get(position).wasHit;
                        }
                    } else {
                        if (planets.get(position).y < (canvasHeight - bottomBarHeight)) {
                            planets.get(position).y += planets.get(position).speed;
                        } else {
                            planets.get(position).wasHit = !planets.get(position).wasHit;
                        }
                    }

                    planets.get(position).x -= planets.get(position).speed;
                }
            }

            // Frozen planets are harmless: they skip the copter, missile and bullet checks.
            if (!planets.get(position).frozen) {

                if (collidesWithCopter(planets.get(position).x,
                        planets.get(position).getWidth(),
                        planets.get(position).y,
                        planets.get(position).getHeight())) {

                    planets.get(position).explode(true);

                    // As with crystals, shield types 1 and 2 turn a hit into an explosion without
                    // costing a life.
                    if (!(shieldType == 1 || shieldType == 2)) {
                        lives--;
                    }

                    if (lives <= 0) {
                        finishGame();
                    }
                }
                Log.e("sdjfsfkfddsfs", "this is large missile rect " + largeMissile.getBounds());

                if (smallMissile.alive) {
                    if (Rect.intersects(smallMissile.getBounds(), planets.get(position).getBounds())) {
                        explodeMissile(smallMissile.getBounds(), 1);
                    }
                }

                if (mediumMissile.alive) {
                    if (Rect.intersects(mediumMissile.getBounds(), planets.get(position).getBounds())) {
                        explodeMissile(mediumMissile.getBounds(), 2);
                    }
                }

                if (largeMissile.alive) {
                    if (Rect.intersects(largeMissile.getBounds(), planets.get(position).getBounds())) {
                        explodeMissile(largeMissile.getBounds(), 3);
                    }
                }

                for (int j = 0; j < firedBullets.size(); j++) {
                    bulletHitsPlanet(j, position);
                }
            }
            // A planet is reset once it has gone half its width past the left edge or half its
            // height above the top; crystals wait until they are a full width past the left edge.
            if (planets.get(position).x < -planets.get(position).getWidth() / 2) {
                planets.get(position).reset();
            } else if (planets.get(position).y < (-planets.get(position).getHeight() / 2)) {
                planets.get(position).reset();
            }
            Matrix m = new Matrix();
            // One full spin every 2000 ms, about the image centre, with the centre placed at the
            // planet's (x, y).
            float spinAngle = (System.currentTimeMillis() % 2000 / 2000.0f * 360);
            m.reset();
            int imageCenterX = planets.get(position).image.getWidth() / 2;
            int imageCenterY = planets.get(position).image.getHeight() / 2;
            // Translate our image in the opposite direction of the center before the rotation to help it rotate properly
            m.postTranslate(-imageCenterX, -imageCenterY);
            // Rotate the image
            m.postRotate(spinAngle);
            m.postTranslate(planets.get(position).x, planets.get(position).y);

            if (planets.get(position).frozen) {
                canvas.drawBitmap(flowerBitmap, m, null);
            } else {
                canvas.drawBitmap(planets.get(position).image, m, null);
            }

            // Bounds are refreshed after drawing, so the next frame's hit tests see this frame's
            // position.
            planets.get(position).updateBounds();
        }
    }

    /**
     * Uses the positions that drawObtainedItem stored during the last frame, with strict
     * comparisons, so a tap exactly on an item's edge does not count. Every item under the tap
     * applies its effect and then loses one use; at zero uses it leaves the bar.
     */
    private void useObtainedItem(float currentX, float currentY) {
        for (int i = 0; i < obtainedItems.size(); i++) {

            Log.e("kjdfhskfdsfsfd", "this is touch x " + currentX + " startX " + obtainedItems.get(i).getX() +
                    " endX " + (obtainedItems.get(i).getX() + obtainedItems.get(i).getWidth()));
            if ((currentX > obtainedItems.get(i).getX()) &&
                    (currentX < (obtainedItems.get(i).getX() + obtainedItems.get(i).getWidth())) &&
                    (currentY > obtainedItems.get(i).getY()) &&
                    (currentY < (obtainedItems.get(i).getY() + obtainedItems.get(i).getHeight()))) {

                // Missile types 2, 12 and 17 play the launch sound and set alive. drawMissiles places each one at
                // the gun on its next frame.
                if (obtainedItems.get(i).getId() == 1) {
                    // Id 1 refills the bullet pool; id 26 explodes every planet and crystal; id 27
                    // sends them all off the top; id 22 explodes planets only.
                    resetBullets();
                } else if (obtainedItems.get(i).getId() == 2) {
                    gameLoop.playMissileLaunch();
                    smallMissile.alive = true;

                } else if (obtainedItems.get(i).getId() == 26) {
                    explodePlanets();
                    explodeCrystals();

                } else if (obtainedItems.get(i).getId() == 27) {
                    markItemsDestroyed();
                    gameLoop.playItemActivate();
                } else if (obtainedItems.get(i).getId() == 22) {
                    explodePlanets();

                } else if (obtainedItems.get(i).getId() == 6) {
                    // Id 6 enlarges the copter and also raises the static bottom bar to
                    // scale(102), which lowers the copter's floor and widens the touch strip for
                    // items; scheduleSizeReset undoes both after 5 s.
                    copterWidth = GameUtils.scale(52);
                    copterHeight = GameUtils.scale(52);
                    gameLoop.playItemActivate();
                    bottomBarHeight = GameUtils.scale(102);
                    scheduleSizeReset();

                } else if (obtainedItems.get(i).getId() == 4) {
                    // Id 4 shrinks the copter and its gun, with the same 5 s reset as id 6.
                    copterWidth = GameUtils.scale(18);
                    copterHeight = GameUtils.scale(18);
                    gameLoop.playItemActivate();
                    gunOffsetY = 5;
                    gunWidth = 10;
                    scheduleSizeReset();

                } else if (obtainedItems.get(i).getId() == 3) {
                    // Ids 3 and 5 set the tap strength to 4 or 12 for 10 s, making each tap move
                    // the copter less or more than the default of 8.
                    previousPower = 4;
                    scheduleSpeedEnd();
                    gameLoop.playItemActivate();

                } else if (obtainedItems.get(i).getId() == 5) {
                    previousPower = 12;
                    scheduleSpeedEnd();
                    gameLoop.playItemActivate();

                } else if (obtainedItems.get(i).getId() == 9 ||
                        obtainedItems.get(i).getId() == 11) {
                    // Ids 9 and 11 save the current powerLevel and zero it; the runnable posted 10
                    // s later can restore it from savedPowerLevel.
                    savedPowerLevel = powerLevel;
                    powerLevel = 0;
                    schedulePowerReset();
                    gameLoop.playItemActivate();

                } else if (obtainedItems.get(i).getId() == 13) {
                    // Ids 13 and 18 give the silver or the diamond shield for 10 s; either one
                    // stops collisions from costing lives.
                    shieldType = 1;
                    scheduleShieldEnd();
                    gameLoop.playItemActivate();

                } else if (obtainedItems.get(i).getId() == 18) {
                    shieldType = 2;
                    scheduleShieldEnd();
                    gameLoop.playItemActivate();

                } else if (obtainedItems.get(i).getId() == 16) {
                    // Id 16 turns the magnet on for 10 s; id 23 freezes every planet into the
                    // harmless flower form.
                    magnetActive = true;
                    scheduleMagnetEnd();
                    gameLoop.playItemActivate();

                } else if (obtainedItems.get(i).getId() == 23) {
                    clearPlanets();
                    gameLoop.playItemActivate();

                } else if (obtainedItems.get(i).getId() == 12) {
                    gameLoop.playMissileLaunch();
                    mediumMissile.alive = true;

                } else if (obtainedItems.get(i).getId() == 17) {
                    gameLoop.playMissileLaunch();
                    largeMissile.alive = true;
                } else if (obtainedItems.get(i).getId() == 20) {
                    // Id 20 starts the coin shower and restarts its frame counter, so the first
                    // extra coin arrives ten frames later.
                    coinSpawnActive = true;
                    coinSpawnCounter = 0;
                    scheduleCoinEnd();
                    gameLoop.playItemActivate();
                }

                // One use is spent per tap; at zero the item is removed from the bar.
                obtainedItems.get(i).state--;
                if (obtainedItems.get(i).state <= 0) {
                    obtainedItems.remove(i);
                }
            }
        }
    }

    private void setUpCoinBitmap(Context context) {
    }

    /**
     * Grants the silver shield on the same 10 s reset that item 13 uses.
     */
    public void onHit() {
        shieldType = 1;
        scheduleShieldEnd();
    }

    /**
     * On overlap the bullet is always exhausted. Damage is subtracted only while the crystal still
     * has countdown left and is not collected, and updateCountdown runs once the countdown is at
     * or below zero. For example, a countdown of 10 with damage 3 goes 7, 4, 1, -2, so
     * updateCountdown is first called on the fourth hit.
     */
    private void bulletHitsCrystal(int bulletNumber, int crystalNumber) {

        if (Rect.intersects(firedBullets.get(bulletNumber).getBounds(), crystals.get(crystalNumber).getBounds())) {

            if (crystals.get(crystalNumber).countdown > 0 && !crystals.get(crystalNumber).collected) {
                crystals.get(crystalNumber).countdown -= firedBullets.get(bulletNumber).damage;
                firedBullets.get(bulletNumber).exhaust();
                exhaustedBullets++;
                if (crystals.get(crystalNumber).countdown <= 0) {
                    crystals.get(crystalNumber).updateCountdown();
                }

            } else {
                firedBullets.get(bulletNumber).exhaust();
                exhaustedBullets++;
                if (crystals.get(crystalNumber).countdown <= 0) {
                    crystals.get(crystalNumber).updateCountdown();
                }
            }
        }
    }

    /**
     * Same rule as bulletHitsCrystal, using the planet's hit flag and tickCountdown. Both indexes
     * are checked first, and an index outside its list does nothing.
     */
    private void bulletHitsPlanet(int bulletNumber, int planetNumber) {

        if (planetNumber < planets.size()) {

            if (bulletNumber < firedBullets.size()) {
                if (firedBullets.get(bulletNumber).getBounds().intersect(planets.get(planetNumber).getBounds())) {
                    Log.e("dsfskfsf", "rectangle intersect ");
                    if (planets.get(planetNumber).countdown > 0 && !planets.get(planetNumber).hit) {
                        planets.get(planetNumber).countdown -= firedBullets.get(bulletNumber).damage;
                        firedBullets.get(bulletNumber).exhaust();
                        exhaustedBullets++;
                        if (planets.get(planetNumber).countdown <= 0) {
                            planets.get(planetNumber).tickCountdown();
                        }
                    } else {
                        firedBullets.get(bulletNumber).exhaust();
                        exhaustedBullets++;
                        if (planets.get(planetNumber).countdown <= 0) {
                            planets.get(planetNumber).tickCountdown();
                        }
                    }
                } else {
                    Log.e("dsfskfsf", "rectangle not intersect ");
                }
            }
        }
    }

    /**
     * Starts the SoundManager held in gameLoop; stopGameThread below stops it and prints an
     * InterruptedException if one is thrown.
     */
    public void startGameThread() {
        gameLoop.start();
    }

    /**
     * A bullet that is not yet ready is placed at the gun, scale(gunOffsetY - 5) below the
     * copter's middle and just left of its right edge, and it plays its fire sound once. After
     * that it moves right by its speed on every frame.
     */
    private void drawBullet(Canvas canvas, int position) {

        // Once a bullet is past the right edge by its own width, it is neither drawn nor moved.
        // It is then counted in exhaustedBullets and marked done, so drawScene removes it.
        if (firedBullets.get(position).x < (canvasWidth + firedBullets.get(position).getWidth())) {
            if (!firedBullets.get(position).ready) {
                firedBullets.get(position).y = copterY + (copterHeight / 2) + GameUtils.scale(gunOffsetY - 5);
                firedBullets.get(position).x = copterX + copterWidth - GameUtils.scale(2);
                firedBullets.get(position).ready = true;
                firedBullets.get(position).playGunFire();
            }

            Log.d("kjfhsfsfds", "inside if drawing bullet again bullet x = " + firedBullets.get(position).x + " bullet speed = " + firedBullets.get(position).speed);
            canvas.drawBitmap(firedBullets.get(position).image, null, new Rect(firedBullets.get(position).x,
                    firedBullets.get(position).y,
                    (firedBullets.get(position).x + firedBullets.get(position).getWidth()),
                    firedBullets.get(position).y + firedBullets.get(position).getHeight()), null);
            firedBullets.get(position).x += firedBullets.get(position).speed;
            firedBullets.get(position).updateBounds();

        } else {
            Log.e("kjfhsfsfdfsds", "resetting bullet at position " + position);
            exhaustedBullets++;
            firedBullets.get(position).done = true;
        }
    }

    /**
     * Expands the missile's bounds by scale(30), scale(60) or scale(100) on every side for codes
     * 1, 2 and 3, despawns that missile, and destroys every crystal and planet that the enlarged
     * rectangle touches. For example, small-missile bounds of (100, 200, 120, 210), with scale
     * returning its argument, give a blast of (70, 170, 150, 240).
     */
    private void explodeMissile(Rect rect, int missileOn) {
        blastCounter = 0;
        Rect blastRadius;
        if (missileOn == 1) {
            blastRadius = new Rect(rect.left - GameUtils.scale(30), rect.top - GameUtils.scale(30),
                    rect.right + GameUtils.scale(30), rect.bottom + GameUtils.scale(30));
            smallMissile.despawn();
        } else if (missileOn == 2) {
            blastRadius = new Rect(rect.left - GameUtils.scale(60), rect.top - GameUtils.scale(60),
                    rect.right + GameUtils.scale(60), rect.bottom + GameUtils.scale(60));
            mediumMissile.despawn();
        } else {
            blastRadius = new Rect(rect.left - GameUtils.scale(100), rect.top - GameUtils.scale(100),
                    rect.right + GameUtils.scale(100), rect.bottom + GameUtils.scale(100));
            largeMissile.despawn();
        }

        Log.e("sdjfsfkfddsfs", "small missile rect " + mediumMissile.getBounds());
        Log.e("sdjfsfkfddsfs", "large missile rect " + largeMissile.getBounds());
        Log.e("sdjfsfkfddsfs", "this is blast radius rect " + blastRadius);

        Log.e("fjhlkfsfsd", "outside the hit ball ");
        gameLoop.playBigExplosion();
        for (int i = 0; i < crystals.size(); i++) {
            if (Rect.intersects(blastRadius, crystals.get(i).getBounds())) {
                Log.e("fjhlkfsfsd", "crystal in the radius ");
                crystals.get(i).collect(false);
            }
        }

        for (int i = 0; i < planets.size(); i++) {
            if (Rect.intersects(blastRadius, planets.get(i).getBounds())) {
                Log.e("fjhlkfsfsd", "planet in the radius ");
                planets.get(i).explode(false);
            }
        }
    }

    public void stopGameThread() {
        Log.d("GameThread", "Main");

        try {
            gameLoop.stop();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares top-left corners only. For a 32 by 32 copter at (10, 300), with scale returning its
     * argument, an item at (30, 320) hits, since 20 is within both 26 vertically and 28
     * horizontally. An item at (45, 300) misses, since 35 exceeds 28.
     */
    public boolean collidesWithCopter(int x, int width, int y, int height) {
        return (Math.abs(copterY - y) <= (copterHeight - GameUtils.scale(6))) &&
                (Math.abs(copterX - x) <= copterWidth - GameUtils.scale(4));
    }
}
