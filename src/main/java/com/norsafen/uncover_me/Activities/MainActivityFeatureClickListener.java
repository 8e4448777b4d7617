/*
 * Click handler that opens the meet-new-strangers screen through ActivityNavigator. It holds only
 * the MainActivity it needs as the launch context.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class MainActivityFeatureClickListener implements View.OnClickListener{

   final  MainActivity activity;

    MainActivityFeatureClickListener(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startMeetNewStrangers(activity);
    }

}
