/*
 * Watches a single game request in the Realtime Database and locks the AcceptGameRequest screen
 * once the request is no longer open. If the node is gone, has no is_start child, or has is_start
 * set to true, the accept button is hidden, the reject button becomes "Go Back" and a message is
 * shown. Only an existing node with is_start false leaves the screen unchanged.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class AcceptRequestStatusListener implements ValueEventListener {
    final AcceptGameRequest request;

    AcceptRequestStatusListener(AcceptGameRequest request) {

        this.request = request;
    }

//individual request status check
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            Log.e("dkfskfssdf", "individual data " + snapshot);
            if (snapshot.hasChild("is_start")) {
                // The cast unboxes the stored value, so is_start must be saved as a boolean for
                // this branch to run.
                boolean isStart = (boolean) snapshot.child("is_start").getValue();
                if (isStart) {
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
     * Database errors are ignored, and the screen keeps whatever state it had.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
