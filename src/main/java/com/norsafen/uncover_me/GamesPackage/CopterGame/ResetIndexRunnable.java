/*
 * Runnable that resets a CopterView's shieldType to -1 each time it runs.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

class ResetIndexRunnable implements Runnable {
    final CopterView game;

    ResetIndexRunnable(CopterView copterView) {
        this.game = copterView;
    }

    @Override
    public void run() {
        this.game.shieldType = -1;
    }
}
