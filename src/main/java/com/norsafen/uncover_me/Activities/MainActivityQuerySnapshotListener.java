/*
 * Firestore query listener for MainActivity. onEvent ignores both the snapshot and the exception,
 * so events change nothing.
 */
package com.norsafen.uncover_me.Activities;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

class MainActivityQuerySnapshotListener implements EventListener<QuerySnapshot> {
    final MainActivity activity;
    MainActivityQuerySnapshotListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
    }
}
