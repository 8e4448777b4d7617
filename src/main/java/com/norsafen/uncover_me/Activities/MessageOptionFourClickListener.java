/*
 * Click handler for menu option 4. It stores the choice on MessageTextActivity and marks an option
 * as selected, then calls onMenuOptionClicked with both fields already set.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageOptionFourClickListener implements View.OnClickListener{
    final MessageTextActivity activity;
    MessageOptionFourClickListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedMenuOption = 4;
        activity.isMenuOptionSelected = true;
        activity.onMenuOptionClicked();
    }
}
