/*
 * Saves whether the user shows as online through setOnlineStatus and shows Online or Offline in
 * userStatusView; checking the switch stores true and unchecking stores false.
 */
package com.norsafen.uncover_me.Activities;

import android.widget.CompoundButton;

class SettingOnlineToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    SettingOnlineToggleListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        settingActivity.preferences.setOnlineStatus(isChecked);

        if (isChecked) {
            settingActivity.userStatusView.setText("Online");
        } else {
            settingActivity.userStatusView.setText("Offline");
        }
    }
}
