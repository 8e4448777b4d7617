/*
 * Its onClick is empty: taps on the view it is attached to are accepted and ignored.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextNoopClickListener implements View.OnClickListener {
    final MessageTextActivity activity;

    MessageTextNoopClickListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
