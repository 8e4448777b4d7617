/*
 * Click handler that sends a tap on its view to the screen's onBackPressed.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FriendRequestRecievedScreen screen;

    BackClickListener(FriendRequestRecievedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        this.screen.onBackPressed();
    }
}
