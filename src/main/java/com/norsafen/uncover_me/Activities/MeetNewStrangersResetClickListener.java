/*
 * Resets the stranger-matching screen to selectedGender 2 and userIndex 0, then has the activity
 * refresh its gender selection to show those values.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MeetNewStrangersResetClickListener implements View.OnClickListener{
    final MeetNewStrangers activity;
    MeetNewStrangersResetClickListener(MeetNewStrangers activity){
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.selectedGender = 2;
        activity.userIndex = 0;
        activity.updateGenderSelection();
    }
}
