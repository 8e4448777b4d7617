package com.norsafen.uncover_me.Activities;

import android.view.View;

/**
 * Forwards every click to the activity's startImageCrop and keeps no state of its own.
 */
class CropImageClickListener implements View.OnClickListener {
   final  MainActivity activity;

    CropImageClickListener(MainActivity cropImageActivity) {
        this.activity=cropImageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startImageCrop();
    }
}
