// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase.messaging): keeps the set of
// subscribed topics for the process. Pushes come from a server that is not rebuilt: a test delivers a RemoteMessage
// to the app's FirebaseMessagingService.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.MainLooperTasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final Set<String> topics = new HashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return MainLooperTasks.of(null, null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return MainLooperTasks.of(null, null);
    }

    /** For tests: whether this installation receives the topic's pushes. */
    public synchronized boolean isSubscribedForTests(String topic) {
        return topics.contains(topic);
    }
}
