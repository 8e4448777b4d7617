/*
 * Click handler for the main screen that opens the purchase screen through ActivityNavigator,
 * passing the main activity it holds.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class MainActivityFourthClickListener implements View.OnClickListener{
    final MainActivity activity;
    MainActivityFourthClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        ActivityNavigator.startPurchaseScreen(activity);
    }
}
