package com.norsafen.uncover_me.Activities;

import android.support.v7.app.m;
import android.view.View;

class AddQuestionsDismissClickListener implements View.OnClickListener {
    final AddQuestionsActivity activity;
    final m dialog;

    AddQuestionsDismissClickListener(AddQuestionsActivity activity, m dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Only closes the dialog. No activity state is changed.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
