/*
 * Shows the user's coin, diamond and ruby balances on PurchaseScreen from a realtime-database
 * snapshot and copies each into userHelper. Each of the three children is handled alike: its value
 * goes to the text view and the helper, and a missing child shows and stores 0. A missing snapshot
 * only logs, leaving the shown values as they were.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class PurchaseBalanceListener implements ValueEventListener {
    final PurchaseScreen screen;

    PurchaseBalanceListener(PurchaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            Log.e("skfjsklfs", "data exist " + snapshot);
            if (snapshot.hasChild("coins")) {
                // The text is the raw value, so 250 shows as "250".
                screen.coinCount.setText("" + snapshot.child("coins").getValue());
                // The database returns whole numbers as Long, so this cast expects an integer
                // value.
                screen.userHelper.setCoins((long) snapshot.child("coins").getValue());
            } else {
                screen.coinCount.setText("0");
                screen.userHelper.setCoins(0L);
            }
            if (snapshot.hasChild("diamonds")) {
                screen.diamondCount.setText("" + snapshot.child("diamonds").getValue());
                screen.userHelper.setDiamonds((long) snapshot.child("diamonds").getValue());
            } else {
                screen.diamondCount.setText("0");
                screen.userHelper.setDiamonds(0L);
            }
            if (snapshot.hasChild("rubies")) {
                screen.rubyCount.setText("" + snapshot.child("rubies").getValue());
                screen.userHelper.setRubies((long) snapshot.child("rubies").getValue());
            } else {
                screen.rubyCount.setText("0");
                screen.userHelper.setRubies(0L);
            }
        } else {
            Log.e("skfjsklfs", "data not exist " + snapshot);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
