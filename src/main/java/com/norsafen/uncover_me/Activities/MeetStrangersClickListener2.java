package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

/**
 * Click handler on the strangers screen that opens the purchase screen.
 */
class MeetStrangersClickListener2 implements View.OnClickListener {
    final MeetNewStrangers strangers;

    MeetStrangersClickListener2(MeetNewStrangers strangers) {
        this.strangers = strangers;
    }

    public void onClick(View view) {
        ActivityNavigator.startPurchaseScreen(this.strangers);
    }
}
