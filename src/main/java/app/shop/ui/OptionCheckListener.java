/*
 * Tap handler that reports the row's questAddedCheckBox state to
 * AddQuestionsActivity.toggleQuestionSelected, together with the row position. The checkbox is
 * read when the tap happens, not when the listener is built, so the state passed is the one at
 * that moment.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.AddQuestionsActivity;

class OptionCheckListener implements View.OnClickListener {

    final AddQuestionViewHolder owner;
    final Activity activity;
    final int position;

    OptionCheckListener(AddQuestionViewHolder owner, Activity activity, int position) {
        this.owner = owner;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((AddQuestionsActivity) activity).toggleQuestionSelected(position, owner.questAddedCheckBox.isChecked());
    }
}
