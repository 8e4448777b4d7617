/*
 * Click listener that closes the given AlertDialog of UserSolveQnAActivity when its view is
 * tapped, and changes no activity state.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final UserSolveQnAActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    DismissDialogClickListener(UserSolveQnAActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        dialog.dismiss();

    }
}
