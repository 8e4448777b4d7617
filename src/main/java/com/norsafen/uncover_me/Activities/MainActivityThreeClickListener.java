package com.norsafen.uncover_me.Activities;

import android.view.View;

/**
 * Asks the main activity to set a star rating of 3 on click.
 */
class MainActivityThreeClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityThreeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setStarRating(3);
    }
}
