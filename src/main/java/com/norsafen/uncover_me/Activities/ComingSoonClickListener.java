package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.AppHelper;
import app.common.GameConstants;

class ComingSoonClickListener implements View.OnClickListener {
    final MessageTextActivity activity;
    ComingSoonClickListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // specialMsgUnlockLevel is also the required level: at or above it the feature is announced as coming
        // soon, below it the user is told which level to clear.
        if (activity.maxLevelUncovered >= GameConstants.specialMsgUnlockLevel) {
            AppHelper.showToast(activity, "This feature coming soon", false);
        } else {
            AppHelper.showToast(activity, "You can send these messages after clearing level " + GameConstants.specialMsgUnlockLevel + " of " + MessageTextActivity.chatUserName, false);

        }
    }
}
