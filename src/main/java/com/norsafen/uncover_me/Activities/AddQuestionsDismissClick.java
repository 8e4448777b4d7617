/*
 * Click handler that only closes the given AlertDialog. The stored AddQuestionsActivity reference
 * is not used by onClick.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class AddQuestionsDismissClick implements View.OnClickListener {
    final AddQuestionsActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    AddQuestionsDismissClick(AddQuestionsActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
