/*
 * Click handler for a MainActivity dialog: it dismisses the dialog first, then starts the video ad
 * and fetches the user's currency, in that order.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MainAdClickListener implements View.OnClickListener{
    final MainActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    MainAdClickListener(MainActivity activity,android.support.v7.app.AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.showVideoAds();
        activity.fetchCurrency();
    }
}
