/*
 * Click handler for the main screen that opens the meet-new-strangers screen through
 * ActivityNavigator, passing the main activity it holds.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class MainActivitySecondClickListener implements View.OnClickListener{
    final MainActivity activity;
    MainActivitySecondClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        ActivityNavigator.startMeetNewStrangers(activity);
    }
}
