/*
 * Reads the communication document between the two users and decides which layouts the screen
 * shows. It also stores the status code and requester id on the screen for later launches, such as
 * the profile screen. A friends status shows the friend layout, and a pending request shows the
 * request controls, adjusted for who sent it. Any other status, or a missing status field, shows
 * the no-friends layout.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.common.GameConstants;

class FriendStatusLoadListener implements OnCompleteListener<DocumentSnapshot> {
    final FriendRequestRecievedScreen screen;

    FriendStatusLoadListener(FriendRequestRecievedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> communicationTask) {
        // The progress bar is hidden only on success. If the document does not exist, no layout or
        // stored value is changed.
        if (communicationTask.isSuccessful()) {
            this.screen.progressBar.setVisibility(View.GONE);
            DocumentSnapshot communicationDoc = communicationTask.getResult();
            if (communicationDoc.exists()) {
                if (communicationDoc.contains("friendship_status")) {
                    Long statusCode = communicationDoc.getLong("friendship_status");
                    Log.e("jkdfsdfsf", "this status " + statusCode);
                    this.screen.statusCode = statusCode.intValue();
                    this.screen.statusText = communicationDoc.getString("friendship_request_by_user_id");

                    if (statusCode == GameConstants.friendshipStatusFriends) {
                        this.screen.noFriendsLayout.setVisibility(View.GONE);
                        this.screen.requestLayout.setVisibility(View.GONE);
                        this.screen.becomeFriendLayout.setVisibility(View.VISIBLE);
                    } else if (statusCode == GameConstants.friendRequestStatus) {
                        // Example: the status is friendRequestStatus and the requester id equals
                        // the session user id (ignoring case), so the viewer sent the request.
                        // Accept is hidden and reject reads CANCEL, while the other two layouts
                        // keep their current visibility.
                        if (communicationDoc.getString("friendship_request_by_user_id").equalsIgnoreCase(this.screen.session.getUserId())) {
                            this.screen.requestLayout.setVisibility(View.VISIBLE);
                            this.screen.acceptButton.setVisibility(View.GONE);
                            this.screen.rejectButton.setText("CANCEL");
                        } else {
                            // Otherwise the other user sent the request, so the viewer gets ACCEPT
                            // and REJECT.
                            this.screen.noFriendsLayout.setVisibility(View.GONE);
                            this.screen.requestLayout.setVisibility(View.VISIBLE);
                            this.screen.becomeFriendLayout.setVisibility(View.GONE);
                            this.screen.acceptButton.setText("ACCEPT");
                            this.screen.rejectButton.setText("REJECT");
                        }
                    } else {
                        this.screen.noFriendsLayout.setVisibility(View.VISIBLE);
                        this.screen.requestLayout.setVisibility(View.GONE);
                        this.screen.becomeFriendLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A document without a status field is treated as status 0 with an empty
                    // requester id.
                    this.screen.statusCode = 0;
                    this.screen.statusText = "";
                    this.screen.noFriendsLayout.setVisibility(View.VISIBLE);
                    this.screen.requestLayout.setVisibility(View.GONE);
                    this.screen.becomeFriendLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
