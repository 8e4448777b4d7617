/*
 * Click listener for MainActivity whose onClick is empty, so a click on any view it is attached to
 * does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MainActivityNoOpClickListener2 implements View.OnClickListener {
    final MainActivity activity;

    MainActivityNoOpClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    }
}
