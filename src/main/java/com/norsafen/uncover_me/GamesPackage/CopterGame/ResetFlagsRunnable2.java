package com.norsafen.uncover_me.GamesPackage.CopterGame;

class ResetFlagsRunnable2 implements Runnable {
    final CopterView game;

    ResetFlagsRunnable2(CopterView copterView) {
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
