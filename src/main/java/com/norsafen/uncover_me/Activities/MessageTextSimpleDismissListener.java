/*
 * Click handler that dismisses the given alert dialog and nothing more. It behaves like
 * MessageDialogDismissListener and leaves the activity untouched.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextSimpleDismissListener implements View.OnClickListener {
    final MessageTextActivity activity;
    final android.support.v7.app.AlertDialog simpleAlertDialog;

    MessageTextSimpleDismissListener(MessageTextActivity messageTextActivity, android.support.v7.app.AlertDialog simpleAlertDialog) {
            this.activity=messageTextActivity;
            this.simpleAlertDialog=simpleAlertDialog;
    }

    @Override
    public void onClick(View v) {
        simpleAlertDialog.dismiss();
    }

}
