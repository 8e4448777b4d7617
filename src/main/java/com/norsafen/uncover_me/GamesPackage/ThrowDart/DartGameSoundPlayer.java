/*
 * Plays the dart launch and dart hit sounds from a SoundPool on a background thread. Game code
 * only sets volatile flags through dartFire and dartHit; run polls those flags while mIsPlaying is
 * true, clears each one and plays its sound once. resume must run before pause or stopMusicThread,
 * because both join the thread that resume creates. stopMusicThread also releases the pool and
 * drops it, so no sound can play after it.
 */
package com.norsafen.uncover_me.GamesPackage.ThrowDart;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.norsafen.uncover_me.R;

public class DartGameSoundPlayer implements Runnable{

    private int mDartFireId,mDartHitId;
    private SoundPool mSoundPool;
    private volatile boolean isDartFire,isDartHit;
    private Thread mSoundThread;
    private volatile boolean mIsPlaying;

    public DartGameSoundPlayer(Context context){
        // From API 21 the pool is built with AudioAttributes marked as game sonification. Older
        // releases use the legacy constructor on the music stream. Both paths allow ten streams at
        // once.
        if(Build.VERSION.SDK_INT>=21){
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(10).setAudioAttributes(audioAttrib);
            mSoundPool = builder.build();
        } else {
            mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,1);
        }

        mDartFireId  =  mSoundPool.load(context, R.raw.missile_launch,1);
        mDartHitId =  mSoundPool.load(context, R.raw.bubble_pop,1);
    }


    public void dartFire(){
        isDartFire = true;
    }

    public void dartHit(){
        isDartHit =true;
    }

    public void pause() throws InterruptedException {
        // Wait until the sound thread has finished

        Log.d("GameThread", "Sound");

        mIsPlaying = false;
        mSoundThread.join();
    }


    public void resume() {

        mIsPlaying = true;
        mSoundThread = new Thread(this);
        mSoundThread.start();
    }

    @Override
    public void run() {
        // Play the sound if we need to
        while (mIsPlaying){
            // The flag is cleared before playing, so a request that arrives during play() sets it
            // again and is played on the next pass.
            if(isDartFire){
                isDartFire = false;
                mSoundPool.play(mDartFireId,1,1,1,0,1);
            }

            if(isDartHit){
                isDartHit = false;
                mSoundPool.play(mDartHitId,1,1,1,0,1);
            }
        }

    }

    public void stopMusicThread(){

        mIsPlaying = false;
        mSoundThread.interrupt();
        try {
            mSoundThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        mSoundPool.release();
        mSoundPool = null;
    }
}
