package com.norsafen.uncover_me.Activities;

import android.view.View;

/**
 * Asks the main activity to set a star rating of 4 on click.
 */
class MainActivityFourClickListener  implements View.OnClickListener{
    final  MainActivity activity;
    MainActivityFourClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setStarRating(4);

    }
}
