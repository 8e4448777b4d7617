/*
 * Builds Firestore collection references for one user's Communication subcollection and for a
 * per-connection message thread. The two user-level getters have the same body. Each creates a
 * SessionManager and returns null unless ensureLoggedIn reports true, so callers must null-check
 * the result. getMessagesRef first tries to turn on persistent, unlimited caching for the shared
 * Firestore instance. It then returns the path messages/{connectionID}/Communication_{myID}.
 */
package app.common;

import android.content.Context;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

public class FirestoreRefs {

    public static CollectionReference getCommunicationRef(Context context, String currentUserID) {
        // The path is Users/{currentUserID}/Communication. A null currentUserID is never reached
        // when the login check fails, because the ternary returns null first.
        return (new SessionManager(context).ensureLoggedIn(context)) ? FirebaseFirestore.getInstance().collection("Users").document(currentUserID).collection("Communication") : null;
    }

    public static CollectionReference getCommunicationRefIfOnline(Context context, String currentUserID) {
        return (new SessionManager(context).ensureLoggedIn(context)) ? FirebaseFirestore.getInstance().collection("Users").document(currentUserID).collection("Communication") : null;
    }

    public static CollectionReference getMessagesRef(String connectionID, String myID) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Must run before the first query on this instance. After that, setFirestoreSettings
        // throws, and applyOfflineSettings swallows the error.
        applyOfflineSettings(firestore);
        return firestore.collection("messages")
                .document(connectionID)
                .collection("Communication_" + myID);
    }

    /**
     * Unlimited local cache size with offline persistence enabled; kept as is once the client has
     * started.
     */
    public static void applyOfflineSettings(FirebaseFirestore firestore) {
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().setCacheSizeBytes(FirebaseFirestoreSettings.CACHE_SIZE_UNLIMITED)
                .setPersistenceEnabled(true)
                .build();
        try {
            firestore.setFirestoreSettings(settings);
        } catch (IllegalStateException ignored) {
            // Settings are locked after the client starts; the existing settings stay in effect.
        }
    }
}
