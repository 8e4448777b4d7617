// Stand-in for Firebase Instance ID (com.google.firebase.iid): one id and token for this installation (process).
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.MainLooperTasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    /**
     * Made anew in each process, unlike the real Instance ID, which keeps it across app restarts.
     */
    private final String id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
    private final String token = id + ":APA91b" + UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return MainLooperTasks.<InstanceIdResult>of(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        }, null);
    }
}
