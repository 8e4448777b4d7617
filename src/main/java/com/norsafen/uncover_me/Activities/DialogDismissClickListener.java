/*
 * Click handler for MessageTextActivity that closes the AlertDialog it was built with; the
 * activity reference is stored, but onClick reads only the dialog.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final MessageTextActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    DialogDismissClickListener(MessageTextActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
