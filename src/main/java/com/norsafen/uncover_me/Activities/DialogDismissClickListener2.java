/*
 * Click handler that closes the dialog it was built with and makes no other change to the activity
 * or session.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener2 implements View.OnClickListener {

    final MessageTextActivity activity;
    final AlertDialog dialog;

    DialogDismissClickListener2(MessageTextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
