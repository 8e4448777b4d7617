/*
 * Saves the adult notification switch to SettingActivity's preferences and mirrors it in a label:
 * Allowed when checked, Not Allowed otherwise. The preference is set before the label changes.
 */
package com.norsafen.uncover_me.Activities;

import android.widget.CompoundButton;

class SettingAllowedToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    SettingAllowedToggleListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        settingActivity.preferences.setAdultNotificationAllowed(isChecked);

        if (isChecked) {
            settingActivity.adultNotificationStatusView.setText("Allowed");
        } else {
            settingActivity.adultNotificationStatusView.setText("Not Allowed");
        }
    }
}
