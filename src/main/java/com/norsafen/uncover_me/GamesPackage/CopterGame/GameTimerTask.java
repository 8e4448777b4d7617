/*
 * Runs on the Timer's thread and only posts a PostInvalidateRunnable to the activity's handler, so
 * the redraw happens on the handler's thread.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import java.util.TimerTask;

class GameTimerTask extends TimerTask {
    final CopterGameActivity activity;
    GameTimerTask(CopterGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new PostInvalidateRunnable(GameTimerTask.this));
    }
}
