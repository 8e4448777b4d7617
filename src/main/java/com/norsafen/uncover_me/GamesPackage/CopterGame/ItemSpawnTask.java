/*
 * Timer task that, while CopterGameConfig.running is set, adds one floating Obstacle to a
 * CopterView on each tick, alternating between item 1 and item 2 by flipping pauseFlag after every
 * spawn. Ticks while the game is not running spawn nothing and leave the alternation where it was.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import java.util.TimerTask;

class ItemSpawnTask extends TimerTask {
    final CopterView game;

    ItemSpawnTask(CopterView copterView) {
        this.game = copterView;
    }

    @Override
    public void run() {
        if (CopterGameConfig.running) {
            if (this.game.pauseFlag) {
                this.game.floatingItems.add(new Obstacle(this.game.getContext(), CopterGameConfig.tier1ItemDrawables.get(Integer.valueOf(1)).intValue(), 1, false, this.game.gameLoop));
            } else {
                this.game.floatingItems.add(new Obstacle(this.game.getContext(), CopterGameConfig.tier1ItemDrawables.get(Integer.valueOf(2)).intValue(), 2, false, this.game.gameLoop));
            }
            this.game.pauseFlag = !this.game.pauseFlag;
        }
    }
}
