/*
 * Logs a line once a compressed image upload from MainActivity succeeds. Unlike
 * MainProfilePicUploadListener, it neither stores a picture name nor sends an image update action.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

class MainImageUploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final MainActivity mainActivity;

    MainImageUploadSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        Log.e("kjdhfsjdfsdf", "compressed image uploaded successfully");
    }
}
