package com.norsafen.uncover_me.Activities;

import android.view.View;

class MainActivityClickListener3 implements View.OnClickListener {
    final MainActivity mainActivity;

    MainActivityClickListener3(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.mainActivity.closeUserProfile();
    }
}
