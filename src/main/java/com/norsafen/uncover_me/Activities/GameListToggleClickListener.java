/*
 * Starts a dart match from GameListActivity. isDirectDual is read at tap time: direct-dual mode
 * sends a dart game invite, otherwise a multiplayer request.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class GameListToggleClickListener implements View.OnClickListener {
    final GameListActivity activity;

    GameListToggleClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isDirectDual) {
            activity.sendDartGameInvite();
        }
        else
        {
            activity.sendDartMultiplayerRequest();
        }
    }
}
