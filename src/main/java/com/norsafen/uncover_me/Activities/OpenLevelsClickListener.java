/*
 * Click handler that opens the level set-up screen from OpenSomeOneLevelsActivity through
 * ActivityNavigator.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class OpenLevelsClickListener implements View.OnClickListener {
    final OpenSomeOneLevelsActivity activity;
    OpenLevelsClickListener(OpenSomeOneLevelsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ActivityNavigator.startLevelSetUp(activity);
    }
}
