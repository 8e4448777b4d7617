package com.norsafen.uncover_me.Activities;

import android.view.View;

/**
 * Asks the main activity to set a star rating of 1 on click.
 */
class MainActivityOneClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityOneClickListener(MainActivity activity_temp) {
        this.activity = activity_temp;

    }

    @Override
    public void onClick(View view) {
        activity.setStarRating(1);
    }
}
