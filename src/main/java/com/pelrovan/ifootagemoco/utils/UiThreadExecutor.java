/*
 * Posts each task once to one shared main-looper handler.
 */
package com.pelrovan.ifootagemoco.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread after a delay in milliseconds, for the oldest list adapters
 * (adapter/VideoAdapter), in the shape of AndroidAnnotations' UiThreadExecutor; the id is the
 * token the task is posted with.
 */
public final class UiThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadExecutor() {
    }

    public static void runTask(String id, Runnable task, long delay) {
        // Handler times count from SystemClock.uptimeMillis, so the task runs at now plus delay;
        // the id token lets the handler remove it with removeCallbacksAndMessages.
        HANDLER.postAtTime(task, id, android.os.SystemClock.uptimeMillis() + delay);
    }
}
