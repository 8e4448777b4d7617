// Stand-in for Firebase Realtime Database's ServerValue (com.google.firebase.database): the placeholder the
// in-memory database replaces with the current time in ms when it is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
