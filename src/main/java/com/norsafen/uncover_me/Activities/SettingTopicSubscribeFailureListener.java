/*
 * Logs the exception message when a topic subscription from SettingActivity fails; the switch
 * state and the preferences set by the toggle listeners are not reverted.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class SettingTopicSubscribeFailureListener implements OnFailureListener {
    final SettingActivity settingActivity;

    SettingTopicSubscribeFailureListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("fsdkfjsf", " topic is subscribe failed " + e.getMessage());
    }
}
