/*
 * Click handler that asks MainActivity to show its rate-us dialog, passing the activity itself as
 * the argument.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MainCheckClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainCheckClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRateUsDialog(activity);
    }
}
