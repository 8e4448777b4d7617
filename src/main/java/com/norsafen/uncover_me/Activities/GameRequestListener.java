/*
 * Watches a game request in Firebase Realtime Database and updates the AcceptGameRequest screen
 * when the request can no longer be accepted. In that case it hides the accept button, relabels
 * the reject button as Go Back and shows a message that someone else took the request. Only a
 * snapshot that exists with is_start set to false leaves the screen untouched.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class GameRequestListener implements ValueEventListener {

    final AcceptGameRequest request;

    GameRequestListener(AcceptGameRequest request) {
        this.request = request;
    }

    // The request is treated as taken when it is gone, has no start flag, or has already started
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            Log.e("dkfskfssdf", " global data "+ snapshot);
            if (snapshot.hasChild("is_start")) {
                // getValue yields a Boolean for a stored true or false; true means the game has
                // already started.
                if (((Boolean) snapshot.child("is_start").getValue()).booleanValue()) {
                    request.acceptButton.setVisibility(View.GONE);
                    request.rejectButton.setText("Go Back");
                    request.requestMessageView.setText("Some other accepted the request, go back.");
                }
            } else {
                request.acceptButton.setVisibility(View.GONE);
                request.rejectButton.setText("Go Back");
                request.requestMessageView.setText("Some other accepted the request, go back.");
            }
        } else {
            request.acceptButton.setVisibility(View.GONE);
            request.rejectButton.setText("Go Back");
            request.requestMessageView.setText("Some other accepted the request, go back.");
        }
    }

    /**
     * Read errors such as a cancelled or denied listener leave the screen unchanged.
     */
    @Override
    public void onCancelled(DatabaseError error) {
    }
}
