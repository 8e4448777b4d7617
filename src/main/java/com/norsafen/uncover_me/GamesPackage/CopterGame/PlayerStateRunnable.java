/*
 * Wraps a single reset of the copter view's power state in a Runnable, so any code that takes a
 * Runnable can run it.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

class PlayerStateRunnable implements Runnable {
    final CopterView game;

    PlayerStateRunnable(CopterView copterView) {
        game = copterView;
    }

    /**
     * Each run puts previousPower back to 8.
     */
    @Override
    public void run() {
        game.previousPower = 8;
    }
}
