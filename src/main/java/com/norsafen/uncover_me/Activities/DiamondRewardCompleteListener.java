/*
 * Runs after a diamond reward write finishes. On success it tells the user, adds the reward to the
 * stored count and moves on to the chosen action.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;

class DiamondRewardCompleteListener implements OnCompleteListener<Void> {
    final MeetNewStrangers strangers;
    DiamondRewardCompleteListener(MeetNewStrangers strangers) {
        this.strangers = strangers;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            AppHelper.showToast(strangers, "Diamonds added into your vault.", false);
            // Example: 50 stored diamonds plus a rewardAmount of 10 stores 60. rewardAmount is
            // then set to -1 before startSelectedAction runs.
            strangers.session.setUserObtainDiamond(strangers.rewardAmount + strangers.session.getUserObtainDiamond());
            strangers.rewardAmount = -1;
            strangers.startSelectedAction();
        }
    }
}
