package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.AppHelper;

/**
 * Second check-button handler with the same rule: it calls nextQuestion when canSelectOption is
 * set, and otherwise shows a toast.
 */
class UserSolveQnaOptionCheckClickTwo implements View.OnClickListener {
    final UserSolveQnAActivity activity;
    UserSolveQnaOptionCheckClickTwo(UserSolveQnAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When no option is chosen, a toast asks for one and the question stays.
        if (activity.canSelectOption){
            activity.nextQuestion();
        }else {
            AppHelper.showToast(activity,"You need to choose any one of the option",false);
        }
    }
}
