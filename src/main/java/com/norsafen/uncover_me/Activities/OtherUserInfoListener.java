/*
 * Runs when a profile document read for UserSolveQnAActivity completes. If the read succeeded and
 * the document exists, it copies the name, picture, age, gender and country into this user's
 * I_uncover_someone record for the other user, with clickedPosition as the highest uncovered
 * level. SetOptions.merge keeps the record's other fields. The write's completion passes this
 * listener, with its stars, score and coins, to LevelStatusSaveListener. A failed read or a
 * missing document ends the chain without writing.
 */
package com.norsafen.uncover_me.Activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;

class OtherUserInfoListener implements OnCompleteListener<DocumentSnapshot> {
    final UserSolveQnAActivity activity;
    final int stars;
    final int score;
    final long coins;

    OtherUserInfoListener(UserSolveQnAActivity activity, int stars, int score, long coins) {
        this.activity = activity;
        this.stars = stars;
        this.score = score;
        this.coins = coins;
    }

    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot documentSnapshot = task.getResult();
            if (documentSnapshot.exists()) {
                HashMap<String, Object> data = new HashMap();
                data.put("other_user_name", documentSnapshot.getString("User_name"));
                data.put("other_user_pic", documentSnapshot.getString("User_image"));
                data.put("other_user_age", documentSnapshot.getLong("User_age"));
                data.put("other_user_gender", documentSnapshot.getString("User_gender"));
                data.put("other_user_country", documentSnapshot.getString("User_country"));
                data.put("other_user_max_level_uncover", this.activity.clickedPosition);
                this.activity.firestore.collection("Users").document(this.activity.userPrefs.getUid2())
                        .collection("I_uncover_someone").document(this.activity.otherUserName)
                        .set(data, SetOptions.merge())
                        .addOnCompleteListener(new LevelStatusSaveListener(this));
            }
        }

    }
}
