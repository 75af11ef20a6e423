/*
 * Runs FrameExtractTask objects on a shared scheduled thread pool. schedule is synchronized on the
 * class, so calls take turns. Each call marks the task done, then either delays it by frameTime
 * milliseconds when frameTime is positive, or submits it to run immediately.
 */
package com.pelrovan.ifootagemoco.utils;

import app.ui.task.FrameExtractTask;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class TaskScheduler {
    /**
     * Created once at class load and shared by every caller; with 4 processors the pool keeps 8
     * core threads.
     */
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    public static final ArrayList pendingTasks = new ArrayList();
    public static final ThreadLocal threadLocalState = new ThreadLocal();

    public static synchronized void schedule(FrameExtractTask task) {
        // A null task throws NullPointerException here, before any state changes.
        task.getClass();
        // The flag is set when the task is queued, before it runs.
        task.done = true;
        long frameTime = task.frameTime;
        if (frameTime > 0) {
            if (executor == null) {
                throw new IllegalArgumentException("The executor set does not support scheduling");
            }
            // A frameTime of 40 runs the task about 40 ms later; zero or a negative value goes to
            // the immediate path below.
            executor.schedule(task, frameTime, TimeUnit.MILLISECONDS);
            return;
        }
        if (executor != null) {
            executor.submit(task);
        } else {
            executor.execute(task);
        }
    }
}
