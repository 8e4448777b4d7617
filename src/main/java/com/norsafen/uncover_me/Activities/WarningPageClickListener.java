/*
 * Click handler for the warning page that passes each click to the activity's sendSupportEmail
 * method, with no checks of its own.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class WarningPageClickListener implements View.OnClickListener{
    final WarningPageActivity activity;
    WarningPageClickListener(WarningPageActivity activity){
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.sendSupportEmail();
    }
}
