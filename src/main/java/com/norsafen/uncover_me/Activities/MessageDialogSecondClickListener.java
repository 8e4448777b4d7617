/*
 * Confirms clearing from a dialog: it dismisses the dialog, shows the message screen's loading
 * indicator, then calls clearConversation, so loading is visible before that work starts.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageDialogSecondClickListener implements View.OnClickListener{
    final android.support.v7.app.AlertDialog dialog;
    final MessageTextActivity messageActivity;
    MessageDialogSecondClickListener(MessageTextActivity activity,
        android.support.v7.app.AlertDialog dialog){
        this.messageActivity = activity;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        messageActivity.showLoading();
        messageActivity.clearConversation();
    }
}
