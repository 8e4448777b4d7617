/*
 * Logs a subscribed line when a topic subscription task from SettingActivity completes. It does
 * not check isSuccessful, so the line is also written for a failed task.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SettingSubscribeSuccessListener implements OnCompleteListener<Void> {
    final SettingActivity settingActivity;

    SettingSubscribeSuccessListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.e("kjdfsf", "subscribed successfully");
    }
}
