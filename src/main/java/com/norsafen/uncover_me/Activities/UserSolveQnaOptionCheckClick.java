package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.AppHelper;

/**
 * Check-button handler that advances to the next question only when canSelectOption is set, and
 * otherwise shows a toast.
 */
class UserSolveQnaOptionCheckClick implements View.OnClickListener {
    final UserSolveQnAActivity activity;
    UserSolveQnaOptionCheckClick(UserSolveQnAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // canSelectOption is false until an option is chosen, so the question does not advance
        // without one.
        if (activity.canSelectOption){
            activity.nextQuestion();
        }else {
            AppHelper.showToast(activity,"You need to choose any one of the option",false);
        }

    }
}
