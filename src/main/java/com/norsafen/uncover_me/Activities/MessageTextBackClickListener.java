/*
 * Sends a back tap on the chat screen to showPurchaseCounterDialog, with the activity as the
 * dialog's context, rather than finishing the screen here.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextBackClickListener implements View.OnClickListener {
    final MessageTextActivity messageTextActivity;

    MessageTextBackClickListener(MessageTextActivity messageTextActivity) {
        this.messageTextActivity = messageTextActivity;
    }

    @Override
    public void onClick(View v) {
        messageTextActivity.showPurchaseCounterDialog(messageTextActivity);
    }
}
