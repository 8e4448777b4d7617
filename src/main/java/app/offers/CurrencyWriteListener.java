/*
 * Waits for an earlier write task to finish. Only if it succeeded, it reads the user's currency
 * node once and passes it to CurrencyReadListener, which credits the purchase from this object's
 * fields. A failed task credits nothing.
 */
package app.offers;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

class CurrencyWriteListener implements OnCompleteListener<Void> {
    /**
     * 1 is coins, 2 diamonds, 3 rubies, and 4 means all three, with amount given as
     * "coins,diamonds,rubies".
     */
    final int currencyType;
    final String amount;
    final CurrencyShop fragment;

    CurrencyWriteListener(CurrencyShop fragment,int currencyType, String amount){
        this.fragment=fragment;
        this.currencyType=currencyType;
        this.amount=amount;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if(task.isSuccessful()){
            FirebaseDatabase.getInstance().getReference().child("user_owns")
                    .child(fragment.prefs.getUid2())
                    .child("currency")
                    .addListenerForSingleValueEvent(new CurrencyReadListener(this));
        }
    }
}
