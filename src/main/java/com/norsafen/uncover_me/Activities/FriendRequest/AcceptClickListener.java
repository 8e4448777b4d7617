/*
 * Click handler that, when its view is tapped, calls loadUserName on the screen it was built with.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {
    final FriendRequestRecievedScreen screen;

    AcceptClickListener(FriendRequestRecievedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.loadUserName();
    }
}
