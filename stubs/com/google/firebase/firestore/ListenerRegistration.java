// Stand-in for Cloud Firestore (com.google.firebase.firestore), backed by the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener; events not yet delivered are dropped. */
    void remove();
}
