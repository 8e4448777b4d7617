package com.norsafen.uncover_me.Activities;

import android.view.View;

/**
 * Unlike the camera and gallery buttons, recording checks no friendship status, only storage
 * permission.
 */
class AudioClickListener implements View.OnClickListener {
    final MessageTextActivity activity;
    AudioClickListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //before using performing some action like select image or video, make sure he has given storage permission for that
        activity.pendingMediaType = "audio";
        // Without permission, permissions are requested and pendingMediaType stays "audio".
        if (activity.hasStoragePermissions()) {
            activity.prepareAudioRecording();
        } else {
            activity.checkAndRequestPermissions();
        }
    }
}
