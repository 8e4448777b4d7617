/*
 * Runnable that sets a CopterView's magnetActive flag back to false each time it runs.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

class ClearFlagRunnable implements Runnable {
    final CopterView game;

    ClearFlagRunnable(CopterView copterView) {
        this.game = copterView;
    }

    @Override
    public void run() {
        this.game.magnetActive = false;
    }
}
