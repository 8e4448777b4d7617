// Stand-in for Cloud Firestore (com.google.firebase.firestore), backed by the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    /** The document as it now is, or as it was last seen for REMOVED. */
    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
