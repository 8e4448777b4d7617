package com.norsafen.uncover_me.GamesPackage.CopterGame;

/**
 * Restores the static powerLevel from the value kept in savedPowerLevel.
 */
class CopyScoreRunnable implements Runnable {
    final CopterView game;

    CopyScoreRunnable(CopterView copterView) {
        this.game = copterView;
    }

    @Override
    public void run() {
        CopterView.powerLevel = this.game.savedPowerLevel;
    }
}
