/*
 * Slides the other user's info view in on MessageTextActivity when tapped, using the activity's
 * slideInView helper.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextRefreshClickListener implements View.OnClickListener {
    final MessageTextActivity activity;

    MessageTextRefreshClickListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slideInView(activity.otherUserInfoView);
    }
}
