/*
 * Sets the copter sprite size and the shared static bottom bar height through GameUtils.scale,
 * while the gun offset and width stay unscaled fixed numbers.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

class GameSetupRunnable implements Runnable {
    final CopterView game;

    GameSetupRunnable(CopterView copterView) {
        game = copterView;
    }

    @Override
    public void run() {
        game.copterWidth = GameUtils.scale(32);
        game.copterHeight = GameUtils.scale(32);
        CopterView.bottomBarHeight = GameUtils.scale(72);
        game.gunOffsetY = 10;
        game.gunWidth = 14;
    }
}
