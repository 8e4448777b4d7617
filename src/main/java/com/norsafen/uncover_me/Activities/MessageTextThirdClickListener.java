/*
 * Slides otherUserInfoView out through slideOutView when tapped, the same action as
 * MessageTextSecondClickListener.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextThirdClickListener implements View.OnClickListener {
    final MessageTextActivity activity;

    MessageTextThirdClickListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slideOutView(activity.otherUserInfoView);
    }
}
