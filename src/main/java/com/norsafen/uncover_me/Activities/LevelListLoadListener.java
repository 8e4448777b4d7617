/*
 * Turns the ordered Level_list query result into OtherUserLevelModel entries. It appends each one
 * to the activity's levelList and records the last document seen. It then asks the activity to
 * render the levels.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.norsafen.uncover_me.ModelClasses.OtherUserLevelModel;

class LevelListLoadListener implements OnCompleteListener<QuerySnapshot> {
    final LevelDocumentListener levelsListener;

    LevelListLoadListener(LevelDocumentListener listener) {
        this.levelsListener = listener;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            for (DocumentSnapshot snapshot : task.getResult()) {
                // Each model copies the level name, number, cleared and attempted flags, stars,
                // score and solved-question status straight from the document.
                OtherUserLevelModel levelModel =
                        new OtherUserLevelModel(
                                snapshot.getString("level_name"),
                                snapshot.getLong("level_number"),
                                snapshot.getBoolean("is_level_cleared"),
                                snapshot.getBoolean("is_level_attempted"),
                                snapshot.getLong("level_no_of_stars_obtain"),
                                snapshot.getLong("level_score_obtain"),
                                snapshot.getString("solved_questions_status")
                        );
                levelsListener.activity.levelList.add(levelModel);
                // After the loop this holds the final document of the page, which is the highest
                // level_number returned by the ascending query.
                levelsListener.activity.lastLoadedLevel = snapshot;
                Log.e("slfskfsfsf","this is current level name "+snapshot.getString("level_name"));
            }
            Log.e("slfskfsfsf","adding added level to list ");
        } else {
            Log.e("slfskfsfsf","level list query failed", task.getException());
        }
        // Reached whether or not the task succeeded; a failed task leaves the list untouched
        // but the screen is still rendered.
        levelsListener.activity.loadLevels();
    }

}
