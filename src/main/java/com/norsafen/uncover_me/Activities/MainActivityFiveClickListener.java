package com.norsafen.uncover_me.Activities;

import android.view.View;

/**
 * Asks the main activity to set a star rating of 5 on click.
 */
class MainActivityFiveClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainActivityFiveClickListener(MainActivity activity){
        this.activity = activity;
    }
@Override
    public void onClick(View v) {
        activity.setStarRating(5);
    }
}
