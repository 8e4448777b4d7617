/*
 * Click handler that delegates to MainActivity.openCustomMenu, so the menu's behavior lives in the
 * activity.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class OpenCustomMenuClickListener implements View.OnClickListener {
   final  MainActivity activity;

    OpenCustomMenuClickListener(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openCustomMenu();
    }
}
