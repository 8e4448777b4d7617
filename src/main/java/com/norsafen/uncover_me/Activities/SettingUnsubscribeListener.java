/*
 * Logs an unsubscribed line when a topic unsubscribe task from SettingActivity completes, for a
 * failed task as well as a successful one, since the result is not checked.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SettingUnsubscribeListener implements OnCompleteListener<Void> {
    final SettingActivity settingActivity;

    SettingUnsubscribeListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Log.e("kjdfsf", "unsubscribed successfully");
    }
}
