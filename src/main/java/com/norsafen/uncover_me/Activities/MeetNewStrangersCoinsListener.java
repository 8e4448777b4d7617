/*
 * Keeps the strangers screen's currency display and session in step with a Realtime Database node.
 * The diamonds and rubies children each update both the TextView and the SessionManager, and a
 * missing child resets both to 0.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class MeetNewStrangersCoinsListener implements ValueEventListener {
  final   MeetNewStrangers strangers;

    MeetNewStrangersCoinsListener(MeetNewStrangers meetNewStrangers) {
        this.strangers=meetNewStrangers;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()){
            Log.e("skfjsklfs", "data exist "+snapshot );
            if (snapshot.hasChild("diamonds")){
                // The displayed text comes from string concatenation. The same value is then cast
                // to Long for the session, which holds as long as it is stored as a whole number.
                strangers.diamondCount.setText(snapshot.child("diamonds").getValue()+"");
                strangers.session.setUserObtainDiamond((Long)snapshot.child("diamonds").getValue());
                Log.e("sdjfskldf", "this is getting diamonds no "+snapshot.child("diamonds").getValue());
            }
            else{
                strangers.diamondCount.setText("0");
                strangers.session.setUserObtainDiamond(0);
            }

            if (snapshot.hasChild("rubies")){
                strangers.rubyCount.setText(snapshot.child("rubies").getValue()+"");
                strangers.session.setUserObtainRuby((Long)snapshot.child("rubies").getValue());
            }
            else{
                strangers.rubyCount.setText("0");
                strangers.session.setUserObtainRuby(0);
            }

        }
        else{
            // A missing node changes neither the counts nor the session, so the previously shown
            // values stay.
            Log.e("skfjsklfs", "data not exist "+snapshot );
        }

    }

    /**
     * Cancelled reads are ignored, and the last known counts remain on screen.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
