package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Adds the reward for the clicked level position to the messages left, then passes the total to
 * updateCommunication.
 */
class UserSolveQnAMessageLeftListener implements ValueEventListener {
   final  UserSolveQnAActivity activity;

    UserSolveQnAMessageLeftListener(UserSolveQnAActivity userSolveQnAActivity) {
        this.activity=userSolveQnAActivity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        Log.e("skjdfskdf", "this is error "+databaseError.getMessage());
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()){
            // A missing counter starts at 0, so only the level reward is counted.
            long current_user_message_left=0;
            if (snapshot.hasChild("current_user_message_left")){
                 // The stored value must be a whole number for this cast to a long.
                 current_user_message_left = (long)snapshot.child("current_user_message_left").getValue();
            }
            // reward grows by 5 for each level position
            long levelReward = activity.clickedPosition*5+15;
            // Example: 3 messages left at position 2 gives 3 + (2*5+15) = 28.
            long totalReward = current_user_message_left+levelReward;
            activity.updateCommunication(totalReward);
        }
        else{
            // With no snapshot the reward stands alone, e.g. position 0 gives 15.
            long levelReward = activity.clickedPosition*5+15;
            activity.updateCommunication(levelReward);
        }
    }
}
