// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase.database). The in-memory database
// has no security rules and no network, so nothing cancels a listener; the type is what onCancelled receives.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
