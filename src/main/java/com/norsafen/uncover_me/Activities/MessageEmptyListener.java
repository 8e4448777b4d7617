/*
 * Firestore query listener for the message screen whose onEvent has an empty body, so each
 * snapshot and any error it receives are ignored.
 */
package com.norsafen.uncover_me.Activities;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

class MessageEmptyListener implements EventListener<QuerySnapshot>{
    final MessageTextActivity activity;
    MessageEmptyListener(MessageTextActivity activity){
        this.activity = activity;
    }

    @Override public void onEvent(QuerySnapshot value,
        FirebaseFirestoreException error) {
    }
}
