/*
 * Click handler that calls AddQuestionsActivity.saveLevel on each tap, so saving runs whenever the
 * attached view is clicked.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class SaveLevelClickListener implements android.view.View.OnClickListener {
    final AddQuestionsActivity activity;

    SaveLevelClickListener(AddQuestionsActivity addquestionsactivity) {
        activity = addquestionsactivity;
    }

    public void onClick(View view) {
        activity.saveLevel();
    }
}
