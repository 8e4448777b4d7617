package com.norsafen.uncover_me.Activities;

import android.net.Uri;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * After an image upload, asks Storage for the uploaded file's download URL. A failed upload passes
 * its exception on.
 */
class DownloadUrlContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    final MessageTextActivity activity;
    final StorageReference reference;

    DownloadUrlContinuation(MessageTextActivity activity, StorageReference reference) {
        this.activity = activity;
        this.reference = reference;
    }

    @Override
    public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return reference.getDownloadUrl();
    }
}
