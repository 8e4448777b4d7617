/*
 * Save handler for a dialog that edits a descriptive answer. It validates the EditText, writes the
 * text into the model, replaces the activity's list entry at position, refreshes that adapter row
 * and closes the dialog.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;
import android.widget.EditText;

import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;

class AddQuestionsSaveDescriptiveClick implements View.OnClickListener {
    final AddQuestionsActivity activity;
    final EditText text;
    final AddQuestionModel model;
    final int position;
    final android.support.v7.app.AlertDialog dialog;
    AddQuestionsSaveDescriptiveClick(AddQuestionsActivity activity, EditText text, AddQuestionModel model, int position, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.model = model;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Empty input sets an error on the field and keeps the dialog open. Nothing is saved.
        if (text.getText().toString().length() > 0) {
            model.setDescriptiveAns(text.getText().toString());
            // Removing and re-adding at the same index swaps in the model and keeps the list's
            // size and order. position must be a valid index, or remove throws.
            activity.questionModels.remove(position);
            activity.questionModels.add(position, model);
            activity.adapter.notifyItemChanged(position);
            dialog.dismiss();
        }else {
            text.setError("Type something before save");
        }
    }
}
