/*
 * Hint button handler for UserSolveQnAActivity. It spends one hint from the activity's shared
 * counter, or offers a purchase.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class HintClickListener implements View.OnClickListener {
    final UserSolveQnAActivity activity;
    HintClickListener(UserSolveQnAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // For example, 2 becomes 1, the label shows "1", and the correct-answer hint is shown. At
        // 0, the purchase dialog opens.
        if (activity.hintCount > 0){
            activity.hintCount--;
            activity.hintCountView.setText(""+activity.hintCount);
            activity.showCorrectAnswerHint();
        }else {
            activity.showHintPurchaseDialog(activity);
        }

    }
}
