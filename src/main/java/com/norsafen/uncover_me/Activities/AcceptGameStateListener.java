/*
 * Reacts to a realtime-database read of one game entry for the AcceptGameRequest screen. The entry
 * may exist with is_start false. Then it writes is_start true to
 * game/<clickedUserId>/<gameId>/<own user id> and hands the write result to
 * GameStartCompleteListener, which opens the game. In every other case it hides the accept button
 * and turns reject into a Go Back button: no entry, no is_start child, or is_start already true.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

class AcceptGameStateListener implements ValueEventListener {
    final AcceptGameRequest parent;
    /**
     * Key under clickedUserId that the start flag is written below.
     */
    final String gameId;

    AcceptGameStateListener(AcceptGameRequest parent, String gameId) {
        this.parent = parent;
        this.gameId = gameId;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            Log.e("dkfskfssdf", "individual data " + snapshot);
            if (snapshot.hasChild("is_start")) {
                // is_start must hold a boolean for this unboxing cast to work.
                if (!(boolean) snapshot.child("is_start").getValue()) {
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("is_start", true);
                    // The snapshot is passed along only so the completion listener can log it.
                    parent.gameRequestRef.child("game").child("" + parent.clickedUserId).child(gameId).child(parent.userSession.getUserId()).setValue(map).addOnCompleteListener(new GameStartCompleteListener(this, snapshot));
                } else {
                    parent.acceptButton.setVisibility(View.GONE);
                    parent.rejectButton.setText("Go Back");
                    parent.requestMessageView.setText("Some other accepted the request, go back.");
                }

            } else {
                parent.acceptButton.setVisibility(View.GONE);
                parent.rejectButton.setText("Go Back");
                parent.requestMessageView.setText("Some other accepted the request, go back.");
            }
        } else {
            // A missing entry is handled the same as one that was already started.
            parent.acceptButton.setVisibility(View.GONE);
            parent.rejectButton.setText("Go Back");
            parent.requestMessageView.setText("Some other accepted the request, go back.");
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
