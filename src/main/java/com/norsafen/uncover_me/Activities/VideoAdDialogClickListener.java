/*
 * Click listener that sets MeetNewStrangers' reward amount to 2 before starting its video ads, so
 * the value is in place when showVideoAds runs, and then closes the dialog.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class VideoAdDialogClickListener implements View.OnClickListener {

    final MeetNewStrangers strangers;
    final android.support.v7.app.AlertDialog dialog;

    VideoAdDialogClickListener(MeetNewStrangers strangers, android.support.v7.app.AlertDialog dialog){
        this.strangers = strangers;
        this.dialog = dialog;


    }

    @Override
    public void onClick(View view) {

        strangers.rewardAmount = 2;
        strangers.showVideoAds();
        dialog.dismiss();



    }
}
