/*
 * Runs after an earlier write finishes. On success it records the current user in the other user's
 * Someone_uncovers_me subcollection, in a document keyed by the current user's id. The record
 * holds their name, picture, age, gender, country and the clicked position as the highest
 * uncovered level. The activity is reached through the save listener's parent; on failure nothing
 * is written.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;

import app.common.SessionManager;

class UncoverRecordWriteListener implements OnCompleteListener<Void> {
    final LevelStatusSaveListener saveListener;

    UncoverRecordWriteListener(LevelStatusSaveListener levelStatusSaveListener) {
        this.saveListener = levelStatusSaveListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            HashMap hashMap = new HashMap();
            hashMap.put("other_user_name", this.saveListener.parent.activity.userPrefs.getUserName());
            hashMap.put("other_user_pic", this.saveListener.parent.activity.userPrefs.getUserProfilePic());
            hashMap.put("other_user_age", this.saveListener.parent.activity.userPrefs.getUserAge());
            hashMap.put("other_user_gender", SessionManager.getSavedUserGender());
            hashMap.put("other_user_country", this.saveListener.parent.activity.userPrefs.getUserCountry());
            hashMap.put("other_user_max_level_uncover", this.saveListener.parent.activity.clickedPosition);
            // Merging keeps any fields of an existing record that this map does not set.
            this.saveListener.parent.activity.firestore.collection("Users").document(this.saveListener.parent.activity.otherUserName).collection("Someone_uncovers_me").document(this.saveListener.parent.activity.userPrefs.getUid2()).set(hashMap, SetOptions.merge()).addOnCompleteListener(new UpdateCompleteListener(this));
        }
    }
}
