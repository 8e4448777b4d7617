/*
 * Tap handler for the Yes choice of one question row. It calls AddQuestionsActivity.selectOption
 * with the row position and option number 5, the number QuestionViewHolder also uses for Yes.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;

class YesClickListener implements View.OnClickListener {

    final AddQuestionViewHolder owner;

    final Activity activity;

    final int position;

    YesClickListener(AddQuestionViewHolder owner, Activity activity, int position) {
        this.owner = owner;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((AddQuestionsActivity) activity).selectOption(position, 5);
    }
}
