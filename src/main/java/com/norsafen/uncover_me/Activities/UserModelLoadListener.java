/*
 * Loads the chat partner's profile from a Firestore document into MessageTextActivity. The device
 * token, the blocked and muted user lists, and the notification and adult-message settings go into
 * instance fields. The name, gender and picture go into static fields shared across the class.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.norsafen.uncover_me.ModelClasses.UserListModel;

class UserModelLoadListener implements OnCompleteListener<DocumentSnapshot> {
    final MessageTextActivity activity;
    UserModelLoadListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if(task.isSuccessful()){
            UserListModel model = task.getResult().toObject(UserListModel.class);
            // A missing document converts to null, so all fields keep their earlier values.
            if (model == null) return;
            activity.deviceToken = model.getUser_device_token();
            activity.blockedUserIds = model.getBlockedUserList();
            activity.mutedUserIds = model.getMuteNotificationUsersList();
            // myName comes from the local session, not from the loaded document.
            activity.myName = MessageTextActivity.userSession.getUserName();
            MessageTextActivity.chatUserName = model.getUser_name();
            MessageTextActivity.chatUserGender = model.getUser_gender();
            MessageTextActivity.chatUserPic = model.getUser_image();
            activity.shouldNotify = model.isIs_user_enabled_message_notification();
            activity.skipAdultCheck = model.isIs_adult_message_allowed();
            Log.e("sjdfsfsdffds","this is list blocked user " + activity.blockedUserIds);
            Log.e("sjdfsfsdffds","this is list muted notification user " + activity.mutedUserIds);
            Log.e("sjdfsfsdffds","my user id " + MessageTextActivity.userSession.getUserId());
        }
    }
}
