/*
 * Runs after the accepter's is_start write and opens the chosen game. On success it sets
 * requestFlag on the AcceptGameRequest screen. It packs the other player's id, name, picture and
 * gender, plus is_accepter true, into a Bundle. It then starts the tic-tac-toe or dual dart
 * activity and finishes the request screen.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;

import app.common.ActivityNavigator;
import app.common.GameConstants;

class GameStartCompleteListener implements OnCompleteListener<Void> {
    final AcceptGameStateListener parent;
    final DataSnapshot snapshot;

    GameStartCompleteListener(AcceptGameStateListener parent, DataSnapshot snapshot) {
        this.parent = parent;
        this.snapshot = snapshot;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // On a failed write the request screen stays open and unchanged.
        if (task.isSuccessful()) {
            Log.e("dkfskfssdf", "individual data reset " + snapshot);
            parent.parent.requestFlag = true;
            Bundle bundle = new Bundle();
            bundle.putString("other_user_id", parent.parent.clickedUserId);
            bundle.putBoolean("is_accepter", true);
            bundle.putString("other_user_name", parent.parent.clickedUserName);
            bundle.putString("other_user_pic", parent.parent.clickedUserPic);
            bundle.putString("other_user_gender", parent.parent.clickedUserGender);
            // GameConstants.T3 selects tic-tac-toe. Any other gameType opens the dual dart
            // game.
            if (parent.parent.gameType == GameConstants.T3) {
                ActivityNavigator.startTicTacToe(parent.parent, bundle);
            } else {
                ActivityNavigator.startDualDartGame(parent.parent, bundle);
            }
            // Finishing removes the request screen, so going back from the game does not return to
            // it.
            parent.parent.finish();
        }
    }
}
