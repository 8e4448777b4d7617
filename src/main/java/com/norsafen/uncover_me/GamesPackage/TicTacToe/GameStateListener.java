/*
 * Realtime-database listener that turns each change of the game node into a call on the game
 * activity. A started game with a next_move value either resets the round or hands over the turn.
 * A node without is_start opens the exit dialog, and a missing node is ignored.
 */
package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class GameStateListener implements ValueEventListener {
    final TicTacToeGameActivity activity;

    GameStateListener(TicTacToeGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (!snapshot.exists()) {
            return;
        }

        if (snapshot.hasChild("is_start")) {
            boolean isStart =
                    (Boolean) snapshot.child("is_start").getValue();
            if (isStart && snapshot.hasChild("next_move")) {
                Long nextMove =
                        (Long) snapshot.child("next_move").getValue();

                Log.e("sdjsdffskf", "this is next move value " + nextMove);

                // A next_move of -1 starts a new round. Any other value, for example 4, is
                // narrowed to int and passed on as switchTurn(4).
                if (nextMove == -1) {
                    activity.resetRound();
                } else {
                    activity.switchTurn(nextMove.intValue());
                }
            }
        } else {
            activity.showExitDialog(activity);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
