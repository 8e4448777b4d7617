/*
 * Plays looping background music through one static MediaPlayer that is shared with
 * MusicErrorListener. onCreate creates the player, onStartCommand starts it, and pause and resume
 * stop and continue it from the saved position. onDestroy and onError stop, release and null the
 * player, after which the null checks make the other methods do nothing. Clients bind through
 * LocalBinder to reach the instance.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.norsafen.uncover_me.R;

@SuppressWarnings("ALL")
public class MusicService extends Service  implements MediaPlayer.OnErrorListener
{

    static MediaPlayer player;
    private PlaybackListener listener;

    private final IBinder internalBinder = new ServiceBinder();
    public class ServiceBinder extends Binder
    {
        MusicService getService()
        {
            return MusicService.this;
        }
    }

    private int pausedPosition =0;
    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.background_music);
        // The later setOnErrorListener call replaces this one, so errors arrive through
        // MusicErrorListener, which then calls onError.
        if (player != null) player.setOnErrorListener(this);


        if(player != null)
        {
            player.setLooping(true);
            player.setVolume(100f, 100f);
        }
        if (player != null) player.setOnErrorListener(new MusicErrorListener(this));
    }

    public void pause()
    {
        if(player  != null && player.isPlaying())
        {
            player.pause();
            // Saved so that resume can seek back to where playback stopped.
            pausedPosition = player.getCurrentPosition();

        }
    }


    public void resume()
    {
        // Does nothing while music is playing or after the player has been released and nulled.
        if(player != null && !player.isPlaying())
        {
            player.seekTo(pausedPosition);
            player.start();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if(player != null)
        {
            // The finally block nulls the player even if stop throws IllegalStateException, so no
            // released player is reused.
            try{
                player.stop();
                player.release();
            }finally {
                player = null;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Hands out the LocalBinder, whose getService gives bound clients this instance.
        return binder;
    }
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        Toast.makeText(this, "music player failed", Toast.LENGTH_SHORT).show();
        if (player != null) {
            try {
                player.stop();
                player.release();
            } finally {
                player = null;
            }
        }
        // When called through MusicErrorListener, this false is not what MediaPlayer receives,
        // since the listener returns true.
        return false;
    }

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder{
        public MusicService getService(){
            return MusicService.this;
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (player != null) player.start();

          Log.e("sdkjfhkjdsfs","starting the services");
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }


    public void setPlaybackListener(PlaybackListener listener)
    {
        this.listener = listener;
    }


}
