// Stand-in for Cloud Firestore (com.google.firebase.firestore): one in-memory store per process. Writes apply
// at once (all of a batch or none), Tasks complete and snapshot listeners fire on the main looper; listeners
// see a write's server times first pending (null), then set.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document data by full path ("Users/u1/Friends/u2"); a sorted map keeps each collection in id order. */
    final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Watch> watches = new ArrayList<>();
    private long lastMicros;

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Empties the store and drops every snapshot listener, so tests start clean. */
    public static void clearForTests() {
        synchronized (INSTANCE) {
            INSTANCE.docs.clear();
            for (Watch w : INSTANCE.watches) w.active = false;
            INSTANCE.watches.clear();
        }
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Cache size and persistence mean nothing to a store held in memory; accepted at any time. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    /** Runs the function on the main looper; its writes apply together when it returns, its result ends the Task. */
    public <T> Task<T> runTransaction(final Transaction.Function<T> function) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> {
            try {
                Transaction transaction = new Transaction();
                T result = function.apply(transaction);
                Exception failure = apply(transaction.writes);
                if (failure != null) source.setException(failure); else source.setResult(result);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    Task<Void> commit(List<Write> writes) {
        return complete(null, apply(writes));
    }

    /** Applies every write, or none when an update finds no document; then refreshes the listeners. */
    @SuppressWarnings("unchecked")
    synchronized Exception apply(List<Write> writes) {
        Map<String, Map<String, Object>> staged = new HashMap<>();
        long micros = lastMicros = Math.max(System.currentTimeMillis() * 1000L, lastMicros + 1);
        Timestamp now = new Timestamp(micros / 1000000L, (int) (micros % 1000000L) * 1000);
        for (Write w : writes) {
            Map<String, Object> old = staged.containsKey(w.path) ? staged.get(w.path) : docs.get(w.path);
            if (w.kind == Write.UPDATE && old == null) {
                return new FirebaseFirestoreException("No document to update: " + w.path, FirebaseFirestoreException.Code.NOT_FOUND);
            }
            staged.put(w.path, w.applyTo(old, now));
        }
        // Listeners first see this write's server times as pending (null), then as set, as after a
        // local write that the server confirms.
        boolean pending = false;
        for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
            Object local = pendingCopy(e.getValue(), now);
            pending |= !Objects.equals(local, e.getValue());
            if (local == null) docs.remove(e.getKey()); else docs.put(e.getKey(), (Map<String, Object>) local);
        }
        for (Watch w : new ArrayList<>(watches)) w.refresh();
        if (pending) {
            for (Map.Entry<String, Map<String, Object>> e : staged.entrySet()) {
                if (e.getValue() != null) docs.put(e.getKey(), e.getValue());
            }
            for (Watch w : new ArrayList<>(watches)) w.refresh();
        }
        return null;
    }

    /** A server time not yet confirmed: snapshots read it as null, queries order it by its estimate. */
    static final class PendingTimestamp {
        final Timestamp estimate;

        PendingTimestamp(Timestamp estimate) {
            this.estimate = estimate;
        }
    }

    /** A copy of the value with this write's server time (the instance now) pending. */
    private static Object pendingCopy(Object v, Timestamp now) {
        if (v == now) return new PendingTimestamp(now);
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) m.put(String.valueOf(e.getKey()), pendingCopy(e.getValue(), now));
            return m;
        }
        return v;
    }

    synchronized ListenerRegistration watch(Query query, DocumentReference ref, EventListener<?> listener) {
        Watch w = new Watch(query, ref, listener);
        watches.add(w);
        w.refresh();
        return w;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A Task that completes on the main looper with the result, or fails with the exception. */
    static <T> Task<T> complete(final T result, final Exception failure) {
        final TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> {
            if (failure != null) source.setException(failure); else source.setResult(result);
        });
        return source.getTask();
    }

    /** The stored form of a value: whole numbers as Long, Float as Double, dates and server times as Timestamp, deep copies. */
    static Object normalize(Object v, Timestamp now) {
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float) return ((Float) v).doubleValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v == FieldValue.SERVER_TIMESTAMP) return now;
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (e.getValue() != FieldValue.DELETE) m.put(String.valueOf(e.getKey()), normalize(e.getValue(), now));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) v) l.add(normalize(o, now));
            return l;
        }
        return v;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, then the rest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a instanceof PendingTimestamp) a = ((PendingTimestamp) a).estimate;
        if (b instanceof PendingTimestamp) b = ((PendingTimestamp) b).estimate;
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a instanceof Comparable && ra > 0 ? ((Comparable) a).compareTo(b) : 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Timestamp ? 3 : v instanceof String ? 4 : 5;
    }

    static boolean valuesEqual(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? compareValues(a, b) == 0 : Objects.equals(a, b);
    }

    /** One buffered write to the document at path. */
    static final class Write {
        static final int SET = 0, MERGE = 1, UPDATE = 2, DELETE = 3;
        final String path;
        final int kind;
        final Map<String, Object> data;

        @SuppressWarnings("unchecked")
        Write(DocumentReference ref, int kind, Object data) {
            this.path = ref.path;
            this.kind = kind;
            this.data = data == null ? null : new LinkedHashMap<>((Map<String, Object>) data);
        }

        /** The document after this write: set replaces, merge merges nested maps, update follows dotted paths. */
        @SuppressWarnings("unchecked")
        Map<String, Object> applyTo(Map<String, Object> old, Timestamp now) {
            if (kind == DELETE) return null;
            Map<String, Object> doc = kind == SET || old == null ? new LinkedHashMap<>() : (Map<String, Object>) normalize(old, now);
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (kind == UPDATE) {
                    String[] parts = e.getKey().split("\\.");
                    Map<String, Object> m = doc;
                    for (int i = 0; i < parts.length - 1; i++) {
                        if (!(m.get(parts[i]) instanceof Map)) m.put(parts[i], new LinkedHashMap<String, Object>());
                        m = (Map<String, Object>) m.get(parts[i]);
                    }
                    put(m, parts[parts.length - 1], e.getValue(), now, false);
                } else {
                    put(doc, e.getKey(), e.getValue(), now, true);
                }
            }
            return doc;
        }

        @SuppressWarnings("unchecked")
        private static void put(Map<String, Object> m, String key, Object value, Timestamp now, boolean merge) {
            if (value == FieldValue.DELETE) {
                m.remove(key);
            } else if (merge && value instanceof Map && m.get(key) instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    put((Map<String, Object>) m.get(key), String.valueOf(e.getKey()), e.getValue(), now, true);
                }
            } else {
                m.put(key, normalize(value, now));
            }
        }
    }

    /** A snapshot listener on a query or on one document: it fires at once, then whenever its result changes. */
    static final class Watch implements ListenerRegistration {
        private final Query query;
        private final DocumentReference ref;
        private final EventListener<Object> listener;
        private Object last;
        volatile boolean active = true;

        @SuppressWarnings("unchecked")
        Watch(Query query, DocumentReference ref, EventListener<?> listener) {
            this.query = query;
            this.ref = ref;
            this.listener = (EventListener<Object>) listener;
        }

        @SuppressWarnings("unchecked")
        void refresh() {
            if (ref != null) {
                DocumentSnapshot now = ref.snapshot();
                if (last != null && Objects.equals(((DocumentSnapshot) last).data, now.data)) return;
                deliver(last = now);
                return;
            }
            List<QueryDocumentSnapshot> now = query.run();
            List<QueryDocumentSnapshot> old = last == null ? Collections.<QueryDocumentSnapshot>emptyList() : (List<QueryDocumentSnapshot>) last;
            Map<String, QueryDocumentSnapshot> before = new HashMap<>(), after = new HashMap<>();
            for (QueryDocumentSnapshot s : old) before.put(s.getId(), s);
            for (QueryDocumentSnapshot s : now) after.put(s.getId(), s);
            List<DocumentChange> changes = new ArrayList<>();
            for (QueryDocumentSnapshot s : old) {
                if (!after.containsKey(s.getId())) changes.add(new DocumentChange(DocumentChange.Type.REMOVED, s));
            }
            for (QueryDocumentSnapshot s : now) {
                if (!before.containsKey(s.getId())) changes.add(new DocumentChange(DocumentChange.Type.ADDED, s));
            }
            for (QueryDocumentSnapshot s : now) {
                QueryDocumentSnapshot prev = before.get(s.getId());
                if (prev != null && !prev.data.equals(s.data)) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, s));
            }
            if (last != null && changes.isEmpty()) return;
            last = now;
            deliver(new QuerySnapshot(now, changes));
        }

        private void deliver(final Object snapshot) {
            post(() -> {
                if (active) listener.onEvent(snapshot, null);
            });
        }

        @Override public void remove() {
            active = false;
            synchronized (INSTANCE) {
                INSTANCE.watches.remove(this);
            }
        }
    }
}
