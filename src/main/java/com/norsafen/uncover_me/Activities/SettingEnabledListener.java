/*
 * Writes the game notification switch state to SettingActivity's preferences, then shows Enabled
 * or Disabled in the game notification label; no topic subscription happens here.
 */
package com.norsafen.uncover_me.Activities;

import android.widget.CompoundButton;

class SettingEnabledListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    SettingEnabledListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        settingActivity.preferences.setGameNotificationEnabled(isChecked);

        if (isChecked) {
            settingActivity.gameNotificationStatusView.setText("Enabled");
        } else {
            settingActivity.gameNotificationStatusView.setText("Disabled");
        }
    }
}
