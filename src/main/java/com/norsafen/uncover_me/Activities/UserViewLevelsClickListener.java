/*
 * Click handler that asks ActivityNavigator to open the user's levels screen from the MainActivity
 * it holds.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class UserViewLevelsClickListener implements View.OnClickListener {
    final MainActivity activity;

    UserViewLevelsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ActivityNavigator.startUserViewLevels(this.activity);
    }
}
