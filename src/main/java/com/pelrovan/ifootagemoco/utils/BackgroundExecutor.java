/*
 * Routes each Task to one of three daemon-thread pools. A task with a delay first waits on the
 * delay pool and is then handed on. Otherwise it goes straight to a cached pool, or to a single
 * serial thread when its serial is non-empty. The pool is chosen once per execute call, and
 * Task.run only calls the caller's execute, so that work always runs off the caller's thread.
 */
package com.pelrovan.ifootagemoco.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks off the main thread for the oldest list adapters (adapter/VideoAdapter), in the shape of
 * AndroidAnnotations' BackgroundExecutor: a Task names an id, a delay in milliseconds and a serial;
 * tasks with the same non-empty serial run one after another, the others run in parallel.
 */
public final class BackgroundExecutor {
    /**
     * This pool only waits out delays and hands tasks on, so a slow task never holds up other
     * delayed tasks.
     */
    private static final ScheduledExecutorService DELAYED = Executors.newScheduledThreadPool(1, daemon("background-delay"));
    private static final ExecutorService PARALLEL = Executors.newCachedThreadPool(daemon("background"));
    /**
     * Every task with any non-empty serial shares this one thread, so tasks of different serials
     * also wait for each other.
     */
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(daemon("background-serial"));

    private BackgroundExecutor() {
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            // Daemon threads do not keep the process alive at exit.
            thread.setDaemon(true);
            return thread;
        };
    }

    public static void execute(Task task) {
        ExecutorService target = task.serial == null || task.serial.isEmpty() ? PARALLEL : SERIAL;
        if (task.remainingDelay > 0) {
            DELAYED.schedule(() -> target.execute(task::run), task.remainingDelay, TimeUnit.MILLISECONDS);
        } else {
            target.execute(task::run);
        }
    }

    /**
     * One background job; execute runs on a background thread.
     */
    public abstract static class Task {
        final String id;
        final long remainingDelay;
        final String serial;

        public Task(String id, long delay, String serial) {
            this.id = id;
            this.remainingDelay = delay;
            this.serial = serial;
        }

        final void run() {
            execute();
        }

        public abstract void execute();
    }
}
