/*
 * Passes a tap on an answer option to UserSolveQnAActivity.selectOption with the option's
 * position. Taps under any other activity are ignored.
 */
package app.shop.ui;

import android.app.Activity;
import android.view.View;

import com.norsafen.uncover_me.Activities.UserSolveQnAActivity;

class OptionClickListener implements View.OnClickListener
{

    private final OptionViewHolder holder;
    private final Activity activity;
    private final int position;

    OptionClickListener(OptionViewHolder holder, Activity activity, int position)
    {
        this.holder=holder;
        this.activity=activity;
        this.position=position;

    }

    @Override
    public void onClick(View v)
    {
        if (activity instanceof UserSolveQnAActivity)
        {
            ((UserSolveQnAActivity)activity).selectOption(position);
        }
    }
}
