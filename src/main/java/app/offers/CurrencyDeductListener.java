/*
 * Handles both steps of a game item purchase after the currency write. onComplete reacts to that
 * write and, on success, hands this object to Firestore's runTransaction, whose apply adds the
 * reward. The exchange items get_10_diamond and get_10_ruby skip the transaction, because
 * ExchangeCurrencyListener already put their reward into the same currency write.
 */
package app.offers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.norsafen.uncover_me.ModelClasses.GameItemPurchaseModel;

import java.util.HashMap;

import app.common.AppHelper;
import app.common.UiUtils;

/**
 * Runs once the price of a game item (or of a currency exchange) has been written to
 * user_owns/<uid>/currency. A game item's rewardPoints are then added to its count, under the item
 * name, in Users/<uid>/user_owns/gameItemsPower, which the copter game reads.
 */
class CurrencyDeductListener implements OnCompleteListener<Void>, Transaction.Function<Boolean> {
    final GameItemsFragment fragment;
    final GameItemPurchaseModel item;

    CurrencyDeductListener(GameItemsFragment fragment, GameItemPurchaseModel item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The dialog closes whether the write succeeded or failed. A failed write shows no
        // message.
        UiUtils.dismissDialog(fragment.getActivity(), fragment.dialog);
        if (task.isSuccessful()) {
            if (!item.getItemId().equalsIgnoreCase("get_10_diamond") && !item.getItemId().equalsIgnoreCase("get_10_ruby")) {
                fragment.firestore.runTransaction(this);
            }
            // The toast is shown as soon as the transaction is started, without waiting for its
            // result.
            AppHelper.showToast(fragment.getActivity(), item.getItemName() + " purchased successfully.", true);
        }
    }

    @Override
    public Boolean apply(Transaction transaction) throws FirebaseFirestoreException {
        DocumentReference docRef = fragment.firestore.collection("Users")
                .document(fragment.userData.getUid2()).collection("user_owns")
                .document("gameItemsPower");
        // The read comes before the set because Firestore transactions need all reads before
        // writes, and Firestore may run apply again if the document changes in the meantime.
        DocumentSnapshot doc = transaction.get(docRef);
        HashMap<String, Object> updates = new HashMap<>();
        // A missing document or field counts as 0. With rewardPoints 5 and a stored 3 the field
        // becomes 8, and with no document it becomes 5.
        long count = doc.exists() && doc.contains(item.getItemName()) ? doc.getLong(item.getItemName()) : 0;
        updates.put(item.getItemName(), count + item.getRewardPoints());
        // Merge keeps the other items' counts in the document.
        transaction.set(docRef, updates, SetOptions.merge());
        return true;
    }
}
