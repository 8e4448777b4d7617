/*
 * Click handler that leaves the game by starting the main screen through the shared navigator
 * helper. It uses the host activity given at construction.
 */
package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.app.Activity;
import android.view.View;

import app.common.ActivityNavigator;

class ExitButtonListener implements View.OnClickListener {
    final TicTacToeGameActivity gameActivity;
    final Activity hostActivity;

    ExitButtonListener(TicTacToeGameActivity gameActivity, Activity hostActivity) {
        this.gameActivity = gameActivity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startMainActivity(hostActivity);
    }
}
