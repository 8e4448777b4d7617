package com.norsafen.uncover_me.Activities;

import android.view.View;

/**
 * Asks the main activity to set a star rating of 2 on click.
 */
class MainActivityTwoClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainActivityTwoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setStarRating(2);
    }
}
