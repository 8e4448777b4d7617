package com.norsafen.uncover_me.Activities;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;


    }

    @Override
    public void onClick(View view) {
        MainActivity.openPlayStoreListing(activity);

    }
}
