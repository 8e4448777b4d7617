package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.AppHelper;
import app.common.GameConstants;

// gallery opens only for friends with storage permission, otherwise the user is told why it can't be used
class GalleryClickListener implements View.OnClickListener {
final   MessageTextActivity activity;
GalleryClickListener(MessageTextActivity activity){
    this.activity = activity;
}
    @Override
    public void onClick(View v)
    {
        // Set before any branch, so it holds "gallery" even when the user only gets a toast.
        activity.pendingMediaType = "gallery";
        // Only the friendshipStatusFriends status lets the gallery open; friendRequestStatus and every other
        // status end in a message instead.
        if (activity.friendshipStatus == GameConstants.friendshipStatusFriends) {
            //before using performing some action like select image or video, make sure he has given storage permission for that
            if (activity.hasStoragePermissions()) {
                activity.openGallery();
            } else {
                activity.checkAndRequestPermissions();
            }
        } else {
            if (activity.friendshipStatus == GameConstants.friendRequestStatus) {
                //friend request has already sent from one side but  not accepted yet from one side
                if (activity.friendRequestByUserId.equalsIgnoreCase(MessageTextActivity.userSession.getUserId())) {
                    activity.slideOutView(activity.otherUserInfoView);
                    AppHelper.showToast(activity, "You and " + MessageTextActivity.chatUserName + " are not friends till now, your request hasn't accepted yet wait till " + MessageTextActivity.chatUserName + " accept your friend request", true);
                } else {
                    activity.openProfile();
                    AppHelper.showToast(activity, "You and " + MessageTextActivity.chatUserName + " are not friends till now, accept " + MessageTextActivity.chatUserName + " friend request to add him in your friends.", true);

                }
            } else {
                // Any other status means no request exists yet, so the user is told to send one.
                AppHelper.showToast(activity, "You and " + MessageTextActivity.chatUserName + " are not friends till now, send a friend request to add " + MessageTextActivity.chatUserName + " as your friend", true);
            }
        }
 }
    }
