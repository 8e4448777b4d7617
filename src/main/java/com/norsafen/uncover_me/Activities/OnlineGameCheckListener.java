/*
 * Switches the meet-strangers screen to mode 2, the online game mode, when its radio button
 * becomes checked. updateModeViews then unchecks the other options and sets onlineGameSelected.
 */
package com.norsafen.uncover_me.Activities;

import android.widget.CompoundButton;

class OnlineGameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MeetNewStrangers meetNewStrangers;

    OnlineGameCheckListener(MeetNewStrangers meetNewStrangers) {
        this.meetNewStrangers = meetNewStrangers;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.meetNewStrangers.selectedMode = 2;
            this.meetNewStrangers.updateModeViews(2);
        }
    }
}
