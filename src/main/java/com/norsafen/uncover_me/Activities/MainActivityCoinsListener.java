/*
 * Realtime-database listener that mirrors the user's coins, diamonds and rubies into
 * MainActivity's labels and the SessionManager. It runs on each change of the snapshot.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class MainActivityCoinsListener implements ValueEventListener {
    final MainActivity activity;

    MainActivityCoinsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // When the snapshot does not exist, only a log line is written. The labels and session
        // keep their previous values.
        if (dataSnapshot.exists()){
            Log.e("skfjsklfs","data exist "+dataSnapshot);
            // A missing child shows "0" and stores 0, so a stale count is not kept. For example,
            // coins 25 shows "25" and stores 25L.
            if (dataSnapshot.hasChild("coins")){
                activity.noOfCoins.setText(""+dataSnapshot.child("coins").getValue());
                // The cast requires the stored value to be a whole number, which the database
                // returns as Long.
                activity.userSession.setUserObtainCoin(((Long) dataSnapshot.child("coins").getValue()).longValue());
            }else {
                activity.noOfCoins.setText("0");
                activity.userSession.setUserObtainCoin(0L);
            }
            // Diamonds follow the same rule as coins: shown and stored when present, 0 when
            // absent.
            if (dataSnapshot.hasChild("diamonds")){
                activity.noOfDiamond.setText(""+dataSnapshot.child("diamonds").getValue());
                activity.userSession.setUserObtainDiamond(((Long) dataSnapshot.child("diamonds").getValue()).longValue());
            }else {
                activity.noOfDiamond.setText("0");
                activity.userSession.setUserObtainDiamond(0L);
            }
            // Rubies follow the same rule: shown and stored when present, 0 when absent.
            if (dataSnapshot.hasChild("rubies")){
                activity.noOfRuby.setText(""+dataSnapshot.child("rubies").getValue());
                activity.userSession.setUserObtainRuby(((Long) dataSnapshot.child("rubies").getValue()).longValue());
            }else {
                activity.noOfRuby.setText("0");
                activity.userSession.setUserObtainRuby(0L);
            }
        }else {
            Log.e("skfjsklfs","data not exist "+dataSnapshot);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
