/*
 * Tap handler that calls AddQuestionsActivity.openDescriptionDialog for the question at the stored
 * position. The host is cast to AddQuestionsActivity without a type check, so it must be one.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;

class RemoveQuestionClickListener implements View.OnClickListener {

    final AddQuestionViewHolder owner;
    final Activity activity;
    final int position;

    RemoveQuestionClickListener(AddQuestionViewHolder owner, Activity activity, int position) {
        this.owner = owner;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((AddQuestionsActivity) activity).openDescriptionDialog(position);
    }
}
