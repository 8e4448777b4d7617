package com.norsafen.uncover_me.Activities;

import android.support.v7.app.m;
import android.view.View;

class MainTimeDialogClickListener implements View.OnClickListener {

    final MainActivity activity;
    final m dialog;

    MainTimeDialogClickListener(MainActivity activity, m dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.userSession.setLevelSetUpDialog(System.currentTimeMillis());
        dialog.dismiss();
    }
}
