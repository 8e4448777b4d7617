// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase.database): a path into the
// in-memory tree of FirebaseDatabase, with the writes and listeners the app uses.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    static String[] append(String[] base, String relative) {
        List<String> out = new ArrayList<>(Arrays.asList(base));
        for (String key : relative.split("/")) {
            if (!key.isEmpty()) {
                out.add(key);
            }
        }
        return out.toArray(new String[0]);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, append(path, pathString));
    }

    /** Replaces the node. */
    public Task<Void> setValue(Object value) {
        return database.write(Collections.<String[], Object>singletonMap(path, value));
    }

    /** Replaces only the named children; a key may be a path below this node. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<String[], Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            changes.put(append(path, e.getKey()), e.getValue());
        }
        return database.write(changes);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.add(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.add(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.remove(path, listener);
    }
}
