/*
 * Click handler for one board cell. Each instance keeps a single cell index. On a tap it asks the
 * activity to play that cell when isMyTurn is true; otherwise it shows a toast that names the
 * other player.
 */
package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.view.View;

import app.common.AppHelper;

class CellClickListener implements View.OnClickListener {
    final TicTacToeGameActivity gameActivity;
    final int cellIndex;

    CellClickListener(TicTacToeGameActivity gameActivity, int cellIndex) {
        this.gameActivity = gameActivity;
        this.cellIndex = cellIndex;
    }

    @Override
    public void onClick(View v) {
        if (gameActivity.isMyTurn) {
            gameActivity.makeMove(cellIndex);
        } else {
            AppHelper.showToast(gameActivity, gameActivity.otherUserName + "'s turn", false);
        }
    }
}
