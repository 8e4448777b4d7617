/*
 * Reads a node whose existence decides the welcome bonus. If the snapshot exists, the session is
 * marked as having received the bonus; otherwise the welcome bonus dialog is shown. A cancelled
 * read does nothing, so neither happens.
 */
package com.norsafen.uncover_me.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class MainExistenceListener implements ValueEventListener{
    final MainActivity activity;
    MainExistenceListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot){
        if(dataSnapshot.exists()){
            activity.userSession.setWelcomeBonusReceived(true);
        }else{
            activity.showWelcomeBonusDialog(activity);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
