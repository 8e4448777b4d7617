package com.norsafen.uncover_me.GamesPackage.DartGameMusic;

/**
 * The type DartMusicService stores through setCallback. It declares no methods.
 */
public interface MusicCallback {
}
