/*
 * Click handler that forwards every tap on its view to UserSolveQnAActivity.noOp and adds no logic
 * of its own.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {
    final UserSolveQnAActivity activity;

    NoOpClickListener(UserSolveQnAActivity usersolveqnaactivity) {
        activity = usersolveqnaactivity;
    }

    public void onClick(View view) {
        activity.noOp();
    }
}
