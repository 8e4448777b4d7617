// Stand-in for Cloud Firestore (com.google.firebase.firestore), backed by the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Buffered writes that commit() applies together; an update of a missing document fails them all. */
public class WriteBatch {
    private final FirebaseFirestore db;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore db) {
        this.db = db;
    }

    public WriteBatch set(DocumentReference ref, Object data) {
        writes.add(new FirebaseFirestore.Write(ref, FirebaseFirestore.Write.SET, data));
        return this;
    }

    public WriteBatch set(DocumentReference ref, Object data, SetOptions options) {
        writes.add(new FirebaseFirestore.Write(ref, FirebaseFirestore.Write.MERGE, data));
        return this;
    }

    public WriteBatch update(DocumentReference ref, Map<String, Object> data) {
        writes.add(new FirebaseFirestore.Write(ref, FirebaseFirestore.Write.UPDATE, data));
        return this;
    }

    public Task<Void> commit() {
        return db.commit(writes);
    }
}
