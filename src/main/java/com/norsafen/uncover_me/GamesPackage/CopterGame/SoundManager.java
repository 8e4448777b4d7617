/*
 * Keeps sound playback off the game thread. Each play method only sets a volatile pending flag,
 * and the thread launched by start loops over all flags, plays the matching SoundPool sample and
 * clears the flag. Requests that repeat before the loop reaches a flag play once. stop clears
 * running and waits for the loop to finish, so call start before stop.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.norsafen.uncover_me.R;

@SuppressWarnings("all")
public class SoundManager implements Runnable {

    /**
     * The pool allows up to 10 samples to sound at once.
     */
    private SoundPool soundPool;
    private int crystalSound;
    private int planetSound;
    private int bigExplosionSound;
    private int missileSound;
    private int gunFireSound;
    private int gunReloadSound;
    private int hurtSound;
    private int coinSound;
    private int itemPickupSound;
    private int itemActivSound;

    /**
     * These flags are volatile so that writes from the game thread are seen by the sound thread
     * without locking.
     */
    private volatile boolean crystalPending;
    private volatile boolean planetPending;
    private volatile boolean bigExplosionPending;
    private volatile boolean missilePending;
    private volatile boolean gunFirePending;
    private volatile boolean gunReloadPending;
    private volatile boolean hurtPending;
    private volatile boolean coinPending;
    private volatile boolean itemPickupPending;
    private volatile boolean itemActivPending;

    private Thread thread;
    private volatile boolean running;

    public SoundManager(Context context) {
        // SoundPool.Builder needs API 21. Older devices use the deprecated constructor with the
        // music stream.
        if(Build.VERSION.SDK_INT >= 21) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(attributes)
                    .build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        }

        // SoundPool.load is asynchronous, so a play request made before a sample finishes loading
        // produces no sound.
        crystalSound = soundPool.load(context, R.raw.crystal_blast, 1);
        planetSound = soundPool.load(context, R.raw.planet_explode, 1);
        bigExplosionSound = soundPool.load(context, R.raw.big_explosion, 1);
        missileSound = soundPool.load(context, R.raw.missile_launch, 1);
        gunFireSound = soundPool.load(context, R.raw.gun_fire_sound, 1);
        hurtSound = soundPool.load(context, R.raw.hurt, 1);
        coinSound = soundPool.load(context, R.raw.coin_pick_up, 1);
        itemPickupSound = soundPool.load(context, R.raw.item_pickup, 1);
        itemActivSound = soundPool.load(context, R.raw.item_activ, 1);
        gunReloadSound = soundPool.load(context, R.raw.gun_reload_sound, 1);

    }

    public void playGunFire() {
        gunFirePending = true;
    }

    public void playGunReload() {
        gunReloadPending = true;
    }

    public void playCrystal() {
        crystalPending = true;
    }

    public void playCoin() {
        coinPending = true;
    }

    public void playItemPickup() {
        itemPickupPending = true;
    }

    public void playItemActivate() {
        itemActivPending = true;
    }

    public void playPlanetExplode() {
        planetPending = true;
    }

    public void playBigExplosion() {
        bigExplosionPending = true;
    }

    public void playMissileLaunch() {
        missilePending = true;
    }

    /**
     * Each call creates and starts a new thread on this same Runnable.
     */
    public void start() {
        running = true;
        thread = new Thread(this);
        thread.start();
    }

    public void stop() throws InterruptedException {
        Log.d("GameThread", "Sound");
        running = false;
        // Blocks until run returns. If start was never called, thread is null and this throws
        // NullPointerException.
        thread.join();
    }

    @Override
    public void run() {
        // Checks the flags in a fixed order on each pass, so several sounds requested in the same
        // frame start on the same pass.
        while (running) {
                if(crystalPending) {
                    // Plays at full left and right volume with priority 1, no loop and normal
                    // rate.
                    soundPool.play(crystalSound, 1, 1, 1, 0, 1);
                    crystalPending = false;
                }
                if(planetPending) {
                    soundPool.play(planetSound, 1, 1, 1, 0, 1);
                    planetPending = false;
                }

                if(gunFirePending) {
                    soundPool.play(gunFireSound, 1, 1, 1, 0, 1);
                    gunFirePending = false;
                }

                if(coinPending) {
                    soundPool.play(coinSound, 1, 1, 1, 0, 1);
                    coinPending = false;
                }

                if(itemPickupPending) {
                    soundPool.play(itemPickupSound, 1, 1, 1, 0, 1);
                    itemPickupPending = false;
                }
                if(gunReloadPending) {
                    soundPool.play(gunReloadSound, 1, 1, 1, 0, 1);
                    gunReloadPending = false;
                }
                if(itemActivPending) {
                    soundPool.play(itemActivSound, 1, 1, 1, 0, 1);
                    itemActivPending = false;
                }
                if(bigExplosionPending) {
                    soundPool.play(bigExplosionSound, 1, 1, 1, 0, 1);
                    bigExplosionPending = false;
                }

                if(missilePending) {
                    soundPool.play(missileSound, 1, 1, 1, 0, 1);
                    missilePending = false;
                }

                if(hurtPending) {
                    soundPool.play(hurtSound, 1, 1, 1, 0, 1);
                    hurtPending = false;
                }

        }
    }

}
