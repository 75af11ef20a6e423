// Stand-in for Google Play services Tasks' Task: a result or an exception, delivered to listeners on their executors.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public synchronized void setResult(TResult value) {
        result = value;
        finish();
    }

    public synchronized void setException(Exception e) {
        exception = e;
        finish();
    }

    private void finish() {
        complete = true;
        for (Runnable r : pending) {
            r.run();
        }
        pending.clear();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized TResult getResult() {
        // Before completion this returns null, while the Play services Task throws
        // IllegalStateException; a failure is wrapped in a plain RuntimeException, not a
        // RuntimeExecutionException.
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        Runnable r = () -> {
            if (exception == null) {
                executor.execute(() -> listener.onSuccess(result));
            }
        };
        if (complete) r.run(); else pending.add(r);
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        Runnable r = () -> {
            if (exception != null) {
                executor.execute(() -> listener.onFailure(exception));
            }
        };
        if (complete) r.run(); else pending.add(r);
        return this;
    }
}
