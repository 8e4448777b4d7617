/*
 * Click handler that marks menu option 5 as chosen, then lets MessageTextActivity handle the
 * choice.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageOptionFiveClickListener implements View.OnClickListener{
    final MessageTextActivity activity;
    MessageOptionFiveClickListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedMenuOption = 5;
        activity.isMenuOptionSelected = true;
        // The option number and the selected flag are written first, so both are in place when
        // onMenuOptionClicked runs.
        activity.onMenuOptionClicked();
    }
}
