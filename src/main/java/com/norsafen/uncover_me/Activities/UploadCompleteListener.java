/*
 * Completion callback for a Firebase Storage upload in MessageTextActivity. It logs a line only
 * when the upload succeeded; a failed upload produces nothing here.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

class UploadCompleteListener implements OnCompleteListener<UploadTask.TaskSnapshot> {
    final MessageTextActivity activity;

    UploadCompleteListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
        if (task.isSuccessful()) {
            Log.e("sdfdskfdsf", "complete success");
        }

    }
}
