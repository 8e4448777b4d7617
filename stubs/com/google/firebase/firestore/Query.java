// Stand-in for Cloud Firestore (com.google.firebase.firestore), backed by the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/** An immutable query on one collection: equality filters, orderings, a limit and a cursor. */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final List<Object[]> filters;
    private final List<Object[]> orders;
    private long limit = -1;
    private DocumentSnapshot startAfter, endBefore;

    Query(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
        filters = new ArrayList<>();
        orders = new ArrayList<>();
    }

    private Query(Query q) {
        db = q.db;
        path = q.path;
        filters = new ArrayList<>(q.filters);
        orders = new ArrayList<>(q.orders);
        limit = q.limit;
        startAfter = q.startAfter;
        endBefore = q.endBefore;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = new Query(this);
        q.filters.add(new Object[] {field, FirebaseFirestore.normalize(value, null)});
        return q;
    }

    public Query orderBy(String field, Direction direction) {
        Query q = new Query(this);
        q.orders.add(new Object[] {field, direction});
        return q;
    }

    public Query limit(long limit) {
        Query q = new Query(this);
        // Unlike Firestore, which throws for a limit that is not positive, this stub keeps any
        // value: a negative limit means no limit and 0 gives an empty result.
        q.limit = limit;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query q = new Query(this);
        q.startAfter = snapshot;
        return q;
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        Query q = new Query(this);
        q.endBefore = snapshot;
        return q;
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.complete(new QuerySnapshot(run(), null), null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.watch(this, null, listener);
    }

    /** Metadata never changes in memory, so this listener sees what the plain one sees. */
    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<QuerySnapshot> listener) {
        return db.watch(this, null, listener);
    }

    /** The current result: matching documents that have every ordered field, sorted, cut by the cursor and the limit. */
    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        String prefix = path + "/";
        synchronized (db) {
            for (String docPath : db.docs.subMap(prefix, prefix + Character.MAX_VALUE).keySet()) {
                if (docPath.indexOf('/', prefix.length()) >= 0) continue;
                QueryDocumentSnapshot s = new QueryDocumentSnapshot(new DocumentReference(db, docPath), db.docs.get(docPath));
                boolean match = true;
                // Filter and order fields are matched only as whole top-level keys, so a dotted
                // name does not reach into nested maps as it does in Firestore.
                for (Object[] f : filters) match &= s.contains((String) f[0]) && FirebaseFirestore.valuesEqual(s.raw((String) f[0]), f[1]);
                for (Object[] o : orders) match &= s.contains((String) o[0]);
                if (match) out.add(s);
            }
        }
        out.sort(this::compare);
        if (startAfter != null) out.removeIf(s -> compare(s, startAfter) <= 0);
        if (endBefore != null) out.removeIf(s -> compare(s, endBefore) >= 0);
        return limit >= 0 && out.size() > limit ? new ArrayList<>(out.subList(0, (int) limit)) : out;
    }

    /** Orders by the ordered fields, then by document id in the direction of the last ordering. */
    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        boolean descending = false;
        for (Object[] o : orders) {
            descending = o[1] == Direction.DESCENDING;
            int c = FirebaseFirestore.compareValues(a.raw((String) o[0]), b.raw((String) o[0]));
            if (c != 0) return descending ? -c : c;
        }
        int c = a.getId().compareTo(b.getId());
        return descending ? -c : c;
    }
}
