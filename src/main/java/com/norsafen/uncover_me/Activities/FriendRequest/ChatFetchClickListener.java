/*
 * On tap, reads the other user's document from the Users collection. The result goes to
 * DirectChatOpenListener, which opens the game list from it.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.view.View;

class ChatFetchClickListener implements View.OnClickListener {
    final FriendRequestRecievedScreen screen;

    ChatFetchClickListener(FriendRequestRecievedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        FriendRequestRecievedScreen.firestore.collection("Users").document(FriendRequestRecievedScreen.userId).get().addOnCompleteListener(new DirectChatOpenListener(this));
    }
}
