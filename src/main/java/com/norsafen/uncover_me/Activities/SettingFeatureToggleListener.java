/*
 * Stores the general notification switch through setNotificationEnabled and shows Enabled or
 * Disabled in notificationStatusView, the same pattern the game, adult and online switches use.
 */
package com.norsafen.uncover_me.Activities;

import android.widget.CompoundButton;

class SettingFeatureToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    SettingFeatureToggleListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        settingActivity.preferences.setNotificationEnabled(isChecked);

        if (isChecked) {
            settingActivity.notificationStatusView.setText("Enabled");
        } else {
            settingActivity.notificationStatusView.setText("Disabled");
        }
    }
}
