// Stand-in for Firebase Storage (com.google.firebase.storage): one in-memory bucket per process, path -> bytes.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    /**
     * Held in memory per process only; the real service stores objects in a cloud bucket.
     */
    private final Map<String, byte[]> objects = new HashMap<>();

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** For tests: forgets every stored object. */
    public static synchronized void resetForTests() {
        instance = null;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    synchronized byte[] get(String path) {
        byte[] bytes = objects.get(path);
        return bytes == null ? null : bytes.clone();
    }

    synchronized void put(String path, byte[] bytes) {
        objects.put(path, bytes.clone());
    }

    synchronized boolean remove(String path) {
        return objects.remove(path) != null;
    }
}
