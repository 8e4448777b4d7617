/*
 * Success callback for a Firebase Storage upload. It passes the path given at construction to
 * MessageTextActivity.sendAudioMessage, so the audio message is sent only after the upload
 * succeeds.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

class UploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final MessageTextActivity activity;
    final String path;
    UploadSuccessListener(MessageTextActivity activity,String path){
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        activity.sendAudioMessage(path);
    }
}
