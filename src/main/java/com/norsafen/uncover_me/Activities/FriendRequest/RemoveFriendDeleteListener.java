/*
 * After the preceding task succeeds, deletes the current user's entry from the other user's
 * Friends collection. The delete's result goes to RemoveFriendBatchListener. A failed preceding
 * task ends the removal with no further writes.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RemoveFriendDeleteListener implements OnCompleteListener<Void> {
    final FriendRequestRecievedScreen screen;

    RemoveFriendDeleteListener(FriendRequestRecievedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete(Task<Void> reverseDeleteTask) {
        if (reverseDeleteTask.isSuccessful()) {
            FriendRequestRecievedScreen.firestore.collection("Users").document(FriendRequestRecievedScreen.userId).collection("Friends").document(this.screen.session.getUserId()).delete().addOnCompleteListener(new RemoveFriendBatchListener(this));
        }
    }
}
