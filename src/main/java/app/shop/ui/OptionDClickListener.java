/*
 * Tap handler for option 4 of one question row. It picks between two actions in
 * AddQuestionsActivity by the option's current text.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;
import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;

class OptionDClickListener implements View.OnClickListener {

    final AddQuestionViewHolder owner;
    final AddQuestionModel model;
    final Activity activity;
    final int position;

    OptionDClickListener(AddQuestionViewHolder owner, AddQuestionModel model, Activity activity, int position) {
        this.owner = owner;
        this.model = model;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With non-blank text the tap selects option 4. Empty or all-space text makes the tap an
        // edit of that option instead. Hosts other than AddQuestionsActivity do nothing in either
        // case.
        if (model.getOptionDText().trim().length()>0) {
            if (activity instanceof AddQuestionsActivity) ((AddQuestionsActivity) activity).selectOption(position, 4);
        } else {
            if (activity instanceof AddQuestionsActivity) ((AddQuestionsActivity) activity).editOption(position, 4);
        }
    }
}
