/*
 * On tap, switches the emoji keyboard and the chat input to system emoji, disables and hides the
 * first-time overlay view, and sets the emoji button icon to the keyboard drawable.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import com.norsafen.uncover_me.R;

class MessageTextKeyboardClickListener implements View.OnClickListener {
    final MessageTextActivity messageTextActivity;

    MessageTextKeyboardClickListener(MessageTextActivity messageTextActivity) {
        this.messageTextActivity = messageTextActivity;
    }

    @Override
    public void onClick(View v) {
        messageTextActivity.emojiKeyboard.setUseSystemEmoji(true);
        messageTextActivity.chatEditText.setUseSystemDefault(true);
        messageTextActivity.firstTimeOpenView.setEnabled(false);
        messageTextActivity.firstTimeOpenView.setVisibility(View.GONE);

        messageTextActivity.emojiButton.setImageResource(R.drawable.ic_keyboard);
    }
}
