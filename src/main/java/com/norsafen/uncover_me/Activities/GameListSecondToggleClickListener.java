/*
 * Starts a tic-tac-toe match from GameListActivity. isDirectDual is read at tap time: in
 * direct-dual mode it sends an invite, otherwise a request.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class GameListSecondToggleClickListener implements View.OnClickListener {
    final GameListActivity activity;

    GameListSecondToggleClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isDirectDual) {
            activity.sendTicTacToeInvite();
        }
        else
        {
            activity.sendTicTacToeRequest();
        }
    }
}
