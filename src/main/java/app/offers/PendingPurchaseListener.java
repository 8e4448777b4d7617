/*
 * Credits a purchase reward to the user's currency balances. It takes the reward type and amount
 * from the PurchaseSaveListener that created it and reads the currency node snapshot. It adds the
 * reward to each stored value and mirrors the totals into the fragment's session prefs. It then
 * writes them back with updateChildren, and PurchaseSuccessListener shows a toast if the write
 * succeeded.
 */
package app.offers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

/**
 * Uses the same arithmetic as CurrencyUpdateListener, but takes its inputs from the pending
 * purchase and reports through a different listener.
 */
class PendingPurchaseListener implements ValueEventListener {
    /**
     * Source of rewardType, rewardPoints and the fragment; PurchaseSuccessListener also reaches
     * the fragment through this field.
     */
    final PurchaseSaveListener pending;

    PendingPurchaseListener(PurchaseSaveListener pending) {
        this.pending = pending;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        HashMap<String, Object> map = new HashMap<>();
        int fuelAmount = 0;
        // Types 1-3 carry a single amount, type 4 a "coins,diamonds,rubies" list
        if (pending.rewardType < 4) {
            // For types 1 to 3, rewardPoints must be a whole number, or parseInt throws before
            // anything is written.
            fuelAmount = Integer.parseInt(pending.rewardPoints);
        }
        // Stored balances are increased, and an absent child counts as zero. With rewardType 2,
        // rewardPoints "30" and 70 stored diamonds, diamonds becomes 100 in the map and in prefs.
        if (snapshot.exists()) {
            if (pending.rewardType == 1) {
                if (snapshot.hasChild("coins")) {
                    // The stored value is cast to long, the type the Realtime Database returns for
                    // whole numbers.
                    long coins = (long) snapshot.child("coins").getValue() + (long) fuelAmount;
                    map.put("coins", coins);
                    pending.fragment.prefs.setUserObtainCoin(coins);
                } else {
                    map.put("coins", fuelAmount);
                    pending.fragment.prefs.setUserObtainCoin((long) fuelAmount);
                }
            } else if (pending.rewardType == 2) {
                if (snapshot.hasChild("diamonds")) {
                    long diamonds = (long) snapshot.child("diamonds").getValue() + (long) fuelAmount;
                    map.put("diamonds", diamonds);
                    pending.fragment.prefs.setUserObtainDiamond(diamonds);
                } else {
                    map.put("diamonds", fuelAmount);
                    pending.fragment.prefs.setUserObtainDiamond((long) fuelAmount);
                }
            } else if (pending.rewardType == 3) {
                if (snapshot.hasChild("rubies")) {
                    long rubies = (long) snapshot.child("rubies").getValue() + (long) fuelAmount;
                    map.put("rubies", rubies);
                    pending.fragment.prefs.setUserObtainRuby(rubies);
                } else {
                    map.put("rubies", fuelAmount);
                    pending.fragment.prefs.setUserObtainRuby(fuelAmount);
                }
            } else if (pending.rewardType == 4) {
                String[] values = pending.rewardPoints.split(",");
                if (snapshot.hasChild("coins")) {
                    long coins = (long) snapshot.child("coins").getValue();
                    map.put("coins", coins + Integer.parseInt(values[0]));
                    pending.fragment.prefs.setUserObtainCoin(coins + Integer.parseInt(values[0]));
                } else {
                    map.put("coins", Integer.parseInt(values[0]));
                    pending.fragment.prefs.setUserObtainCoin(Integer.parseInt(values[0]));
                }
                if (snapshot.hasChild("diamonds")) {
                    long diamonds = (long) snapshot.child("diamonds").getValue();
                    map.put("diamonds", diamonds + Integer.parseInt(values[1]));
                    pending.fragment.prefs.setUserObtainDiamond(diamonds + Integer.parseInt(values[1]));
                } else {
                    map.put("diamonds", Integer.parseInt(values[1]));
                    pending.fragment.prefs.setUserObtainDiamond(Integer.parseInt(values[1]));
                }
                if (snapshot.hasChild("rubies")) {
                    long rubies = (long) snapshot.child("rubies").getValue();
                    map.put("rubies", rubies + Integer.parseInt(values[2]));
                    pending.fragment.prefs.setUserObtainRuby(rubies + Integer.parseInt(values[2]));
                } else {
                    map.put("rubies", Integer.parseInt(values[2]));
                    pending.fragment.prefs.setUserObtainRuby(Integer.parseInt(values[2]));
                }
            }
        } else {
            if (pending.rewardType == 1) {
                map.put("coins", fuelAmount);
                pending.fragment.prefs.setUserObtainCoin((long) fuelAmount);
            } else if (pending.rewardType == 2) {
                map.put("diamonds", fuelAmount);
                pending.fragment.prefs.setUserObtainDiamond((long) fuelAmount);
            } else if (pending.rewardType == 3) {
                map.put("rubies", fuelAmount);
                pending.fragment.prefs.setUserObtainRuby(fuelAmount);
            } else if (pending.rewardType == 4) {
                String[] values = pending.rewardPoints.split(",");
                map.put("coins", Integer.parseInt(values[0]));
                map.put("diamonds", Integer.parseInt(values[1]));
                map.put("rubies", Integer.parseInt(values[2]));
                pending.fragment.prefs.setUserObtainCoin(Integer.parseInt(values[0]));
                pending.fragment.prefs.setUserObtainDiamond(Integer.parseInt(values[1]));
                pending.fragment.prefs.setUserObtainRuby(Integer.parseInt(values[2]));
            }
        }
        // Only the keys in the map change under the currency node; for a type outside 1 to 4 the
        // map is empty.
        FirebaseDatabase.getInstance().getReference().child("user_owns").child(pending.fragment.prefs.getUid2())
                .child("currency").updateChildren(map)
                .addOnCompleteListener(new PurchaseSuccessListener(this));
    }

    /**
     * A cancelled read writes nothing, so no success toast follows.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
