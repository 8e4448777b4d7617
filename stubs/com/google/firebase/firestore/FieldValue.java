// Stand-in for Cloud Firestore (com.google.firebase.firestore), backed by the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

/** Markers in written maps: the server time of the write, or removal of the field. */
public final class FieldValue {
    static final FieldValue SERVER_TIMESTAMP = new FieldValue(), DELETE = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }

    public static FieldValue delete() {
        return DELETE;
    }
}
