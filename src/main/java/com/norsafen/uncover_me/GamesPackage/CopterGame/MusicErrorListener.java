/*
 * Forwards MediaPlayer errors to MusicService.onError, passing the service's static player rather
 * than the reporting player, and returns true so the error counts as handled.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.media.MediaPlayer;

class MusicErrorListener implements MediaPlayer.OnErrorListener {

    final MusicService service;

    MusicErrorListener(MusicService service)
    {
        this.service = service;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        service.onError(MusicService.player, what, extra);
        return true;
    }
}
