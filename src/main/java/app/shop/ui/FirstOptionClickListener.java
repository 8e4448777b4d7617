/*
 * Handles a tap on option A's row by passing its position and index 1 to AddQuestionsActivity.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;
import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;

class FirstOptionClickListener implements View.OnClickListener {
    final AddQuestionViewHolder holder;
    /**
     * This is the model given at bind time; its option A text is read when the tap happens, not
     * when the listener is built.
     */
    final AddQuestionModel model;
    final Activity activity;
    final int position;

    FirstOptionClickListener(AddQuestionViewHolder questionViewHolder, AddQuestionModel addQuestionModel, Activity activity, int i) {
        this.holder = questionViewHolder;
        this.model = addQuestionModel;
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // An option with text is selected, an empty one is opened for editing
        if (this.model.getOptionAText().trim().length() > 0) {
            // Whitespace-only text counts as empty and opens the editor; either way, a host other
            // than AddQuestionsActivity ignores the tap.
            if (this.activity instanceof AddQuestionsActivity) {
                ((AddQuestionsActivity) this.activity).selectOption(this.position, 1);
            }
        } else if (this.activity instanceof AddQuestionsActivity) {
            ((AddQuestionsActivity) this.activity).editOption(this.position, 1);
        }
    }
}
