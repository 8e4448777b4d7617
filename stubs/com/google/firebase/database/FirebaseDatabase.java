// Stand-in for Firebase Realtime Database (com.google.firebase.database): one in-memory JSON tree per process.
// Writes apply at once; value listeners get the node's value on the main looper at once and after every write that
// changes it; write Tasks complete on the main looper after those events.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.MainLooperTasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** The tree: nested unmodified-after-build HashMaps (copy on write) with Long, Double, Boolean, String leaves; null when empty. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** For tests: forgets every value and listener. */
    public static synchronized void resetForTests() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    synchronized Object read(String[] path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Applies every path -> value of the map as one write (a null value deletes), then raises the events. */
    synchronized Task<Void> write(Map<String[], Object> changes) {
        for (Map.Entry<String[], Object> change : changes.entrySet()) {
            root = with(root, change.getKey(), 0, normalize(change.getValue()));
        }
        for (Registration r : new ArrayList<>(registrations)) {
            r.offer(read(r.path));
        }
        return MainLooperTasks.of(null, null);
    }

    private static Object with(Object node, String[] path, int i, Object value) {
        if (i == path.length) {
            return value;
        }
        Map<String, Object> copy = node instanceof Map ? new HashMap<>(castMap(node)) : new HashMap<>();
        Object child = with(copy.get(path[i]), path, i + 1, value);
        if (child == null) {
            copy.remove(path[i]);
        } else {
            copy.put(path[i], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object node) {
        return (Map<String, Object>) node;
    }

    /** What the server keeps: whole numbers as Long, other numbers as Double, ServerValue.TIMESTAMP as the time in ms. */
    private static Object normalize(Object value) {
        if (ServerValue.TIMESTAMP.equals(value)) {
            return System.currentTimeMillis();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) {
                    out.put(String.valueOf(e.getKey()), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof List) {
            Map<String, Object> indexed = new HashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                indexed.put(String.valueOf(i), list.get(i));
            }
            return normalize(indexed);
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.2e18 ? (Object) ((Number) value).longValue() : (Object) d;
        }
        if (value == null || value instanceof Boolean || value instanceof String) {
            return value;
        }
        throw new DatabaseException("Failed to parse node with class " + value.getClass());
    }

    synchronized void add(String[] path, ValueEventListener listener, boolean single) {
        Registration r = new Registration(path, listener, single);
        registrations.add(r);
        r.offer(read(path));
    }

    synchronized void remove(String[] path, ValueEventListener listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.listener == listener && java.util.Arrays.equals(r.path, path)) {
                r.cancel();
            }
        }
    }

    private final class Registration {
        final String[] path;
        final ValueEventListener listener;
        final boolean single;
        private boolean offered, active = true;
        private Object last;

        Registration(String[] path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }

        /** Posts an event when this is the first value or it differs from the last one posted. */
        void offer(final Object value) {
            if (offered && Objects.equals(value, last)) {
                return;
            }
            offered = true;
            last = value;
            if (single) {
                registrations.remove(this);
            }
            final String key = path.length == 0 ? null : path[path.length - 1];
            MainLooperTasks.post(() -> {
                if (active) {
                    if (single) {
                        active = false;
                    }
                    listener.onDataChange(new DataSnapshot(key, value));
                }
            });
        }

        void cancel() {
            active = false;
            registrations.remove(this);
        }
    }
}
