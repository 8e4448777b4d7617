/*
 * Click handler whose only action is to call MainActivity.shareApp when its view is tapped.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MainOpenClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainOpenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareApp();
    }
}
