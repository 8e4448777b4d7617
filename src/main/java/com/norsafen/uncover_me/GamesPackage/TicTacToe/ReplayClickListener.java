package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.view.View;

/**
 * The board's replay icon. Writes next_move -1, which GameStateListener turns into
 * resetRound() on both devices.
 */
class ReplayClickListener implements View.OnClickListener {
    final TicTacToeGameActivity gameActivity;

    ReplayClickListener(TicTacToeGameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    @Override
    public void onClick(View v) {
        gameActivity.makeMove(-1);
    }
}
