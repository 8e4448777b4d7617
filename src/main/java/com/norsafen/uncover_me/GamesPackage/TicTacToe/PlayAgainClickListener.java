package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.view.View;

/**
 * "Play again" in the result dialog and the board's replay icon. Writes next_move -1, which GameStateListener turns into
 * resetRound() on both devices.
 */
class PlayAgainClickListener implements View.OnClickListener {
    final TicTacToeGameActivity gameActivity;

    PlayAgainClickListener(TicTacToeGameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    @Override
    public void onClick(View v) {
        gameActivity.makeMove(-1);
    }
}
