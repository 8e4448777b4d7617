/*
 * Selects menu option 2 on the chat screen. Both fields are set before onMenuOptionClicked is
 * called, so they already hold the choice when it runs.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class MessageTextModeClickListener implements View.OnClickListener {
    final MessageTextActivity messageTextActivity;

    MessageTextModeClickListener(MessageTextActivity messageTextActivity) {
        this.messageTextActivity = messageTextActivity;
    }

    @Override
    public void onClick(View v) {
        messageTextActivity.selectedMenuOption = 2;
        messageTextActivity.isMenuOptionSelected = true;
        messageTextActivity.onMenuOptionClicked();
    }
}
