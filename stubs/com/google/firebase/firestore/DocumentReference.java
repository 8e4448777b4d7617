// Stand-in for Cloud Firestore (com.google.firebase.firestore), backed by the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;

public class DocumentReference {
    final FirebaseFirestore db;
    final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(db, path + "/" + name);
    }

    /** Succeeds for a missing document too, with exists() false. */
    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.complete(snapshot(), null);
    }

    /** Replaces the document with the map. */
    public Task<Void> set(Object data) {
        return write(FirebaseFirestore.Write.SET, data);
    }

    /** Merges the map into the document (the only option there is), creating it if missing. */
    public Task<Void> set(Object data, SetOptions options) {
        return write(FirebaseFirestore.Write.MERGE, data);
    }

    public Task<Void> delete() {
        return write(FirebaseFirestore.Write.DELETE, null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.watch(null, this, listener);
    }

    DocumentSnapshot snapshot() {
        synchronized (db) {
            return new DocumentSnapshot(this, db.docs.get(path));
        }
    }

    private Task<Void> write(int kind, Object data) {
        return db.commit(Collections.singletonList(new FirebaseFirestore.Write(this, kind, data)));
    }
}
