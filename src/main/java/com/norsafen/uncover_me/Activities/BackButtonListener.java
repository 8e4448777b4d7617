/*
 * Sends clicks on the back view through onBackPressed, so they get the same leave confirmation as
 * the system back key.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final AddQuestionsActivity activity;

    BackButtonListener(AddQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
