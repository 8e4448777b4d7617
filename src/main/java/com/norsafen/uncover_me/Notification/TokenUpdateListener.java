/*
 * Completion callback for the token write started in
 * FirebaseNotificationService.updateDeviceToken, attached to the same task before
 * TokenErrorLogger.
 */
package com.norsafen.uncover_me.Notification;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class TokenUpdateListener implements OnCompleteListener<Void> {
    final FirebaseNotificationService service;

    TokenUpdateListener(FirebaseNotificationService firebaseNotificationService) {
        this.service = firebaseNotificationService;
    }

    /**
     * Only success is logged. A failed task is logged by
     * TokenErrorLogger instead.
     */
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("skdjfsdfdf", "device token updated successfully");
        }
    }
}
