/*
 * Credits a currency purchase to the user's balance by reading the current coins, diamonds and
 * rubies and writing back the sum. It receives a one-time snapshot of the user's currency node
 * after CurrencyWriteListener's earlier write succeeds. It takes the currency type, the amount
 * string and the fragment from that owner. Each new total is put in one map and mirrored into the
 * fragment's local prefs. The map is then written with a single updateChildren, and
 * PurchaseCurrencyUpdateListener handles its completion. Type 1 is coins, 2 is diamonds, 3 is
 * rubies, and 4 credits all three from one comma-separated string.
 */
package app.offers;

import android.support.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

class CurrencyReadListener implements ValueEventListener {
    /**
     * Supplies currencyType, the amount string and the fragment whose prefs hold the user id and
     * the locally cached totals.
     */
    final CurrencyWriteListener owner;

    CurrencyReadListener(CurrencyWriteListener owner){
        this.owner=owner;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        // Collects only the fields this purchase changes; for a currencyType outside 1–4 it stays
        // empty and no prefs are touched.
        Map<String,Object> updateQuery=new HashMap<>();
        // type 4 carries "coins,diamonds,rubies" instead of a single amount
        int amount = owner.currencyType < 4 ? Integer.parseInt(owner.amount) : 0;

        // When the currency node exists, each amount is added to the stored value; a field missing
        // from an existing node is created with the amount as its total.
        if(dataSnapshot.exists()){
            if(owner.currencyType==1){
                if(dataSnapshot.hasChild("coins")){
                    // Firebase returns whole numbers as Long, which is what this cast expects; a
                    // stored fractional value would come back as Double and throw
                    // ClassCastException.
                    long coinAmount=(long)dataSnapshot.child("coins").getValue();
                    // Example: 1200 coins stored and an amount of "500" give 1700, which is both
                    // written and cached in prefs.
                    coinAmount+=amount;
                    updateQuery.put("coins",coinAmount);
                    owner.fragment.prefs.setUserObtainCoin(coinAmount);
                }else{
                    updateQuery.put("coins",amount);
                    owner.fragment.prefs.setUserObtainCoin((long)amount);
                }
            }else if(owner.currencyType==2){
                if(dataSnapshot.hasChild("diamonds")){
                    long diamondAmount=(long)dataSnapshot.child("diamonds").getValue();
                    diamondAmount+=amount;
                    updateQuery.put("diamonds",diamondAmount);
                    owner.fragment.prefs.setUserObtainDiamond(diamondAmount);
                }else{
                    updateQuery.put("diamonds",amount);
                    owner.fragment.prefs.setUserObtainDiamond((long)amount);
                }
            } else if(owner.currencyType==3){
                if(dataSnapshot.hasChild("rubies")){
                    long rubyAmount=(long) dataSnapshot.child("rubies").getValue();
                    rubyAmount+=amount;
                    updateQuery.put("rubies",rubyAmount);
                    owner.fragment.prefs.setUserObtainRuby(rubyAmount);
                }else{
                    updateQuery.put("rubies",amount);
                    owner.fragment.prefs.setUserObtainRuby(amount);
                }
            } else if(owner.currencyType==4){
                // Example: "5000,100,30" splits into amts[0]=5000 coins, amts[1]=100 diamonds and
                // amts[2]=30 rubies; a string with fewer than three parts throws
                // ArrayIndexOutOfBoundsException.
                String[] amts=owner.amount.split(",");
                // The three currencies are checked separately, so a node that holds only some of
                // them still gets the missing ones created.
                if(dataSnapshot.hasChild("coins")){
                    long coinAmount=(long)dataSnapshot.child("coins").getValue();
                    coinAmount+=Integer.parseInt(amts[0]);
                    updateQuery.put("coins",coinAmount);
                    owner.fragment.prefs.setUserObtainCoin(coinAmount);
                }else{
                    updateQuery.put("coins",Integer.parseInt(amts[0]));
                    owner.fragment.prefs.setUserObtainCoin((long)Integer.parseInt(amts[0]));
                }
                if(dataSnapshot.hasChild("diamonds")){
                    long diamondAmount=(long)dataSnapshot.child("diamonds").getValue();
                    diamondAmount+=Integer.parseInt(amts[1]);
                    updateQuery.put("diamonds",diamondAmount);
                    owner.fragment.prefs.setUserObtainDiamond(diamondAmount);
                }else{
                    updateQuery.put("diamonds",Integer.parseInt(amts[1]));
                    owner.fragment.prefs.setUserObtainDiamond((long)Integer.parseInt(amts[1]));
                }
                if(dataSnapshot.hasChild("rubies")){
                    long rubyAmount=(long) dataSnapshot.child("rubies").getValue();
                    rubyAmount+=Integer.parseInt(amts[2]);
                    updateQuery.put("rubies",rubyAmount);
                    owner.fragment.prefs.setUserObtainRuby(rubyAmount);
                }else{
                    updateQuery.put("rubies",Integer.parseInt(amts[2]));
                    owner.fragment.prefs.setUserObtainRuby(Integer.parseInt(amts[2]));
                }
            }
        }else{
            // No currency node exists at all, so the purchased amounts are written as the first
            // totals.
            if(owner.currencyType==1){
                updateQuery.put("coins",amount);
                owner.fragment.prefs.setUserObtainCoin((long)amount);
            }else if(owner.currencyType==2){
                updateQuery.put("diamonds",amount);
                owner.fragment.prefs.setUserObtainDiamond((long)amount);
            } else if(owner.currencyType==3){
                updateQuery.put("rubies",amount);
                owner.fragment.prefs.setUserObtainRuby(amount);
            } else if(owner.currencyType==4){
                String[] amts=owner.amount.split(",");
                updateQuery.put("coins",Integer.parseInt(amts[0]));
                updateQuery.put("diamonds",Integer.parseInt(amts[1]));
                updateQuery.put("rubies",Integer.parseInt(amts[2]));
                owner.fragment.prefs.setUserObtainCoin((long)Integer.parseInt(amts[0]));
                owner.fragment.prefs.setUserObtainDiamond((long)Integer.parseInt(amts[1]));
                owner.fragment.prefs.setUserObtainRuby(Integer.parseInt(amts[2]));
            }
        }
        // updateChildren changes only the keys in updateQuery, so currencies this purchase does
        // not touch keep their stored values.
        FirebaseDatabase.getInstance().getReference().child("user_owns")
                .child(owner.fragment.prefs.getUid2())
                .child("currency")
                .updateChildren(updateQuery)
                .addOnCompleteListener(new PurchaseCurrencyUpdateListener(this));
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {

    }
}
