/*
 * Adds the activity's reward amounts to the user's stored diamond, coin and ruby counts. It reads
 * the current document, adds the rewards, then merges the new totals back and hands completion to
 * LevelUpdateListener.
 */
package com.norsafen.uncover_me.Activities;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;

class UserRewardUpdateListener implements OnCompleteListener<DocumentSnapshot> {
    final UserSolveQnAActivity activity;
    UserRewardUpdateListener(UserSolveQnAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        // A failed read writes nothing.
        if (task.isSuccessful()) {
            DocumentSnapshot snapshot = task.getResult();
            // Counts missing from the document stay at zero, so a new user simply receives the
            // bonus amounts.
            long userDiamondObtained = 0;
            long userCoinObtained = 0;
            long userRubyObtained = 0;

            if (snapshot.contains("diamond_obtain_num"))
                userDiamondObtained = snapshot.getLong("diamond_obtain_num");
            if (snapshot.contains("coin_obtain_num"))
                userCoinObtained = snapshot.getLong("coin_obtain_num");
            if (snapshot.contains("ruby_obtain_num"))
                userRubyObtained = snapshot.getLong("ruby_obtain_num");

            HashMap<String, Object> user = new HashMap<>();
            // Example: 20 stored diamonds and a gemBonus of 5 write 25. Fields not listed here are
            // kept by the merge.
            user.put("diamond_obtain_num", userDiamondObtained + activity.gemBonus);
            user.put("coin_obtain_num", userCoinObtained + activity.coinReward);
            user.put("ruby_obtain_num", userRubyObtained + activity.rubyBonus);

            activity.firestore.collection("Users").document(activity.userPrefs.getUid2()).set(user, SetOptions.merge())
                    .addOnCompleteListener(new LevelUpdateListener(this));
        }
    }
}
