/*
 * Handles the submit button of the star-rating dialog. With at least one star selected it opens
 * the feedback dialog and then closes this one. With zero stars it shows a toast and leaves the
 * dialog open.
 */
package com.norsafen.uncover_me.Activities;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;

import app.common.AppHelper;

class MainSubmitClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final Activity activity;
    final AlertDialog dialog;

    MainSubmitClickListener(MainActivity mainActivity, Activity activity, AlertDialog dialog) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(mainActivity.starRating>0)
        {
            // The feedback dialog is shown before this one is dismissed, using the activity passed
            // in.
            mainActivity.showFeedbackDialog(activity);
            dialog.dismiss();
        }
        else
        {
            AppHelper.showToast(mainActivity,"Select stars before submit",false);
        }
    }
}
