package com.norsafen.uncover_me.Activities;

import android.view.View;

/**
 * Every click only opens the activity's custom menu.
 */
class MainActivityClickListener2 implements View.OnClickListener {
   final  MainActivity activity;

    MainActivityClickListener2(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openCustomMenu();
    }
}
