/*
 * Routes the start button by the screen's selectedMode. Any value below 3 runs
 * startSelectedAction, 3 opens level setup, 4 opens the purchase screen, and any value above 4
 * does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class StartChatClickListener implements View.OnClickListener{
    final MeetNewStrangers activity;
    StartChatClickListener(MeetNewStrangers activity){
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        if (activity.selectedMode < 3) {
            activity.startSelectedAction();
        } else if (activity.selectedMode == 3) {
            ActivityNavigator.startLevelSetUp(activity);
        } else if (activity.selectedMode == 4) {
            ActivityNavigator.startPurchaseScreen(activity);
        }
    }
}
