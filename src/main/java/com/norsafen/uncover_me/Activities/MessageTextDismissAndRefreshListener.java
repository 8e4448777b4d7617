/*
 * Click handler that first closes its dialog, then shows the activity's loading state and hides
 * the conversation. The dialog is therefore gone before the conversation view changes.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextDismissAndRefreshListener implements View.OnClickListener {
    final MessageTextActivity activity;
    final android.support.v7.app.AlertDialog simpleAlertDialog;

    MessageTextDismissAndRefreshListener(MessageTextActivity messageTextActivity, android.support.v7.app.AlertDialog simpleAlertDialog) {
            this.activity=messageTextActivity;
            this.simpleAlertDialog=simpleAlertDialog;
    }

    @Override
    public void onClick(View v) {
        simpleAlertDialog.dismiss();
        activity.showLoading();
        activity.hideConversation();
    }

}
