package com.norsafen.uncover_me.Activities;

import android.support.v7.app.m;
import android.view.View;

class VideoAdsDialogClickListener implements View.OnClickListener {

    final MessageTextActivity activity;
    final m dialog;

    VideoAdsDialogClickListener(MessageTextActivity activity, m dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.showVideoAds();
        dialog.dismiss();
    }
}
