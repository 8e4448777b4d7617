/*
 * Decides how the other user's level screen is filled. It reads a document holding
 * other_user_max_level_uncover. If that count is above zero, it queries the Level_list of the
 * I_uncover_someone entry for otherUserId and hands the result to LevelListLoadListener. Otherwise
 * it calls loadLevels directly.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

class LevelDocumentListener implements OnCompleteListener<DocumentSnapshot> {
    final OpenSomeOneLevelsActivity activity;

    LevelDocumentListener(OpenSomeOneLevelsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot snapshot = task.getResult();
            if (snapshot.exists()) {
                Log.e("slfskfsfsf", "doc exist fetching this is level list ");
                activity.clearedLevelCount = snapshot.getLong("other_user_max_level_uncover");
                if (activity.clearedLevelCount > 0) {
                    // The query is sorted by level_number ascending and limited to the cleared
                    // count, so it returns the lowest-numbered levels. For example, a count of 3
                    // returns levels 1 to 3 if they are numbered that way.
                    activity.db.collection("Users").document(activity.userHelper.getUserId()).collection("I_uncover_someone")
                            .document(activity.otherUserId).collection("Level_list").
                            orderBy("level_number", Query.Direction.ASCENDING)
                            .limit(activity.clearedLevelCount)
                            .get()
                            .addOnCompleteListener(new LevelListLoadListener(this));

                } else {
                    Log.e("slfskfsfsf", "doc not exist fetching this is level list ");
                    // If the count is zero or below, no list is fetched.
                    activity.loadLevels();
                }
            } else {
                activity.loadLevels();
            }
        } else {
            // A failed read falls back to loadLevels with the list as it is.
            activity.loadLevels();
        }
    }
}
