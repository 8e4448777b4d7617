/*
 * Plays two short sound effects from a SoundPool on a thread of its own. dartFire and dartHit only
 * set volatile flags. The thread started by resume loops while mIsPlaying is true, clears each
 * flag it finds set and plays the matching sound. pause and stopMusicThread clear mIsPlaying and
 * wait for the thread, and stopMusicThread also releases the pool, so resume has to run before
 * either of them.
 */
package com.norsafen.uncover_me.GamesPackage.DualDartGame;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.norsafen.uncover_me.R;

public class DartGameSoundPlayer implements Runnable{

    private volatile boolean mIsPlaying;

    private SoundPool mSoundPool;

    private Thread mSoundThread;

    private int mDartFireId;
    private int mDartHitId;

    private volatile boolean isDartFire;
    private volatile boolean isDartHit;

    public DartGameSoundPlayer(Context context){
        // SoundPool.Builder exists from API 21; older versions use the constructor, with the same
        // limit of 10 streams.
        if(Build.VERSION.SDK_INT >= 21){
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            mSoundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else{
            mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        }

        mDartFireId = mSoundPool.load(context, R.raw.missile_launch, 1);

        mDartHitId = mSoundPool.load(context, R.raw.bubble_pop, 1);
    }
    public void dartFire(){
        isDartFire = true;
    }
    public void dartHit(){
        isDartHit =true;
    }

    public void pause() throws InterruptedException {
        Log.d("GameThread", "Sound");
        mIsPlaying = false;
        mSoundThread.join();
    }
    public void resume(){
        mIsPlaying = true;
        mSoundThread = new Thread(this);
        mSoundThread.start();
    }
    @Override
    public void run() {
        while(mIsPlaying){
            if(isDartFire) {
                // The flag is cleared before play, so a request that arrives while the sound is
                // starting stays set and plays on the next pass.
                isDartFire=false;
                mSoundPool.play(mDartFireId, 1, 1, 1, 0, 1f);
            }
            if(isDartHit) {
                isDartHit=false;
                mSoundPool.play(mDartHitId, 1, 1, 1, 0, 1f);
            }
        }
    }

    public void stopMusicThread() {
        mIsPlaying = false;
        // interrupt and join wait for the loop to see mIsPlaying false; if the calling thread is
        // interrupted while it waits, its interrupt status is restored.
        mSoundThread.interrupt();
        try {
            mSoundThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        mSoundPool = null;
    }
}
