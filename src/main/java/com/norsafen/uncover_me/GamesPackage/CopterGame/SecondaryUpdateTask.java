/*
 * Timer task that calls a CopterView's spawnExtraItems on each tick, but only while
 * CopterGameConfig.running is set.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import java.util.TimerTask;

class SecondaryUpdateTask extends TimerTask {
    final CopterView game;

    SecondaryUpdateTask(CopterView copterView) {
        this.game = copterView;
    }

    @Override
    public void run() {
        if (CopterGameConfig.running) {
            this.game.spawnExtraItems();
        }
    }
}
