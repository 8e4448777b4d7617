/*
 * On click, sets MeetNewStrangers' selected gender to 3, resets its user index to the first entry,
 * and asks it to refresh the gender selection.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MeetStrangersClickListener implements View.OnClickListener {

    final MeetNewStrangers strangers;

    MeetStrangersClickListener(MeetNewStrangers strangers) {
        this.strangers = strangers;
    }

    @Override
    public void onClick(View v) {
        strangers.selectedGender = 3;
        strangers.userIndex = 0;
        strangers.updateGenderSelection();
    }
}
