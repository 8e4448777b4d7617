/*
 * Opens a chat with the opponent. On click it copies the opponent's id, picture, name and gender
 * from the game activity into a Bundle, adds fixed values for level, message flag and remaining
 * messages, and passes it to ActivityNavigator.
 */
package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.common.ActivityNavigator;

class ChatClickListener implements View.OnClickListener {
    final TicTacToeGameActivity activity;

    ChatClickListener(TicTacToeGameActivity ticTacToeStartActivity){
        this.activity = ticTacToeStartActivity;
    }
    @Override
    public void onClick(View v) {
        // The activity fields are read when the click happens, so they hold whatever onCreate
        // stored from the intent.
        Bundle bundle = new Bundle();
        bundle.putString("clicked_userId", activity.otherUserId);
        bundle.putString("clicked_user_pic", activity.otherUserPic);
        bundle.putString("clicked_userName", activity.otherUserName);
        bundle.putString("clicked_user_gender", activity.otherUserGender);
        bundle.putLong("max_level_uncovered", 1);
        bundle.putBoolean("new_message_db", false);
        bundle.putLong("clicked_user_message_left",10);
        Log.e("dfsdfssfsfs", "this is bundel " + bundle);
        ActivityNavigator.startMessageText(activity, bundle);
    }
}
