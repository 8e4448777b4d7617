/*
 * Click handler for a back control in MeetNewStrangers that calls the activity's own
 * onBackPressed, the same path the system back key takes.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MeetStrangersBackClickListener implements View.OnClickListener {
    final MeetNewStrangers strangers;

    MeetStrangersBackClickListener(MeetNewStrangers strangers) {
        this.strangers = strangers;
    }

    public void onClick(View view) {
        this.strangers.onBackPressed();
    }
}
