/*
 * Base for closeable runners that hold a model resource while open and also close on the
 * lifecycle's destroy event. The constructor pins the resource, then asks it to run a no-op
 * callable after loading on the given executor, cancellable through the token source, with
 * failures logged on the main thread. close cancels that token and unpins the resource on the same
 * executor, once only.
 */
package vision.detector;

import com.google.android.gms.common.internal.GmsLogger;

import com.google.mlkit.common.sdkinternal.ModelResource;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseTaskRunner implements Closeable, LifecycleObserver {

    public static final GmsLogger LOGGER = new GmsLogger("MobileVisionBase");

    public final AtomicBoolean closed = new AtomicBoolean(false);

    public final ModelResource taskConfig;

    public final CancellationTokenSource viewSlotHolder;

    public final Executor executor;

    public BaseTaskRunner(ModelResource taskConfig, Executor executor) {
        this.taskConfig = taskConfig;
        this.viewSlotHolder = new CancellationTokenSource();
        this.executor = executor;
        // Pinning comes before the load call and close undoes it, so exactly one close must match
        // each construction.
        taskConfig.pin();
        Task mediaItem = taskConfig.callAfterLoad(executor, NullCallable.INSTANCE, viewSlotHolder.getToken());
        ModelPreloader modelPreloader = ModelPreloader.LISTENER;
        // Errors are only logged, on the main executor.
        mediaItem.addOnFailureListener(TaskExecutors.MAIN_THREAD, modelPreloader);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void close() {
        // The atomic flag lets only the first close act; a manual close followed by the destroy
        // event does nothing the second time.
        if (!this.closed.getAndSet(true)) {
            this.viewSlotHolder.cancel();
            ModelResource config = this.taskConfig;
            Executor releaseExecutor = this.executor;
            // Fails if the usage count is already 0. That happens when there are more closes than
            // constructions. Release work runs on this runner's executor.
            config.unpin(releaseExecutor);
        }
    }
}
