/*
 * Stores the game activity's music service once binding succeeds, by casting the binder to
 * MusicService.ServiceBinder. On disconnect it sets musicService back to null. Any use of that
 * field must therefore allow for null before connection and after a disconnect.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

class GameServiceConnection implements ServiceConnection {
    final CopterGameActivity activity;

    GameServiceConnection(CopterGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.e("dsfsdflsksdf", "Scon onServiceConnected is called ");
        MusicService.ServiceBinder binder = (MusicService.ServiceBinder) iBinder;
        activity.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.musicService = null;
    }
}
