/*
 * Click handler that dismisses the dialog and then finishes AddQuestionsActivity, closing the
 * screen it was shown over.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class AddQuestionsDismissFinishClick implements View.OnClickListener {
    final AddQuestionsActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    AddQuestionsDismissFinishClick(AddQuestionsActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish() so it is not left attached to a finishing
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
