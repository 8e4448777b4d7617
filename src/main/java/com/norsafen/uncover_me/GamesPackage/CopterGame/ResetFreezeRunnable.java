/*
 * Runnable that, when run, clears two flags on the CopterView it was built with, ending the
 * freeze.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

class ResetFreezeRunnable implements Runnable {
    final CopterView game;

    ResetFreezeRunnable(CopterView copterView) {
        game = copterView;
    }

    /**
     * Both freeze and enemy-follow turn off together.
     */
    @Override
    public void run() {
        game.freezeActive = false;
        game.enemyFollow = false;
    }
}
