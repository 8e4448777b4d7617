/*
 * Adds a reward to the user's currency balances in the Realtime Database. It reads the currency
 * node snapshot and adds the amount for the chosen currency to whatever is stored there. It
 * mirrors each new total into the local session prefs, then writes the totals back with
 * updateChildren. CollectCompleteListener then closes the dialog and reports the result.
 */
package app.offers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

class CurrencyUpdateListener implements ValueEventListener {
    final NewOffersFragment fragment;
    /**
     * 1 is coins, 2 diamonds, 3 rubies and 4 all three at once, matching the keys written in
     * onDataChange. Any other value leaves the map empty.
     */
    final int currencyType;
    /**
     * For type 4 this must hold at least three comma-separated parts, or indexing values[2]
     * throws. For every type, any part that is not an integer makes Integer.parseInt throw before
     * anything is written.
     */
    final String amount;

    CurrencyUpdateListener(NewOffersFragment fragment, int currencyType, String amount) {
        this.fragment = fragment;
        this.currencyType = currencyType;
        this.amount = amount;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        HashMap<String, Object> map = new HashMap<>();
        int fuelAmount = 0;
        // Types 1-3 carry a single amount, type 4 a "coins,diamonds,rubies" list
        if (currencyType < 4) {
            fuelAmount = Integer.parseInt(amount);
        }
        // When the currency node exists, each field is increased from its stored value; a missing
        // field counts as zero, so the reward alone becomes the total. For type 1 with amount "50"
        // and 120 stored coins, coins becomes 170 both in the map and in prefs.
        if (snapshot.exists()) {
            if (currencyType == 1) {
                if (snapshot.hasChild("coins")) {
                    long coins = (long) snapshot.child("coins").getValue() + (long) fuelAmount;
                    map.put("coins", coins);
                    fragment.prefs.setUserObtainCoin(coins);
                } else {
                    map.put("coins", fuelAmount);
                    fragment.prefs.setUserObtainCoin((long) fuelAmount);
                }
            } else if (currencyType == 2) {
                if (snapshot.hasChild("diamonds")) {
                    long diamonds = (long) snapshot.child("diamonds").getValue()
                            + (long) fuelAmount;
                    map.put("diamonds", diamonds);
                    fragment.prefs.setUserObtainDiamond(diamonds);
                } else {
                    map.put("diamonds", fuelAmount);
                    fragment.prefs.setUserObtainDiamond((long) fuelAmount);
                }
            } else if (currencyType == 3) {
                if (snapshot.hasChild("rubies")) {
                    long rubies = (long) snapshot.child("rubies").getValue() + (long) fuelAmount;
                    map.put("rubies", rubies);
                    fragment.prefs.setUserObtainRuby(rubies);
                } else {
                    map.put("rubies", fuelAmount);
                    fragment.prefs.setUserObtainRuby(fuelAmount);
                }
            } else if (currencyType == 4) {
                String[] values = amount.split(",");
                if (snapshot.hasChild("coins")) {
                    long coins = (long) snapshot.child("coins").getValue();
                    map.put("coins", coins + Integer.parseInt(values[0]));
                    fragment.prefs.setUserObtainCoin(coins + Integer.parseInt(values[0]));
                } else {
                    map.put("coins", Integer.parseInt(values[0]));
                    fragment.prefs.setUserObtainCoin(Integer.parseInt(values[0]));
                }
                if (snapshot.hasChild("diamonds")) {
                    long diamonds = (long) snapshot.child("diamonds").getValue();
                    map.put("diamonds", diamonds + Integer.parseInt(values[1]));
                    fragment.prefs.setUserObtainDiamond(diamonds + Integer.parseInt(values[1]));
                } else {
                    map.put("diamonds", Integer.parseInt(values[1]));
                    fragment.prefs.setUserObtainDiamond(Integer.parseInt(values[1]));
                }
                if (snapshot.hasChild("rubies")) {
                    long rubies = (long) snapshot.child("rubies").getValue();
                    map.put("rubies", rubies + Integer.parseInt(values[2]));
                    fragment.prefs.setUserObtainRuby(rubies + Integer.parseInt(values[2]));
                } else {
                    map.put("rubies", Integer.parseInt(values[2]));
                    fragment.prefs.setUserObtainRuby(Integer.parseInt(values[2]));
                }
            }
        } else {
            if (currencyType == 1) {
                map.put("coins", fuelAmount);
                fragment.prefs.setUserObtainCoin((long) fuelAmount);
            } else if (currencyType == 2) {
                map.put("diamonds", fuelAmount);
                fragment.prefs.setUserObtainDiamond((long) fuelAmount);
            } else if (currencyType == 3) {
                map.put("rubies", fuelAmount);
                fragment.prefs.setUserObtainRuby(fuelAmount);
            } else if (currencyType == 4) {
                String[] values = amount.split(",");
                map.put("coins", Integer.parseInt(values[0]));
                map.put("diamonds", Integer.parseInt(values[1]));
                map.put("rubies", Integer.parseInt(values[2]));
                fragment.prefs.setUserObtainCoin(Integer.parseInt(values[0]));
                fragment.prefs.setUserObtainDiamond(Integer.parseInt(values[1]));
                fragment.prefs.setUserObtainRuby(Integer.parseInt(values[2]));
            }
        }
        // updateChildren writes only the keys in the map, so any currency not in the map keeps its
        // stored balance.
        FirebaseDatabase.getInstance().getReference().child("user_owns").child(fragment.prefs.getUid2())
                .child("currency").updateChildren(map)
                .addOnCompleteListener(new CollectCompleteListener(this));
    }

    /**
     * If the read is cancelled, nothing is written and no completion listener runs.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
