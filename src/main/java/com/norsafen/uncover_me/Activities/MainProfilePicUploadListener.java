/*
 * On a successful profile picture upload from MainActivity, stores the file name in the user
 * session, then calls sendImageUpdateAction.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

class MainProfilePicUploadListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    final MainActivity mainActivity;
    final String imageName;

    MainProfilePicUploadListener(MainActivity mainActivity, String imageName) {
        this.mainActivity = mainActivity;
        this.imageName = imageName;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // Example: user name ann and imageName 12 give ann_profile_pic_12.jpg, with both parts
        // trimmed first.
        mainActivity.userSession.setProfilePic(mainActivity.userSession.getUserName().trim() + "_profile_pic_" + imageName.trim() + ".jpg");
        Log.e("kjdhfskfsdf", "main image upload success");
        mainActivity.sendImageUpdateAction();
    }
}
