// Stand-in for ML Kit's ModelResource: a pinned, lazily loaded model; released when the last pin goes.
package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ModelResource {
    private final AtomicInteger pins = new AtomicInteger(0);
    private boolean loaded;

    public abstract void load() throws MlKitException;

    public abstract void release();

    public void pin() {
        pins.incrementAndGet();
    }

    public void unpin(Executor executor) {
        Preconditions.checkState(pins.get() > 0);
        if (pins.decrementAndGet() == 0) {
            executor.execute(() -> {
                synchronized (this) {
                    if (loaded) {
                        release();
                        loaded = false;
                    }
                }
            });
        }
    }

    public <T> Task<T> callAfterLoad(Executor executor, Callable<T> callable, CancellationToken token) {
        Task<T> task = new Task<>();
        executor.execute(() -> {
            // Unlike ML Kit, which completes the task as cancelled, this stub returns early on a
            // cancelled token and leaves the task unfinished.
            if (token.isCancellationRequested()) {
                return;
            }
            try {
                synchronized (this) {
                    if (!loaded) {
                        load();
                        loaded = true;
                    }
                }
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
