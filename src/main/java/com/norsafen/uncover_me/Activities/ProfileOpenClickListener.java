package com.norsafen.uncover_me.Activities;

import android.content.Intent;
import android.view.View;

//open user profile
class ProfileOpenClickListener implements View.OnClickListener {
    final MessageTextActivity activity;
    ProfileOpenClickListener(MessageTextActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        //creating intent to open user profile path
        Intent profileIntent = new Intent(activity, UserProfileActivity.class);
        //passing userid to desired activity to fetch respective user data
        profileIntent.putExtra("user_id", MessageTextActivity.chatUserId);
        // chatUserId is a static field, so every MessageTextActivity instance passes the same id.
        activity.startActivity(profileIntent);
    }
}
