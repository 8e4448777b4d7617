/*
 * Click listener tied to MainActivity whose onClick does nothing, so any view it is set on reacts
 * to taps with no action.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MainActivityNoOpClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainActivityNoOpClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
