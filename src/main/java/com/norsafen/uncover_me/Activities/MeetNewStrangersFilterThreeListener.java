/*
 * When its toggle becomes checked, it sets selectedMode to 3 and calls updateModeViews(3).
 * Unchecking is ignored, so the mode changes only when some option is checked.
 */
package com.norsafen.uncover_me.Activities;

import android.widget.CompoundButton;

class MeetNewStrangersFilterThreeListener implements CompoundButton.OnCheckedChangeListener {
 final   MeetNewStrangers strangers;

    MeetNewStrangersFilterThreeListener(MeetNewStrangers meetNewStrangers) {
        this.strangers=meetNewStrangers;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            strangers.selectedMode = 3;
            strangers.updateModeViews(3);
        }

    }
}
