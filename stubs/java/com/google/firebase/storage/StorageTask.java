// Stand-in for com.google.firebase.storage.StorageTask (firebase-storage, not served): the listeners of a task, called
// on the main thread as in the real SDK; one added after the task ended is called with its outcome at once.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is not a play-services Task, unlike the SDK's StorageTask, so it cannot go to
 * Tasks.await or be chained with continueWith, and it has no cancel or pause.
 */
public abstract class StorageTask<ResultT> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super ResultT>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnProgressListener<? super ResultT>> progressListeners = new ArrayList<>();
    private ResultT progress;
    private ResultT result;
    private Exception failure;
    private boolean complete;

    public synchronized StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        successListeners.add(listener);
        if (complete && failure == null) {
            final ResultT r = result;
            main.post(() -> listener.onSuccess(r));
        }
        return this;
    }

    public synchronized StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete && failure != null) {
            final Exception e = failure;
            main.post(() -> listener.onFailure(e));
        }
        return this;
    }

    public synchronized StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        if (progress != null) {
            final ResultT p = progress;
            main.post(() -> listener.onProgress(p));
        }
        return this;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && failure == null;
    }

    protected synchronized void onProgress(final ResultT snapshot) {
        progress = snapshot;
        for (OnProgressListener<? super ResultT> listener : new ArrayList<>(progressListeners)) {
            main.post(() -> listener.onProgress(snapshot));
        }
    }

    protected synchronized void onSuccess(final ResultT snapshot) {
        result = snapshot;
        complete = true;
        for (OnSuccessListener<? super ResultT> listener : new ArrayList<>(successListeners)) {
            main.post(() -> listener.onSuccess(snapshot));
        }
    }

    protected synchronized void onFailure(final Exception e) {
        failure = e;
        complete = true;
        for (OnFailureListener listener : new ArrayList<>(failureListeners)) {
            main.post(() -> listener.onFailure(e));
        }
    }
}
