// Stand-in for Cloud Firestore (com.google.firebase.firestore), backed by the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** A query result: the documents in order, and the changes since the listener's previous result. */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    /** Without a previous result (changes null) every document counts as ADDED. */
    QuerySnapshot(List<QueryDocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = Collections.unmodifiableList(documents);
        if (changes == null) {
            changes = new ArrayList<>();
            for (QueryDocumentSnapshot d : documents) changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
        }
        this.changes = Collections.unmodifiableList(changes);
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<DocumentSnapshot>(documents);
    }

    public int size() {
        return documents.size();
    }

    @Override public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
