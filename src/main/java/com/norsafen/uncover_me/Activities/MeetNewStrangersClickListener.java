/*
 * Click listener that opens the purchase screen from the MeetNewStrangers activity through
 * ActivityNavigator, with no other change of state.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class MeetNewStrangersClickListener implements View.OnClickListener {
    final MeetNewStrangers strangers;

    MeetNewStrangersClickListener(MeetNewStrangers strangers) {
        this.strangers = strangers;


    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.startPurchaseScreen(strangers);


    }
}
