/*
 * Final step of muting a chat. After the merge write to the user document succeeds, it shows a
 * toast naming MessageTextActivity.chatUserName, using the owning listener's activity. A failed
 * write shows nothing.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;

class MuteNotificationCompleteListener implements OnCompleteListener<Void> {
    final MuteNotificationUpdateListener source;

    MuteNotificationCompleteListener(MuteNotificationUpdateListener muteNotificationUpdateListener) {
        this.source=muteNotificationUpdateListener;
    }

    @Override
    public void onComplete(Task<Void> updateTask) {
        if (updateTask.isSuccessful()){
            AppHelper.showToast(source.activity, "Notification muted for "+MessageTextActivity.chatUserName,false);
        }
    }
}
