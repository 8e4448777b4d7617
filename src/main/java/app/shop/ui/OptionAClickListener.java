/*
 * Tap handler that asks AddQuestionsActivity to clear option 1 of the question at the stored
 * position. Hosts of any other type ignore the click.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;

class OptionAClickListener implements View.OnClickListener {

    final AddQuestionViewHolder owner;
    final Activity activity;
    final int position;

    OptionAClickListener(AddQuestionViewHolder owner, Activity activity, int position) {
        this.owner = owner;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof AddQuestionsActivity) ((AddQuestionsActivity) activity).clearOption(position, 1);
    }
}
