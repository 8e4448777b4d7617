/*
 * Whenever the attached view is clicked, opens the friend requests screen through
 * ActivityNavigator, using the main activity as the starting context.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class MainInfoClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startFriendRequests(activity);
    }
}
