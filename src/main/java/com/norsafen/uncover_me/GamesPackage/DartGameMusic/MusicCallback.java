package com.norsafen.uncover_me.GamesPackage.DartGameMusic;

/**
 * The type DartMusicService stores through setCallback.
 */
public interface MusicCallback {
    void musicUpdate();
}
