/*
 * Click handler that opens the store screen through ActivityNavigator, using the MeetNewStrangers
 * activity it holds as the starting context.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class StoreButtonClickListener implements View.OnClickListener {
    final MeetNewStrangers strangers;

    StoreButtonClickListener(MeetNewStrangers strangers) {
        this.strangers = strangers;
    }

    public void onClick(View view) {
        ActivityNavigator.startPurchaseScreen(this.strangers);
    }
}
