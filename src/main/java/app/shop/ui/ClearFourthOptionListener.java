/*
 * Turns a tap on option D's clear button into AddQuestionsActivity.clearOption, with index 4 and
 * the row position fixed at bind time.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;

class ClearFourthOptionListener implements View.OnClickListener {
    final AddQuestionViewHolder holder;
    final Activity activity;
    final int position;

    ClearFourthOptionListener(AddQuestionViewHolder questionViewHolder, Activity activity, int i) {
        this.holder = questionViewHolder;
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // Any other host activity, or a null one, fails the instanceof check, and the tap then
        // does nothing.
        if (this.activity instanceof AddQuestionsActivity) {
            ((AddQuestionsActivity) this.activity).clearOption(this.position, 4);
        }
    }
}
