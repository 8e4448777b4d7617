/*
 * Click handler for a dialog button in AddQuestionsActivity that only dismisses the dialog. The
 * activity reference is stored, but onClick does not use it.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class AddQuestionsCancelClick implements View.OnClickListener {
    final AddQuestionsActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    AddQuestionsCancelClick(AddQuestionsActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
