/*
 * After the purchase record is saved, and only if the save succeeded, reads the user's currency
 * node once and passes it to PendingPurchaseListener along with this object's reward fields. A
 * failed save credits nothing.
 */
package app.offers;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

class PurchaseSaveListener implements OnCompleteListener<Void> {
    final int rewardType;
    final String rewardPoints;
    final NewOffersFragment fragment;


    PurchaseSaveListener(NewOffersFragment fragment, int rewardType, String rewardText) {
        this.fragment=fragment;
        this.rewardType = rewardType;
        // The rewardText parameter carries the points string, for example "5000,100,30" from
        // savePurchase, and is stored as rewardPoints.
        this.rewardPoints=rewardText;

    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if(task.isSuccessful()){
            FirebaseDatabase.getInstance().getReference().child("user_owns").child(fragment.prefs.getUid2())
                    .child("currency")
                    .addListenerForSingleValueEvent(new PendingPurchaseListener(this));

        }
    }
}
