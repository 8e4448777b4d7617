/*
 * Redraws the game view only while both CopterGameConfig.running and the activity's timerRunning
 * are true; otherwise the posted tick does nothing.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

class PostInvalidateRunnable implements Runnable {
    final GameTimerTask task;
    PostInvalidateRunnable(GameTimerTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        if (CopterGameConfig.running && task.activity.timerRunning) {
            task.activity.gameView.invalidate();
        }
    }
}
