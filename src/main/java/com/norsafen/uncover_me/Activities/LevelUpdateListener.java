/*
 * Runs after the reward totals are merged into the user's document. On success it starts
 * listenCommunication when the activity has a bonus, then shows a confirmation toast. A failed
 * task does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;

class LevelUpdateListener implements OnCompleteListener<Void> {
    final UserRewardUpdateListener parent;

    LevelUpdateListener(UserRewardUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {

            if (parent.activity.hasBonus) {
                parent.activity.listenCommunication();
            }

            AppHelper.showToast(parent.activity, "Level Update success", false);
        }
    }
}
