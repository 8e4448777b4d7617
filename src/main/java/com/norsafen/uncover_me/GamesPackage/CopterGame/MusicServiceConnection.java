/*
 * Binds the activity to MusicService through its LocalBinder. On connect it stores the service,
 * sets serviceBound and registers the activity as the playback listener. On disconnect it clears
 * only serviceBound and leaves boundMusicService set.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class MusicServiceConnection implements ServiceConnection {
    final CopterGameActivity activity;
    MusicServiceConnection(CopterGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.e("dsfsdflsksdf", " onServiceConnected is called ");
        MusicService.LocalBinder binder = (MusicService.LocalBinder) iBinder;
        activity.boundMusicService = binder.getService();
        activity.serviceBound = true;
        // This call must follow the assignment above, because it goes through the field just set.
        activity.boundMusicService.setPlaybackListener(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.serviceBound = false;
    }
}
