package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;

import app.common.ActivityNavigator;
import app.common.GameConstants;

/**
 * Runs after the accepted request is reset and starts the game as the accepting player.
 */
class GameRequestResetListener implements OnCompleteListener<Void> {
    final AcceptRequestCheckListener screenHolder;
    final DataSnapshot snapshot;

    GameRequestResetListener(AcceptRequestCheckListener screenHolder, DataSnapshot snapshot) {
        this.screenHolder = screenHolder;
        this.snapshot = snapshot;
    }

    // once the request is reset, start the game as the accepting side
    @Override
    public void onComplete(Task<Void> task) {

        // A failed reset starts no game and leaves the accept screen open.
        if (task.isSuccessful()) {
            Log.e("dkfskfssdf", " game request reset success " + snapshot);
            Bundle gameData = new Bundle();
            gameData.putString("other_user_id", screenHolder.request.clickedUserId);
            // Unlike the requester's bundle, this one carries is_accepter true and no
            // is_form_global.
            gameData.putBoolean("is_accepter",true);
            gameData.putString("other_user_name", screenHolder.request.clickedUserName);
            gameData.putString("other_user_pic", screenHolder.request.clickedUserPic);
            gameData.putString("other_user_gender", screenHolder.request.clickedUserGender);
            // This side tests dualDart for the dart game and sends every other type to
            // tic-tac-toe, while the requester's side tests T3 for tic-tac-toe.
            if (screenHolder.request.gameType == GameConstants.dualDart) {
                ActivityNavigator.startDualDartGame(screenHolder.request, gameData);
            } else {
                ActivityNavigator.startTicTacToe(screenHolder.request, gameData);
            }
            // Finished after launching so going back does not return to an accepted request.
            screenHolder.request.finish();

        }
    }
}
