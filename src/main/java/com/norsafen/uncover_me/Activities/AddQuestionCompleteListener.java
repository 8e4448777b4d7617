/*
 * Handles the result of the write that stores a new mystery level. On success it credits rubies,
 * records the level number in the session, hides the progress bar, shows a green toast and closes
 * AddQuestionsActivity. On failure it only hides the progress bar and shows an error toast, so the
 * user can try again.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.common.AppHelper;
import app.common.GameConstants;

class AddQuestionCompleteListener implements OnCompleteListener<Void>{
    final AddQuestionsActivity activity;
    AddQuestionCompleteListener(AddQuestionsActivity activty){
        this.activity = activty;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if(task.isSuccessful()){
            // The reward scales with the level: at level 3 with a levelRubyReward of 5, the
            // session balance grows by 15.
            activity.userSession.setRubies(activity.userSession.getRubies() + (activity.levelNumber * GameConstants.levelRubyReward));
            activity.userSession.setLevelNumber(activity.levelNumber);
            activity.progressBar.setVisibility(View.GONE);
            AppHelper.showColoredToast(activity, GameConstants.greenToastType, (activity.levelNumber * GameConstants.levelRubyReward) + " rubies added in your vault, and new mystery level added successfully.",false);
            activity.finish();
        } else {
            activity.progressBar.setVisibility(View.GONE);
            Toast.makeText(activity, "Could not add the new mystery level. Please try again.", Toast.LENGTH_LONG).show();
        }
    }
}
