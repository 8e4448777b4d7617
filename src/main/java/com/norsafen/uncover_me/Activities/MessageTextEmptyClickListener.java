/*
 * A click listener whose onClick does nothing, so the view it is set on takes taps without any
 * effect.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextEmptyClickListener implements View.OnClickListener {
    final MessageTextActivity activity;

    MessageTextEmptyClickListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
