/*
 * Timer task that calls a CopterView's spawnObjects on each tick and skips the tick while
 * CopterGameConfig.running is false.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import java.util.TimerTask;

class UpdateTask extends TimerTask {
    final CopterView game;

    UpdateTask(CopterView copterView) {
        this.game = copterView;
    }

    @Override
    public void run() {
        if (CopterGameConfig.running) {
            this.game.spawnObjects();
        }
    }
}
