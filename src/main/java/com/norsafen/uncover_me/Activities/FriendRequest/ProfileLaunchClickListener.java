/*
 * On tap, opens the message screen for the other user. It passes the screen's static user fields
 * together with the status code and requester id that FriendStatusLoadListener last stored.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.os.Bundle;
import android.view.View;

import app.common.ActivityNavigator;

class ProfileLaunchClickListener implements View.OnClickListener {
    final FriendRequestRecievedScreen screen;

    ProfileLaunchClickListener(FriendRequestRecievedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Bundle launchData = new Bundle();
        launchData.putString("clicked_userId", FriendRequestRecievedScreen.userId);
        launchData.putString("clicked_user_pic", FriendRequestRecievedScreen.userPic);
        launchData.putString("clicked_userName", FriendRequestRecievedScreen.userName);
        launchData.putString("clicked_user_gender", FriendRequestRecievedScreen.userGender);
        // The status is kept as an int on the screen and widened to long here. A status document
        // without the field gives 0 and an empty id.
        launchData.putLong("friendship_status", this.screen.statusCode);
        launchData.putString("friendship_request_by_user_id", this.screen.statusText);
        ActivityNavigator.startMessageText(this.screen, launchData);
    }
}
