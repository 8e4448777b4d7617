package com.norsafen.uncover_me.Activities;

import android.Manifest;
import android.view.View;

/**
 * The Snackbar's ENABLE action: asks again for the storage and audio permissions under the same
 * request code as MessageTextActivity.checkAndRequestPermissions.
 */
class EnablePermissionClickListener implements View.OnClickListener {
    final MessageTextActivity activity;

    EnablePermissionClickListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        activity.requestPermissions(permissions, MessageTextActivity.PERM_REQUEST_CODE_CAMERA_AND_AUDIO);
    }
}
