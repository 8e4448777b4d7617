/*
 * Submits the feedback typed into the dialog's EditText once it has more than four non-blank
 * characters. It then changes the rating counter according to the star rating and closes the
 * dialog. Shorter input keeps the dialog open and shows a toast.
 */
package com.norsafen.uncover_me.Activities;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.common.AppHelper;

class MainFeedbackClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final EditText input;
    final Activity activity;
    final AlertDialog dialog;

    MainFeedbackClickListener(MainActivity mainActivity, EditText input, Activity activity, AlertDialog dialog) {
        this.mainActivity = mainActivity;
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Length is measured after trim: "  good " counts as 4 and is rejected, while accepted
        // text is submitted untrimmed.
        if(input.getText().toString().trim().length()>4)
        {
            mainActivity.submitFeedback(input.getText().toString());
            // A rating of 4 or more opens the Play Store listing and lowers the counter by 999999999.
            // Lower ratings lower it by 200.
            if(mainActivity.starRating>=4)
            {
                MainActivity.openPlayStoreListing(activity);
                mainActivity.userSession.updateRatingCounter(-999999999);
            }
            else
            {
                mainActivity.userSession.updateRatingCounter(-200);
            }
            dialog.dismiss();
        }
        else
        {
            AppHelper.showToast(mainActivity,"Please provide your suggestion before submit.",false);
        }
    }
}
