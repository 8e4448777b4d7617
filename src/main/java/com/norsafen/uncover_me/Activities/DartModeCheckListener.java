package com.norsafen.uncover_me.Activities;

import android.widget.CompoundButton;

/**
 * Checking the dart radio leaves the modes 3 and 4 (level set-up, store), so Start runs the
 * selected action, which throws the dart.
 */
class DartModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MeetNewStrangers meetNewStrangers;

    DartModeCheckListener(MeetNewStrangers meetNewStrangers) {
        this.meetNewStrangers = meetNewStrangers;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.meetNewStrangers.selectedMode = 0;
        }
    }
}
