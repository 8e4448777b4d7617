package com.norsafen.uncover_me.Activities;

import android.support.v7.app.m;
import android.view.View;

class MainDismissClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final m dialog;

    MainDismissClickListener(MainActivity mainActivity, m dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog without changing the rating counter, unlike the other rating-dialog
     * buttons.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
