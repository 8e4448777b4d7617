/*
 * Confirms blocking from a dialog: it closes the dialog first, then shows the message screen's
 * loading state, then calls blockCurrentUser, so the loading state is already visible while the
 * block runs.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageDialogFirstClickListener implements View.OnClickListener{
    final android.support.v7.app.AlertDialog dialog;
    final MessageTextActivity messageActivity;
    MessageDialogFirstClickListener(MessageTextActivity activity,
                      android.support.v7.app.AlertDialog dialog){
        this.messageActivity = activity;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        messageActivity.showLoading();
        messageActivity.blockCurrentUser();
    }
}
