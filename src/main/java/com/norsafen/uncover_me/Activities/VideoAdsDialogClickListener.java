/*
 * Handles a click by asking the given MessageTextActivity to show video ads, then dismissing the
 * given alert dialog.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

class VideoAdsDialogClickListener implements View.OnClickListener {

    final MessageTextActivity activity;
    final AlertDialog dialog;

    VideoAdsDialogClickListener(MessageTextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed only after showVideoAds returns; if that call throws, the dialog
        // stays open.
        activity.showVideoAds();
        dialog.dismiss();
    }
}
