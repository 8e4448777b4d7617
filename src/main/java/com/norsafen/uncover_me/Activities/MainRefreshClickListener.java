/*
 * Click handler whose only action is to call MainActivity.startImageCrop when its view is tapped.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startImageCrop();
    }
}
