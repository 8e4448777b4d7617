/*
 * Adds one round's coins, diamonds and rubies to the session and writes the results under
 * user_owns, then the user's id, then currency. The write's outcome goes to SyncCompleteListener,
 * which either updates copter power or finishes the game. The boosted flag doubles collected coins
 * only.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

class CurrencySyncListener implements ValueEventListener {
    final CopterGameActivity activity;
    final boolean boosted;
    CurrencySyncListener(CopterGameActivity activity, boolean boosted) {
        this.activity = activity;
        this.boosted = boosted;
    }
    @Override
    public void onCancelled(DatabaseError error) {
        // A cancelled read writes nothing and adds none of the round's currency. The flow still
        // moves on to a power update or finish, using the same size test as SyncCompleteListener.
        if (CopterGameActivity.itemPowerLimits.size() > 0) {
            activity.updateCopterPower();
        } else {
            activity.finishGame();
        }
    }
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Adds this round's coins, diamonds and rubies to the stored totals
        HashMap<String, Object> updates = new HashMap<>();
        if (snapshot.exists()) {
            // Coins are written even when none were collected, so a coin continue bought from the
            // session total reaches the stored total too.
            int multiplier = 1;
            if (boosted) multiplier = 2;
            if (snapshot.hasChild("coins")) {
                long coins = (long) snapshot.child("coins").getValue();
                // The base is the session's coin count, not the stored value read above. For
                // example, 120 coins collected with boost on and 500 in the session gives 120 * 2
                // + 500 = 740, which is both written and set in the session.
                updates.put("coins", activity.gameView.getCollectedCoinNumber() * multiplier + activity.userSession.getCoins());
                activity.userSession.setCoins(activity.gameView.getCollectedCoinNumber() * multiplier + activity.userSession.getCoins());
            } else {
                updates.put("coins", activity.gameView.getCollectedCoinNumber() * multiplier);
                activity.userSession.setCoins(activity.gameView.getCollectedCoinNumber() * multiplier);
            }
            if (snapshot.hasChild("diamonds")) {
                long diamonds = (long) snapshot.child("diamonds").getValue();
                // Diamonds use the same session-based sum with no multiplier; 2 collected plus 5
                // in the session gives 7.
                updates.put("diamonds", activity.gameView.getDiamondCount() + activity.userSession.getDiamonds());
                activity.userSession.setDiamonds(activity.gameView.getDiamondCount() + activity.userSession.getDiamonds());
            } else {
                updates.put("diamonds", activity.gameView.getDiamondCount());
                activity.userSession.setDiamonds(activity.gameView.getDiamondCount());
            }
            // Rubies are written only when some were collected, and their base is the stored
            // value; stored 3 plus 2 collected gives 5.
            if (activity.gameView.getRubyCount() > 0) {
                if (snapshot.hasChild("rubies")) {
                    long rubies = (long) snapshot.child("rubies").getValue();
                    updates.put("rubies", activity.gameView.getRubyCount() + rubies);
                    activity.userSession.setRubies(rubies + activity.gameView.getRubyCount());
                } else {
                    updates.put("rubies", activity.gameView.getRubyCount());
                    activity.userSession.setRubies(activity.gameView.getRubyCount());
                }
            }
        } else {
            // With no currency node yet, each field is written only when its count is positive. A
            // round with nothing collected therefore passes an empty map to updateChildren.
            if (activity.gameView.getCollectedCoinNumber() > 0) {
                updates.put("coins", activity.gameView.getCollectedCoinNumber() * (boosted ? 2 : 1));
                activity.userSession.setCoins(activity.gameView.getCollectedCoinNumber() * (boosted ? 2 : 1));
            }
            if (activity.gameView.getDiamondCount() > 0) {
                updates.put("diamonds", activity.gameView.getDiamondCount());
                activity.userSession.setDiamonds(activity.gameView.getDiamondCount());
            }
            if (activity.gameView.getRubyCount() > 0) {
                updates.put("rubies", activity.gameView.getRubyCount());
                activity.userSession.setRubies(activity.gameView.getRubyCount());
            }
        }
        // updateChildren changes only the listed children of currency and leaves other fields
        // under it as they are.
        FirebaseDatabase.getInstance()
                .getReference()
                .child("user_owns")
                .child(activity.userSession.getUserId())
                .child("currency")
                .updateChildren(updates).addOnCompleteListener(new SyncCompleteListener(this));
    }
}
