/*
 * Opens the throw-dart game through ActivityNavigator only when GameListActivity is not in
 * direct-dual mode; in that mode the tap does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class GameListStartClickListener implements View.OnClickListener {
    final GameListActivity activity;

    GameListStartClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.isDirectDual)
        {
            ActivityNavigator.startThrowDartGame(activity);
        }
    }
}
