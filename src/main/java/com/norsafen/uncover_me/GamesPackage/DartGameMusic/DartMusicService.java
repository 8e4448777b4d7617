/*
 * Bound and started Android service that plays one looping background track through a static
 * MediaPlayer, which MusicErrorListener also reads. onCreate and createPlayer build the player
 * from one raw resource; onStartCommand builds it from another resource only when it is null, then
 * starts it. pauseMusic and pauseAll save the position that resumeMusic seeks back to. The error,
 * release and destroy paths stop, release and null the player, so a later start or resume builds a
 * new one. onBind returns the MusicBinder, whose getService gives clients this instance.
 */
package com.norsafen.uncover_me.GamesPackage.DartGameMusic;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.norsafen.uncover_me.R;

public class DartMusicService extends Service implements MediaPlayer.OnErrorListener {

    public final IBinder playbackBinder = new PlaybackBinder();

    public class PlaybackBinder extends Binder {
        public DartMusicService getService() {
            return DartMusicService.this;
        }
    }

    /**
     * Playback position in milliseconds, saved when the main player is paused and used by
     * resumeMusic; it starts at 0 and keeps its value after the player is released.
     */
    private int pausePosition = 0;

    private MusicCallback callback;

    public void setCallback(MusicCallback callback) {
        this.callback = callback;
    }

    /**
     * A paused player restarts from pausePosition; a null player is only created here, not
     * started, so sound waits for a later resume or start command.
     */
    public void resumeMusic() {
        Log.e("sdfjskfsfs","resuming the music");
        if (mainPlayer != null) {
            if (!mainPlayer.isPlaying()) {
                mainPlayer.seekTo(pausePosition);
                mainPlayer.start();
            }
        } else {
            createPlayer();
        }
    }

    public void createPlayer() {

        try {
            mainPlayer = MediaPlayer.create(this, R.raw.tic_tac_toe_bacground);
            mainPlayer.setOnErrorListener(this);
            if (mainPlayer != null) {
                mainPlayer.setLooping(true);
                mainPlayer.setVolume(100, 100);
            }
        } catch (Exception e) {
        Log.e("jdkfhskdf","this is error "+e.getMessage());
        }
    }

    /**
     * Leaves mainPlayer null, so the next resume or start command builds a fresh player.
     */
    public void releasePlayers() {

        if (altPlayer != null && altPlayer.isPlaying()) {
            altPlayer.stop();
            mainPlayer.release();
            mainPlayer = null;
        }
        if (mainPlayer != null) {
            mainPlayer.stop();
            mainPlayer.release();
            mainPlayer = null;
        }
    }
    /**
     * Static, so every instance shares one player and MusicErrorListener can reach it through the
     * class.
     */
    static MediaPlayer mainPlayer;
    static MediaPlayer altPlayer;
    private final IBinder musicBinder = new MusicBinder();

    public DartMusicService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBinder;
    }//onBind

    @Override
    public void onCreate() {
        //create the service
        super.onCreate();
        Log.e("kjdhfskdfdsf", "this is dart music service ");
        //create player
        mainPlayer= MediaPlayer.create(this, R.raw.tic_tac_toe_bacground);

        if(mainPlayer!=null)
        {
            mainPlayer.setOnErrorListener(this);
            mainPlayer.setLooping(true);
            mainPlayer.setVolume(100,100);
        }


// Playback begins as soon as the service is created, before any start command arrives.
if(mainPlayer!=null && !mainPlayer.isPlaying()){
    mainPlayer.start();
}

        // Replaces the listener set above with a MusicErrorListener, which forwards to onError but
        // reports the error as handled.
        if (mainPlayer != null)
            mainPlayer.setOnErrorListener(new MusicErrorListener(DartMusicService.this));
    }//onCreate

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear the resources used by the sound player
        if (mainPlayer != null) {
            // The finally block nulls the static field even if stop throws, so the field never
            // keeps a released player.
            try {
                mainPlayer.stop();
                mainPlayer.release();
            } finally {
                mainPlayer = null;
            }
        }
    }


    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

        Toast.makeText(this, "music player failed", Toast.LENGTH_SHORT).show();
        // Perform cleanup
        if (mainPlayer != null) {
            try {
                mainPlayer.stop();
                mainPlayer.release();
            } finally {
                mainPlayer = null;
            }
        }

        // Returning false leaves the error unhandled here; MusicErrorListener returns true after
        // calling this method.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //start command
        if (mainPlayer != null) {
            // An existing player is started without seeking, so it continues from the point where
            // it was paused.
            if(!mainPlayer.isPlaying())
            mainPlayer.start();
        } else {
            //create player
            mainPlayer= MediaPlayer.create(this, R.raw.dart_game_background);

            if(mainPlayer!=null)
            {
                mainPlayer.setOnErrorListener(this);
                mainPlayer.setLooping(true);
                mainPlayer.setVolume(100,100);
            }


            if(mainPlayer!=null && !mainPlayer.isPlaying()){
                mainPlayer.start();
            }

        }
        Log.e("kjdhfskdfdsf", "starting the services");
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // start intents are still pending.
        return START_NOT_STICKY;
    }//onStartCommand

    public  class MusicBinder extends Binder {
        public DartMusicService getService() {
            return  DartMusicService.this;
        }//getService
    }//MusicBinder

    public void pauseMusic(boolean val) {
        //check if mp is playing
        if (mainPlayer != null) {
            // Only a playing player is paused, so a repeated call does not overwrite the saved
            // pausePosition.
            if (mainPlayer.isPlaying()) {
                pausePosition = mainPlayer.getCurrentPosition();
                //pause
                mainPlayer.pause();
            }
        }

    }

    /**
     * Silences the main player (volume 0) or gives it back its volume, without pausing it.
     */
    public void muteMusic(boolean mute) {
        if (mainPlayer != null) {
            if (mute)
                mainPlayer.setVolume(0, 0);
            else
                mainPlayer.setVolume(100, 100);
        }
    }

    /**
     * Pauses both players, but only the main player's position is saved for resumeMusic.
     */
    public void pauseAll() {
        if (altPlayer != null) {
            if (altPlayer.isPlaying())
                //pause
                altPlayer.pause();
        }
        if (mainPlayer != null) {
            if (mainPlayer.isPlaying()) {
                pausePosition = mainPlayer.getCurrentPosition();
                //pause
                mainPlayer.pause();
            }
        }
    }

}
