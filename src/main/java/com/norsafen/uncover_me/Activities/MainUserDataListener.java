/*
 * Applies the welcome bonus to the user's currency. It reads the current coins, diamonds and
 * rubies from a snapshot, adds the bonus amount to each, stores the totals in the session and
 * writes them to user_owns/<userId>/currency. Once that update completes,
 * WelcomeBonusCompleteListener takes over. Each currency is handled the same way: a stored value
 * gets the bonus added, and a missing one starts at the bonus.
 */
package com.norsafen.uncover_me.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

class MainUserDataListener implements ValueEventListener{
    final MainActivity activity;
    MainUserDataListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        HashMap<String,Object> currencyMap = new HashMap<>();
        if(dataSnapshot.exists()){
            // Welcome bonus amounts: coins, diamonds, rubies
            String[] mydata = "1000,50,10".split(",");
            if(dataSnapshot.hasChild("coins")){
                // The cast expects a whole number, which the Realtime Database returns as a Long.
                // For example, 250 stored coins become 1250.
                long x = (long) dataSnapshot.child("coins").getValue();
                long y = x + Integer.parseInt(mydata[0]);
                currencyMap.put("coins",y);
                activity.userSession.setCoins(x+Integer.parseInt(mydata[0]));
            }else{
                // Without a coins child, the bonus amount alone becomes the balance.
                currencyMap.put("coins",Integer.parseInt(mydata[0]));
                activity.userSession.setCoins(Integer.parseInt(mydata[0]));
            }

            if(dataSnapshot.hasChild("diamonds")){
                long x = (long) dataSnapshot.child("diamonds").getValue();
                long y = x + Integer.parseInt(mydata[1]);
                currencyMap.put("diamonds",y);
                activity.userSession.setDiamonds(x+Integer.parseInt(mydata[1]));
            }else{
                currencyMap.put("diamonds",Integer.parseInt(mydata[1]));
                activity.userSession.setDiamonds(Integer.parseInt(mydata[1]));
            }

            if(dataSnapshot.hasChild("rubies")){
                long x = (long) dataSnapshot.child("rubies").getValue();
                long y = x + Integer.parseInt(mydata[2]);
                currencyMap.put("rubies",y);
                activity.userSession.setRubies(x+Integer.parseInt(mydata[2]));
            }else{
                currencyMap.put("rubies",Integer.parseInt(mydata[2]));
                activity.userSession.setRubies(Integer.parseInt(mydata[2]));
            }
        }else{
            // With no currency snapshot at all, each balance starts at its bonus amount.
            String[] mydata = "1000,50,10".split(",");
            currencyMap.put("coins",Integer.parseInt(mydata[0]));
            currencyMap.put("diamonds",Integer.parseInt(mydata[1]));
            currencyMap.put("rubies",Integer.parseInt(mydata[2]));
            activity.userSession.setCoins(Integer.parseInt(mydata[0]));
            activity.userSession.setDiamonds(Integer.parseInt(mydata[1]));
            activity.userSession.setRubies(Integer.parseInt(mydata[2]));
        }
        // updateChildren writes only these three keys, so any other children of the currency node
        // keep their values.
        FirebaseDatabase.getInstance().getReference().child("user_owns").child(activity.userSession.getUserId()).child("currency").updateChildren(currencyMap).addOnCompleteListener(new WelcomeBonusCompleteListener(this));
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
