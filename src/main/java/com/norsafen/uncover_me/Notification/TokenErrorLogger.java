package com.norsafen.uncover_me.Notification;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed write of the token to the user's document after a token refresh; nothing retries.
 */
class TokenErrorLogger implements OnFailureListener {
    final FirebaseNotificationService service;

    TokenErrorLogger(FirebaseNotificationService firebaseNotificationService) {
        this.service = firebaseNotificationService;
    }

    public void onFailure(Exception exception) {
                Log.e("sfsfsfssdf", "this is error " + exception.getMessage());

    }
}
