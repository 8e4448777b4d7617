/*
 * Waits on the game-request node for the requesting side. When is_start turns true, it detaches
 * the screen's listener, opens tic-tac-toe or the dart game with the bundle given at construction,
 * and closes the loading screen. A missing node or a false is_start keeps it waiting.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.common.ActivityNavigator;
import app.common.GameConstants;

class GameAskStartListener implements ValueEventListener {
    final GameAskRequestLoadingScreen screen;
    final Bundle bundle;
    GameAskStartListener(GameAskRequestLoadingScreen game,Bundle b){
        this.screen = game;
        this.bundle = b;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        if (snapshot.exists()&&snapshot.hasChild("is_start")) {
            boolean isStart = (boolean) snapshot.child("is_start").getValue();
            if (isStart) {
                // The listener is detached before navigating, so a later change to the node cannot
                // launch a second game.
                screen.database.removeEventListener(screen.listener);
                // T3 opens tic-tac-toe; any other game type opens the dart game. The
                // request node is left in place here.
                if (screen.gameType == GameConstants.T3) {
                    ActivityNavigator.startTicTacToe(screen, bundle);
                } else {
                    ActivityNavigator.startDualDartGame(screen, bundle);
                }
                screen.finish();

            }
        }
    }

    /**
     * Database errors are ignored, and the screen keeps waiting.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
