/*
 * Marker interface with no methods; MusicService stores one through setPlaybackListener and never
 * calls into it.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

public interface PlaybackListener
{
    }
