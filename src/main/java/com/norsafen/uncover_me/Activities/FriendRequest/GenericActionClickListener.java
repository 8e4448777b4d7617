/*
 * Click handler that sends a tap on its view to the screen's removeFriend method.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.view.View;

class GenericActionClickListener implements View.OnClickListener {
    final FriendRequestRecievedScreen screen;

    GenericActionClickListener(FriendRequestRecievedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.removeFriend();
    }
}
