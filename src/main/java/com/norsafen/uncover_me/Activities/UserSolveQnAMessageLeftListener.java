/*
 * Computes a new message allowance after a level is solved. It reads current_user_message_left
 * from the document, using 0 if absent, adds a reward of clickedPosition*5+15, and passes the
 * total to updateCommunication. A missing document gets just the reward, and a failed read is only
 * logged.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

class UserSolveQnAMessageLeftListener implements OnSuccessListener<DocumentSnapshot>, OnFailureListener {
   final  UserSolveQnAActivity activity;

    UserSolveQnAMessageLeftListener(UserSolveQnAActivity userSolveQnAActivity) {
        this.activity=userSolveQnAActivity;
    }

    @Override
    public void onFailure(Exception databaseError) {
        Log.e("skjdfskdf", "this is error "+databaseError.getMessage());
    }

    @Override
    public void onSuccess(DocumentSnapshot snapshot) {
        if (snapshot.exists()){
            long current_user_message_left=0;
            if (snapshot.contains("current_user_message_left")){
                 current_user_message_left = snapshot.getLong("current_user_message_left");
            }
            // reward grows by 5 for each level position
            long levelReward = activity.clickedPosition*5+15;
            // Example: clickedPosition 2 gives 2*5+15 = 25, and with 40 messages left the total is
            // 65.
            long totalReward = current_user_message_left+levelReward;
            activity.updateCommunication(totalReward);
        }
        else{
            long levelReward = activity.clickedPosition*5+15;
            activity.updateCommunication(levelReward);
        }
    }
}
