/*
 * Forwards each MediaPlayer error to the service's onError, passing the static mainPlayer rather
 * than the failing player, and returns true to mark it handled.
 */
package com.norsafen.uncover_me.GamesPackage.DartGameMusic;

import android.media.MediaPlayer;

class MusicErrorListener implements MediaPlayer.OnErrorListener {
    final DartMusicService service;

    MusicErrorListener(DartMusicService service) {
        this.service = service;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        service.onError(DartMusicService.mainPlayer, i, i1);
        return true;
    }
}
