/*
 * Switches the meet-strangers screen to mode 1 when its radio button becomes checked. It sets the
 * activity's selected mode and then refreshes its mode views; unchecking does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.widget.CompoundButton;

class ChatModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MeetNewStrangers meetNewStrangers;

    ChatModeCheckListener(MeetNewStrangers meetNewStrangers) {
        this.meetNewStrangers = meetNewStrangers;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.meetNewStrangers.selectedMode = 1;
            this.meetNewStrangers.updateModeViews(1);
        }
    }
}
