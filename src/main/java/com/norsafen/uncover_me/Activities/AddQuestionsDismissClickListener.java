/*
 * Closes the given AlertDialog when its button is tapped, without saving anything or touching the
 * AddQuestionsActivity it also holds.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

class AddQuestionsDismissClickListener implements View.OnClickListener {
    final AddQuestionsActivity activity;
    final AlertDialog dialog;

    AddQuestionsDismissClickListener(AddQuestionsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
