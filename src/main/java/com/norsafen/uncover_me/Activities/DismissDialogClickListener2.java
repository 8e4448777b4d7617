/*
 * Closes the given dialog when the attached view is clicked, leaving the strangers screen as it
 * is.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final MeetNewStrangers strangers;
    final android.support.v7.app.AlertDialog dialog;
    DismissDialogClickListener2(MeetNewStrangers strangers, android.support.v7.app.AlertDialog dialog) {
        this.strangers = strangers;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
