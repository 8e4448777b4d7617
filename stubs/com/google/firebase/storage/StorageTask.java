// Stand-in for Firebase Storage's StorageTask (com.google.firebase.storage). Task's non-abstract methods
// (addOnCompleteListener, continueWith...) throw UnsupportedOperationException unless overridden, so every Task
// method is handed on to an inner TaskCompletionSource task, completed on the main looper.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.standin.MainLooperTasks;

import java.util.concurrent.Executor;

/**
 * Has no pause, resume, cancel, getSnapshot or progress listeners, unlike the real StorageTask.
 * The result or failure is fixed when the task is made and is only set later on the main looper,
 * so no progress is reported and isCanceled stays false.
 */
public abstract class StorageTask<T> extends Task<T> {
    private final Task<T> inner;

    StorageTask(T result, Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        MainLooperTasks.complete(source, result, e);
        inner = source.getTask();
    }

    @Override public boolean isComplete() { return inner.isComplete(); }
    @Override public boolean isSuccessful() { return inner.isSuccessful(); }
    @Override public boolean isCanceled() { return inner.isCanceled(); }
    @Override public T getResult() { return inner.getResult(); }
    @Override public <X extends Throwable> T getResult(Class<X> type) throws X { return inner.getResult(type); }
    @Override public Exception getException() { return inner.getException(); }

    @Override public StorageTask<T> addOnSuccessListener(OnSuccessListener<? super T> l) { inner.addOnSuccessListener(l); return this; }
    @Override public StorageTask<T> addOnSuccessListener(Executor x, OnSuccessListener<? super T> l) { inner.addOnSuccessListener(x, l); return this; }
    @Override public StorageTask<T> addOnSuccessListener(Activity a, OnSuccessListener<? super T> l) { inner.addOnSuccessListener(a, l); return this; }
    @Override public StorageTask<T> addOnFailureListener(OnFailureListener l) { inner.addOnFailureListener(l); return this; }
    @Override public StorageTask<T> addOnFailureListener(Executor x, OnFailureListener l) { inner.addOnFailureListener(x, l); return this; }
    @Override public StorageTask<T> addOnFailureListener(Activity a, OnFailureListener l) { inner.addOnFailureListener(a, l); return this; }
    @Override public StorageTask<T> addOnCompleteListener(OnCompleteListener<T> l) { inner.addOnCompleteListener(l); return this; }
    @Override public StorageTask<T> addOnCompleteListener(Executor x, OnCompleteListener<T> l) { inner.addOnCompleteListener(x, l); return this; }
    @Override public StorageTask<T> addOnCompleteListener(Activity a, OnCompleteListener<T> l) { inner.addOnCompleteListener(a, l); return this; }
    @Override public StorageTask<T> addOnCanceledListener(OnCanceledListener l) { inner.addOnCanceledListener(l); return this; }
    @Override public StorageTask<T> addOnCanceledListener(Executor x, OnCanceledListener l) { inner.addOnCanceledListener(x, l); return this; }
    @Override public StorageTask<T> addOnCanceledListener(Activity a, OnCanceledListener l) { inner.addOnCanceledListener(a, l); return this; }

    @Override public <R> Task<R> continueWith(Continuation<T, R> c) { return inner.continueWith(c); }
    @Override public <R> Task<R> continueWith(Executor x, Continuation<T, R> c) { return inner.continueWith(x, c); }
    @Override public <R> Task<R> continueWithTask(Continuation<T, Task<R>> c) { return inner.continueWithTask(c); }
    @Override public <R> Task<R> continueWithTask(Executor x, Continuation<T, Task<R>> c) { return inner.continueWithTask(x, c); }
    @Override public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> c) { return inner.onSuccessTask(c); }
    @Override public <R> Task<R> onSuccessTask(Executor x, SuccessContinuation<T, R> c) { return inner.onSuccessTask(x, c); }
}
