/*
 * Click handler that forwards each tap to UserSolveQnAActivity.showScoreView, so the score view
 * opens on continue.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class ContinueClickListener implements android.view.View.OnClickListener {
    final UserSolveQnAActivity activity;

    ContinueClickListener(UserSolveQnAActivity usersolveqnaactivity) {
        activity = usersolveqnaactivity;
    }

    public void onClick(View view) {
        activity.showScoreView();
    }
}
