/*
 * Forwards a back-button tap to GameListActivity.onBackPressed, so it behaves like the system back
 * key.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class GameListBackClickListener implements View.OnClickListener {
    final GameListActivity activity;

    GameListBackClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
