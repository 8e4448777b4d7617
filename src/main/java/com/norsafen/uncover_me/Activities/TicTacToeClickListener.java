/*
 * Opens the game list for a direct duel with the current chat partner. The bundle carries the
 * partner's id, name, picture, gender and device token, with is_direct_dual set to true.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.common.ActivityNavigator;

class TicTacToeClickListener implements View.OnClickListener {
    final MessageTextActivity messageTextActivity;

    TicTacToeClickListener(MessageTextActivity messageTextActivity) {
        this.messageTextActivity = messageTextActivity;
    }

    @Override
    public void onClick(View v) {
        Log.e("ksdfskfsdf", "click on play tic tac toe");

        Bundle extraBundle = new Bundle();
        extraBundle.putString("other_user_id", MessageTextActivity.chatUserId);
        extraBundle.putString("other_user_name", MessageTextActivity.chatUserName);
        extraBundle.putString("other_user_pic", MessageTextActivity.chatUserPic);
        extraBundle.putString("other_user_gender", MessageTextActivity.chatUserGender);
        // The device token comes from an instance field, while the other partner values are static
        // fields of MessageTextActivity.
        extraBundle.putString("other_user_device_token", messageTextActivity.deviceToken);
        extraBundle.putBoolean("is_direct_dual", true);
        ActivityNavigator.startGameList(messageTextActivity, extraBundle);
    }
}
