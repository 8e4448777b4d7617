/*
 * Sets flags[0] to true on any change in the radio group, whichever button was chosen. The array
 * is shared with its creator, which can read the change.
 */
package com.norsafen.uncover_me.Activities;

import android.widget.RadioGroup;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener{
    final AddQuestionsActivity activity;
    final boolean[] flags;
    RadioCheckedListener(AddQuestionsActivity activity,boolean[] flags){
        this.activity = activity;
        this.flags = flags;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        flags[0] = true;
    }
}
