// Stand-in helper (not a library class): completes the play-services-tasks Tasks that the Firebase stand-ins
// (Realtime Database, Storage, Auth, Instance ID, Messaging) return, by posting to the main looper as the real SDKs do.
package com.google.firebase.standin;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MainLooperTasks {
    private MainLooperTasks() {
    }

    /** Runs r on the main looper, after what is already queued there. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Completes source on the main looper: with the exception if it is not null, else with the result. */
    public static <T> void complete(final TaskCompletionSource<T> source, final T result, final Exception e) {
        post(() -> {
            if (e != null) {
                source.setException(e);
            } else {
                source.setResult(result);
            }
        });
    }

    public static <T> Task<T> of(T result, Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        complete(source, result, e);
        return source.getTask();
    }
}
