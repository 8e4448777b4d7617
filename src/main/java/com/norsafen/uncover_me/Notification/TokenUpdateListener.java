package com.norsafen.uncover_me.Notification;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

class TokenUpdateListener implements OnCompleteListener<DocumentSnapshot> {
    final FirebaseNotificationService service;

    TokenUpdateListener(FirebaseNotificationService firebaseNotificationService) {
        this.service = firebaseNotificationService;
    }

    /**
     * Only success is logged and the document is not read. A failed task is logged by
     * TokenErrorLogger instead.
     */
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            Log.e("skdjfsdfdf", "device token updated successfully");
        }
    }
}
