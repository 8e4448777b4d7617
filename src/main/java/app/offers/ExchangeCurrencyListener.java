/*
 * Runs on a read of the user's currency node. It writes both new balances in one updateChildren
 * call and passes the result to CurrencyDeductListener, which closes the dialog and shows the
 * toast. A cancelled read only closes the dialog.
 */
package app.offers;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.norsafen.uncover_me.ModelClasses.GameItemPurchaseModel;

import java.util.HashMap;

import app.common.UiUtils;

/**
 * Exchanges currency: takes the item's price from its purchase currency and adds its rewardPoints
 * as diamonds (get_10_diamond) or rubies (get_10_ruby) in user_owns/<uid>/currency.
 */
class ExchangeCurrencyListener implements ValueEventListener {
    final GameItemsFragment fragment;
    final GameItemPurchaseModel item;

    ExchangeCurrencyListener(GameItemsFragment fragment, GameItemPurchaseModel item) {
        this.fragment = fragment;
        this.item = item;
    }

    private static long amount(DataSnapshot snapshot, String key) {
        // A missing balance counts as 0. The cast relies on the Realtime Database returning whole
        // numbers as Long.
        return snapshot.hasChild(key) ? (long) snapshot.child(key).getValue() : 0;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        String[] keys = {"coins", "diamonds", "rubies"};
        HashMap<String, Object> updateData = new HashMap<>();
        // purchaseCurrency values 1, 2 and 3 select coins, diamonds and rubies. Any other value
        // indexes outside keys.
        String paid = keys[item.getPurchaseCurrency() - 1];
        // Any id other than get_10_diamond is credited as rubies.
        String gained = item.getItemId().equalsIgnoreCase("get_10_diamond") ? "diamonds" : "rubies";
        // Example: with coins 200, price 50, reward 10 and diamonds 5, coins become 150 and
        // diamonds become 15.
        updateData.put(paid, amount(snapshot, paid) - item.getPurchasePrice());
        updateData.put(gained, amount(snapshot, gained) + item.getRewardPoints());
        FirebaseDatabase.getInstance().getReference().child("user_owns")
                .child(fragment.userData.getUid2()).child("currency").updateChildren(updateData).addOnCompleteListener(new CurrencyDeductListener(fragment, item));
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        UiUtils.dismissDialog(fragment.getActivity(), fragment.dialog);
    }
}
