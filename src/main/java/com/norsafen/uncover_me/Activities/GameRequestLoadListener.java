/*
 * Listens on the game-request node that screen.database points at. Once is_start becomes true, it
 * builds a game bundle from the other user's details in the same snapshot. It then detaches
 * itself, deletes the node, launches the game matching screen.gameType and finishes the loading
 * screen.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Bundle;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.common.ActivityNavigator;
import app.common.GameConstants;

class GameRequestLoadListener implements ValueEventListener {
    final GameAskRequestLoadingScreen screen;

    GameRequestLoadListener(GameAskRequestLoadingScreen activity) {
        this.screen = activity;
    }

//exist of game request start listener
    
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()&&snapshot.hasChild("is_start")) {
            boolean is_Start = (boolean) snapshot.child("is_start").getValue();
            // All four user fields come from the same snapshot as is_start. Any missing child
            // yields null, which is passed on in the bundle.
            String clickUserId = (String) snapshot.child("usr_id").getValue();
            String clickUserName = (String) snapshot.child("usr_name").getValue();
            String clickUserPic = (String) snapshot.child("usr_img").getValue();
            String clickUserGender = (String) snapshot.child("usr_gender").getValue();

            if (is_Start) {
                // Detaching before removeValue keeps this listener from being called again for the
                // deletion it triggers.
                screen.database.removeEventListener(screen.listener);
                //remove node game request node (screen.database already points at it)
                screen.database.removeValue();
                //creating bundle based on other user data and start respective game layout to provide
                Bundle gameData = new Bundle();
                // The key is spelled "is_form_global", and whatever reads it must use the same
                // spelling.
                gameData.putBoolean("is_form_global", true);
                gameData.putString("other_user_id", clickUserId);
                gameData.putString("other_user_name", clickUserName);
                gameData.putString("other_user_pic", clickUserPic);
                gameData.putString("other_user_gender", clickUserGender);
                // T3 opens tic-tac-toe; every other game type opens the dart game.
                if (screen.gameType == GameConstants.T3) {
                    ActivityNavigator.startTicTacToe(screen, gameData);
                } else {
                    ActivityNavigator.startDualDartGame(screen, gameData);
                }
                screen.finish();
            }

        }
    }


    /**
     * Cancellation is ignored, so the screen stays on the loading state.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
