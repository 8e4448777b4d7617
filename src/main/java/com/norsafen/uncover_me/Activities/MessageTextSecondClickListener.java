/*
 * Slides the other user's info view out on MessageTextActivity when tapped, the same action as
 * MessageTextThirdClickListener.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextSecondClickListener implements View.OnClickListener {
    final MessageTextActivity activity;

    MessageTextSecondClickListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slideOutView(activity.otherUserInfoView);
    }
}
