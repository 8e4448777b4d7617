/*
 * Opens OpenProfileImageFullScreen with a shared-element scene transition that starts from
 * MainActivity's userProfileImage view.
 */
package com.norsafen.uncover_me.Activities;

import android.content.Intent;
import android.view.View;

class MainActivityProfileImageClickListener implements View.OnClickListener {
   final  MainActivity activity;

    MainActivityProfileImageClickListener(MainActivity mainActivity) {
        this.activity=mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, OpenProfileImageFullScreen.class);
        // The transition name is read from the source view itself. The target screen's image must
        // carry that same name for the shared animation to pair them.
        android.support.v4.app.ActivityOptionsCompat activityOptionsCompat =
                android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        activity.userProfileImage,
                        android.support.v4.view.ViewCompat.getTransitionName(activity.userProfileImage));

        activity.startActivity(intent, activityOptionsCompat.toBundle());
    }
}
