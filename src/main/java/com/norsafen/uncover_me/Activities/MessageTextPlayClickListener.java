/*
 * Opens the chat partner's levels through ActivityNavigator.startOpenSomeoneLevels, passing
 * MessageTextActivity's static chatUserId and chatUserName as other_user_id and other_user_name,
 * so the most recently set chat partner is used.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.view.View;

import app.common.ActivityNavigator;

class MessageTextPlayClickListener implements View.OnClickListener {
    final MessageTextActivity messageTextActivity;

    MessageTextPlayClickListener(MessageTextActivity messageTextActivity) {
        this.messageTextActivity = messageTextActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle extraBundle = new Bundle();

        extraBundle.putString("other_user_id", MessageTextActivity.chatUserId);
        extraBundle.putString("other_user_name", MessageTextActivity.chatUserName);
        ActivityNavigator.startOpenSomeoneLevels(messageTextActivity, extraBundle);
    }
}
