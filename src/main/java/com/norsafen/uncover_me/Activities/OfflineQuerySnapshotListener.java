/*
 * Snapshot listener for a Firestore query in MessageTextActivity that only logs. Errors are logged
 * as warnings. For each batch it walks the document changes, counting added ones, then logs the
 * running count and the total number of changes.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;

class OfflineQuerySnapshotListener implements EventListener<QuerySnapshot> {
    final MessageTextActivity activity;

    OfflineQuerySnapshotListener(MessageTextActivity activity) {
        this.activity = activity;
    }

    public void onEvent(QuerySnapshot documentSnapshots, FirebaseFirestoreException e) {
        if (e != null) {
            Log.w("slkfjsklfsf", " ofline Listen error", e);
        } else {
            int tempCounter = 0;
            Iterator changes = documentSnapshots.getDocumentChanges().iterator();

            while (changes.hasNext()) {
                DocumentChange dc = (DocumentChange) changes.next();
                switch (dc.getType()) {
                    case ADDED:
                        // tempCounter stops at 2: the first two ADDED changes raise it to 1 and
                        // then 2, and later ones break before the increment, so five additions
                        // still log 2.
                        if (tempCounter > 1) {
                            break;
                        }

                        ++tempCounter;
                    // An ADDED change under the cap falls through into this empty case; MODIFIED
                    // and REMOVED changes leave the counter alone.
                    case MODIFIED:
                }

                Log.e("slkfjsklfsf", "offline inside for loop tempCounter = " + tempCounter);
            }

            Log.e("slkfjsklfsf", "offline inside for loop tempCounter = " + documentSnapshots.getDocumentChanges().size());
        }

    }
}
