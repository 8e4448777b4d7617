/*
 * Click handler that sends MainActivity to the settings screen through ActivityNavigator,
 * whichever view was clicked.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class MainActivityHelperClickListener implements View.OnClickListener{
   final MainActivity activity;

    MainActivityHelperClickListener(MainActivity mainActivity) {
        this.activity =mainActivity;
    }

    @Override
    public void onClick(View v) {

       ActivityNavigator.startSettings(activity);
    }
}
