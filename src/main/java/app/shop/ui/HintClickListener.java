/*
 * Opens a question's description when its hint view is tapped, by calling showQuestionDescription
 * on the activity with the bound position.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.UserSolveQnAActivity;

class HintClickListener implements View.OnClickListener
{

    private final QuestionViewHolder holder;
    private final Activity activity;
    private final int position;

    HintClickListener(QuestionViewHolder holder, Activity activity,int position)
    {
        this.holder=holder;
        this.activity=activity;

        this.position=position;

    }

    /**
     * The activity must be a UserSolveQnAActivity, since the cast is made without a type check.
     */
    @Override
    public void onClick(View v)
    {
        ((UserSolveQnAActivity)activity).showQuestionDescription(position);
    }
}
