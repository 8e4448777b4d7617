/*
 * Click handler that sends a tap on its view to the screen's skipRequest method.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.view.View;

class RejectClickListener implements View.OnClickListener {
    final FriendRequestRecievedScreen screen;

    RejectClickListener(FriendRequestRecievedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.skipRequest();
    }
}
