/*
 * When its toggle becomes checked, it sets the strangers screen's selectedMode to 4 and calls
 * updateModeViews with 2. Unchecking the toggle does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.widget.CompoundButton;

class MeetNewStrangersFilterFourListener implements CompoundButton.OnCheckedChangeListener{
   final  MeetNewStrangers strangers;

    MeetNewStrangersFilterFourListener(MeetNewStrangers meetNewStrangers) {
        this.strangers=meetNewStrangers;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            strangers.selectedMode = 4;
            strangers.updateModeViews(2);
        }

    }
}
