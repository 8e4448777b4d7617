/*
 * Back button handler that forwards to LevelSetUpScreen.onBackPressed, acting like the system back
 * key.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class LevelSetUpBackClick implements View.OnClickListener {
    final LevelSetUpScreen screen;
    LevelSetUpBackClick(LevelSetUpScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.onBackPressed();
    }
}
