/*
 * On click it closes the dialog first, then shows the activity's loading state and asks it to mute
 * notifications, in that order.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageDismissClickListener implements View.OnClickListener {
    final MessageTextActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    MessageDismissClickListener(MessageTextActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.showLoading();
        activity.muteNotifications();
    }
}
