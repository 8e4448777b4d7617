/*
 * Continues after the level setup write from AddQuestionsActivity succeeds. When the activity's
 * isFetching flag is set, it hides the progress bar, shows a green success toast and finishes the
 * screen. Otherwise it reloads the user's currency and writes the level number to user_level_set
 * under the user's id in the Realtime Database. When that write succeeds,
 * LevelSaveCompleteListener calls payForLevel. A failed task does nothing.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import app.common.AppHelper;
import app.common.GameConstants;

class LevelSetupListener implements OnCompleteListener<Void> {
    final AddQuestionsActivity addQuestionsActivity;

    LevelSetupListener(AddQuestionsActivity addQuestionsActivity) {
        this.addQuestionsActivity = addQuestionsActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.e("jkdhfdskfs", "saving state level setup value " + addQuestionsActivity.isFetching);

            if (addQuestionsActivity.isFetching) {
                addQuestionsActivity.progressBar.setVisibility(View.GONE);
                AppHelper.showColoredToast(addQuestionsActivity, GameConstants.greenToastType, "Level saved successfully.", false);
                addQuestionsActivity.finish();
            } else {
                addQuestionsActivity.loadUserCurrency();

                Map<String, Object> levelSetMap = new HashMap<>();
                // setValue replaces the whole node, so level_set_up_no is the only key left under
                // the user's entry.
                levelSetMap.put("level_set_up_no", addQuestionsActivity.levelNumber);

                FirebaseDatabase.getInstance()
                        .getReference()
                        .child("user_level_set")
                        .child(addQuestionsActivity.userSession.getUserId())
                        .setValue(levelSetMap).addOnCompleteListener(new LevelSaveCompleteListener(this));
            }

        }
    }
}
