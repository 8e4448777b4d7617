/*
 * Save handler for a dialog in AddQuestionsActivity that edits one answer option of a question.
 * index selects the option, 1 to 4 for A to D. The new text is read from the activity's shared
 * optionEditText. On save, the model is put back at position in questionModels and only that row
 * is redrawn before the dialog closes.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;

class SaveOptionClickListener implements View.OnClickListener {
    final AddQuestionsActivity activity;
    final int index;
    final AddQuestionModel model;
    final int position;
    final android.support.v7.app.AlertDialog dialog;

    SaveOptionClickListener(AddQuestionsActivity activity, int index, AddQuestionModel model, int position, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.index = index;
        this.model = model;
        this.position = position;
        this.dialog = dialog;


    }

    @Override
    public void onClick(View view) {
        // Empty text shows an error on the field and leaves both the dialog and the model
        // unchanged.
        if (activity.optionEditText.getText().toString().length() > 0) {
            // An index outside 1 to 4 changes no option but still replaces and redraws the row.
            if (index == 1) {
                model.setOptionAText(activity.optionEditText.getText().toString());

            } else if (index == 2) {
                model.setOptionBText(activity.optionEditText.getText().toString());

            } else if (index == 3) {
                model.setOptionCText(activity.optionEditText.getText().toString());

            } else if (index == 4) {
                model.setOptionDText(activity.optionEditText.getText().toString());

            }
            // Removing and re-adding at the same position keeps list order. position must be a
            // valid index, or remove throws.
            activity.questionModels.remove(position);
            activity.questionModels.add(position, model);

            activity.adapter.notifyItemChanged(position);
            dialog.dismiss();
        } else {

            activity.optionEditText.setError("Type something before save");
        }
    }
}
