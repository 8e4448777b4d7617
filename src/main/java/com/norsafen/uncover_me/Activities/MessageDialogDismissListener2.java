/*
 * Dismisses the alert dialog given at construction when the attached view is clicked, leaving the
 * message screen's state as it was.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageDialogDismissListener2 implements View.OnClickListener{
    final android.support.v7.app.AlertDialog dialog;
    final MessageTextActivity messageActivity;
    MessageDialogDismissListener2(MessageTextActivity activity,
                      android.support.v7.app.AlertDialog dialog){
        this.messageActivity = activity;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
    }
}
