/*
 * Timer task that, while the game is running, adds powerLevel / 2 + 1 to the shared score on each
 * tick; for example, power 5 adds 3.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import java.util.TimerTask;

class ScoreTimerTask extends TimerTask {
    final CopterView game;

    ScoreTimerTask(CopterView copterView) {
        game = copterView;
    }

    @Override
    public void run() {
        if (CopterGameConfig.running) {
            game.score = (CopterView.score + (CopterView.powerLevel / 2 + 1));
        }
    }
}
