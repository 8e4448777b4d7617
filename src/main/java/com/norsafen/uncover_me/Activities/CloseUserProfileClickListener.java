/*
 * Click handler that passes every click to MainActivity.closeUserProfile on the activity it was
 * built with, and does nothing else.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class CloseUserProfileClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    CloseUserProfileClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.mainActivity.closeUserProfile();
    }
}
