/*
 * Click handler for a back control that runs the activity's own back handling, the same method the
 * system back key triggers.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class OpenSomeOneBackClickListener implements View.OnClickListener {

    final OpenSomeOneLevelsActivity activity;

    OpenSomeOneBackClickListener(OpenSomeOneLevelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
