package vision.detector;

import base.Preconditions;

import model.TaskConfig;

import holder.ViewSlotHolder;

import logging.WheelBinding;

import exec.FrameListener;

import work.ImageSaveTask;

import tasks.CompletionSource;
import tasks.FailureListenerEntry;
import tasks.MainExecutors;
import tasks.MediaItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import coordinator.ActivityHolder;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every instance must be closed exactly once to send the release task for its TaskConfig.
 */
public abstract class BaseTaskRunner implements Closeable, LifecycleObserver {

    public static final WheelBinding LOGGER = new WheelBinding("MobileVisionBase");

    public final AtomicBoolean closed = new AtomicBoolean(false);

    public final TaskConfig taskConfig;

    public final ViewSlotHolder viewSlotHolder;

    public final Executor executor;

    public BaseTaskRunner(TaskConfig taskConfig, Executor executor) {
        this.taskConfig = taskConfig;
        this.viewSlotHolder = new ViewSlotHolder(14);
        this.executor = executor;
        // This count is checked in close. A runner that is never closed never sends its release
        // task.
        taskConfig.usageCount.incrementAndGet();
        // Starts an empty preload on the executor after the model loads. It is tied to the cancel
        // token that close cancels.
        MediaItem mediaItem = taskConfig.callAfterLoad(executor, NullCallable.INSTANCE, (ActivityHolder) viewSlotHolder.token);
        ModelPreloader modelPreloader = ModelPreloader.LISTENER;
        FrameListener mainExecutor = MainExecutors.MAIN;
        FailureListenerEntry failureEntry = new FailureListenerEntry(mainExecutor, modelPreloader);
        // The failure listener is added before the flush, so the flush sees it. Errors are only
        // logged, on the main executor.
        mediaItem.listeners.add(failureEntry);
        mediaItem.flushListeners();
    }

    /**
     * The lifecycle ON_DESTROY event may also call this.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void close() {
        // getAndSet makes every call after the first do nothing, whether it comes from the
        // lifecycle or from code.
        if (!this.closed.getAndSet(true)) {
            this.viewSlotHolder.cancel();
            TaskConfig config = this.taskConfig;
            Executor releaseExecutor = this.executor;
            // Fails if the usage count is already 0. That happens when there are more closes than
            // constructions.
            Preconditions.checkState(config.usageCount.get() > 0);
            CompletionSource completionSource = new CompletionSource();
            // Release work goes through the config's task queue and runs on this runner's
            // executor.
            ImageSaveTask releaseTask = new ImageSaveTask(config, 7, completionSource);
            config.taskQueue.submit(releaseExecutor, releaseTask);
        }
    }
}
