package com.norsafen.uncover_me.Activities;

import android.view.View;

/**
 * Forwards every click to the activity's onCropImageClick and keeps no state of its own.
 */
class CropImageClickListener implements View.OnClickListener {
   final  CropImageActivity activity;

    CropImageClickListener(CropImageActivity cropImageActivity) {
        this.activity=cropImageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onCropImageClick();
    }
}
