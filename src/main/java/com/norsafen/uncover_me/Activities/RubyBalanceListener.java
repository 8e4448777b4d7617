/*
 * Credits rubies for the current level. It reads the user's currency snapshot, adds levelNumber to
 * any stored ruby count, saves the result in the session and writes it to
 * user_owns/<userId>/currency. RubyCollectedListener reports a successful write.
 */
package com.norsafen.uncover_me.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

class RubyBalanceListener implements ValueEventListener {
    final AddQuestionsActivity activity;
    RubyBalanceListener(AddQuestionsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        HashMap<String,Object> userRuby = new HashMap<>();
        int levelNumber = activity.levelNumber;
        if(dataSnapshot.exists()){
            if(dataSnapshot.hasChild("rubies")){
                long user_ruby = (long)dataSnapshot.child("rubies").getValue();
                // For example, 40 stored rubies at level 3 become 43. Without a rubies child, the
                // balance becomes just 3.
                user_ruby = user_ruby + levelNumber;
                userRuby.put("rubies",user_ruby);
                activity.userSession.setRubies(user_ruby);
            }else{
                userRuby.put("rubies",levelNumber);
                activity.userSession.setRubies(levelNumber);
            }
        }else{
            userRuby.put("rubies",levelNumber);
            activity.userSession.setRubies(levelNumber);
        }
        // Only the rubies key is updated, so coins and diamonds stored beside it keep their
        // values.
        FirebaseDatabase.getInstance().getReference().child("user_owns").child(activity.userSession.getUserId()).child("currency").updateChildren(userRuby).addOnCompleteListener(new RubyCollectedListener(this));

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
