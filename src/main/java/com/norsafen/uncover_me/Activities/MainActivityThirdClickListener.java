/*
 * Click handler for the main screen that opens the game screen menu through ActivityNavigator,
 * passing the main activity it holds.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class MainActivityThirdClickListener implements View.OnClickListener{
    final MainActivity activity;
    MainActivityThirdClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        ActivityNavigator.startGameScreenMenu(activity);
    }
}
