/*
 * Sends a tap on the settings back button to SettingActivity.onBackPressed, the same as pressing
 * system back.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
