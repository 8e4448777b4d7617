/*
 * Passes -50 to userSession.updateRatingCounter, then closes the dialog it was built with; the
 * change is made before the dialog is dismissed.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

class MainDeductCoinsClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final AlertDialog dialog;

    MainDeductCoinsClickListener(MainActivity mainActivity, AlertDialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        mainActivity.userSession.updateRatingCounter(-50);
        dialog.dismiss();
    }
}
