/*
 * Click handler that routes a view click to MessageTextActivity.onBackPressed, so the view acts
 * like the system back key.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class BackPressClickListener implements View.OnClickListener{
    final MessageTextActivity activity;
    BackPressClickListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
