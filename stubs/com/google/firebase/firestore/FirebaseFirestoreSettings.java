// Stand-in for Cloud Firestore (com.google.firebase.firestore), backed by the in-memory store in FirebaseFirestore.
package com.google.firebase.firestore;

/** Settings for a local cache that the in-memory store does not have; built and accepted, nothing more. */
public final class FirebaseFirestoreSettings {
    public static final long CACHE_SIZE_UNLIMITED = -1L;

    private FirebaseFirestoreSettings() {
    }

    public static final class Builder {
        public Builder setCacheSizeBytes(long bytes) {
            return this;
        }

        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
