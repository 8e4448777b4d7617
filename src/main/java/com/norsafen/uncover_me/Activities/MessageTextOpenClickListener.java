/*
 * Click handler that opens the gift gallery screen from the chat activity through
 * ActivityNavigator, with no other effect.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;

class MessageTextOpenClickListener implements View.OnClickListener {

    final MessageTextActivity activity;

    MessageTextOpenClickListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.startGiftGallery(activity);
    }
}
