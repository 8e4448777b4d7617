// Stand-in for Firebase Storage's StorageException (com.google.firebase.storage): how a storage Task fails.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    StorageException(String message) {
        super(message);
    }

    StorageException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
