/*
 * Selects gender 1 in MeetNewStrangers, resets userIndex to 0 and refreshes the gender selection.
 * The index is reset first, so updateGenderSelection sees 0.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MaleClickListener implements android.view.View.OnClickListener {
    final MeetNewStrangers activity;

    MaleClickListener(MeetNewStrangers meetnewstrangers) {
        activity = meetnewstrangers;
    }

    public void onClick(View view) {
        activity.selectedGender = 1;
        activity.userIndex = 0;
        activity.updateGenderSelection();
    }
}
