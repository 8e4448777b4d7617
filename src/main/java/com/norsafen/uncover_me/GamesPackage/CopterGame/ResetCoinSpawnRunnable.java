/*
 * Runnable that clears a CopterView's coinSpawnActive flag and sets its coinSpawnCounter to zero
 * together.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

class ResetCoinSpawnRunnable implements Runnable {
    final CopterView game;

    ResetCoinSpawnRunnable(CopterView copterView) {
        this.game = copterView;
    }

    @Override
    public void run() {
        this.game.coinSpawnActive = false;
        this.game.coinSpawnCounter = 0;
    }
}
