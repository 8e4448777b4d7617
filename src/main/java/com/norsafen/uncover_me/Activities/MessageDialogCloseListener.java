/*
 * Closes the dialog it was built with when the attached view is clicked, with no other effect on
 * the message screen.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageDialogCloseListener implements View.OnClickListener{
    final MessageTextActivity messageActivity;
    final android.support.v7.app.AlertDialog dialog;
    MessageDialogCloseListener(MessageTextActivity activity,
        android.support.v7.app.AlertDialog dialog){
        this.messageActivity = activity;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
