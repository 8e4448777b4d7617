/*
 * Adds one unit of an offer's item to the Firestore document
 * Users/{uid2}/user_owns/gameItemsPower, keyed by the item name, inside a transaction. The read
 * comes before the write because Firestore transactions need all reads first. The function may be
 * run again if the document changes concurrently, so it only builds the update.
 */
package app.offers;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Transaction;
import com.norsafen.uncover_me.ModelClasses.NewOffersItems;

import java.util.HashMap;

class ApplyOfferTransaction implements Transaction.Function<Boolean> {
    final NewOffersFragment fragment;
    final NewOffersItems item;

    ApplyOfferTransaction(NewOffersFragment fragment, NewOffersItems item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public Boolean apply(Transaction transaction) throws FirebaseFirestoreException {
        DocumentReference docRef = fragment.firestore.collection("Users")
                .document(fragment.prefs.getUid2()).collection("user_owns")
                .document("gameItemsPower");
        DocumentSnapshot doc = transaction.get(docRef);
        HashMap<String, Object> updates = new HashMap<>();
        // A missing document or a missing field both start the count at 1. An existing count of 2
        // becomes 3.
        if (doc.exists()) {
            if (doc.contains(item.getItemName().trim())) {
                long currentCount = doc.getLong(item.getItemName());
                updates.put(item.getItemName(), currentCount + 1);
            } else {
                updates.put(item.getItemName(), 1);
            }
        } else {
            updates.put(item.getItemName(), 1);
        }

        // Merge keeps every other item count in the document and replaces only this item's field.
        transaction.set(docRef, updates, SetOptions.merge());
        return true;
    }
}
