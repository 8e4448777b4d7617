/*
 * Click handler that passes any tap on its view to the game activity's handleBackPress, whichever
 * view was tapped.
 */
package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.view.View;

class BoardResetClickListener implements View.OnClickListener {
    final TicTacToeGameActivity activity;

    BoardResetClickListener(TicTacToeGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackPress();
    }
}
