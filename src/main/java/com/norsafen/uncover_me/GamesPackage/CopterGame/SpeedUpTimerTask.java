/*
 * Timer task that raises the copter game's difficulty while it runs: a tick can bump powerLevel,
 * copy spawnStep × 1000 into the main spawn period and delay, and then grow spawnStep.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.util.Log;

import java.util.TimerTask;

class SpeedUpTimerTask extends TimerTask {
    final CopterView game;

    SpeedUpTimerTask(CopterView copterView) {
        game = copterView;
    }

    @Override
    public void run() {
        if (CopterGameConfig.running) {
            // Raise the power level by 2 until it reaches 10, then by 1 each time the counter runs out
            Log.e("sdjfskfsfsf","increasing the game speed "+game.powerLevel);

            if (game.powerLevel < 10) {
                game.powerLevel += 2;
                game.mainSpawnPeriod = (game.spawnStep) * 1000;
                game.spawnStep *= 2;
                game.mainSpawnDelay = game.mainSpawnPeriod;
            } else {
                // Above 10, spawnCounter spaces out the increases: going from 10 to 11 sets it to
                // 11 / 2 = 5, so the next five ticks only count it down before the next bump.
                if (game.spawnCounter == 0) {
                    game.powerLevel++;
                    game.mainSpawnPeriod = (game.spawnStep) * 1000;
                    game.spawnStep *= 4;
                    game.mainSpawnDelay = game.mainSpawnPeriod;
                    game.spawnCounter = game.powerLevel / 2;
                } else {
                    game.spawnCounter--;
                }
            }
        }
    }
}
