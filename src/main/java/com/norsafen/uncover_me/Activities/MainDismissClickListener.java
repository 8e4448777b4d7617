/*
 * Closes the AlertDialog it was given when tapped; the MainActivity reference is kept but not
 * used, and no rating or feedback is recorded.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

class MainDismissClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AlertDialog dialog;

    MainDismissClickListener(MainActivity mainActivity, AlertDialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
