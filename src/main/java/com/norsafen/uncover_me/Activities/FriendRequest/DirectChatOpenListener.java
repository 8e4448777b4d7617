/*
 * Turns the freshly read profile of the other user into launch data for the game list screen. The
 * id, name, picture and gender come from the screen's static fields, while the device token comes
 * from the read document, so the token is the latest stored value.
 */
package com.norsafen.uncover_me.Activities.FriendRequest;

import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.norsafen.uncover_me.ModelClasses.UserListModel;

import app.common.ActivityNavigator;

class DirectChatOpenListener implements OnCompleteListener<DocumentSnapshot> {
    final ChatFetchClickListener clickHandler;

    DirectChatOpenListener(ChatFetchClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> lookupTask) {
        // If the read fails or maps to no profile, no screen is opened.
        if (lookupTask.isSuccessful()) {
            UserListModel user = lookupTask.getResult().toObject(UserListModel.class);
            if (user == null) return;
            String deviceToken = user.getUser_device_token();
            Bundle launchData = new Bundle();
            launchData.putString("other_user_id", FriendRequestRecievedScreen.userId);
            launchData.putString("other_user_name", FriendRequestRecievedScreen.userName);
            launchData.putString("other_user_pic", FriendRequestRecievedScreen.userPic);
            launchData.putString("other_user_gender", FriendRequestRecievedScreen.userGender);
            launchData.putString("other_user_device_token", deviceToken);
            // Every launch from this path sets the is_direct_dual flag to true.
            launchData.putBoolean("is_direct_dual", true);
            ActivityNavigator.startGameList(this.clickHandler.screen, launchData);
        }
    }
}
