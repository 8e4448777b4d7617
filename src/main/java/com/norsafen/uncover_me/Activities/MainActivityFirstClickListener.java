/*
 * Click handler for the main screen that opens the level setup screen through ActivityNavigator,
 * passing the main activity it holds.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class MainActivityFirstClickListener implements View.OnClickListener{
    final MainActivity activity;
    MainActivityFirstClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        ActivityNavigator.startLevelSetUp(activity);
    }
}
