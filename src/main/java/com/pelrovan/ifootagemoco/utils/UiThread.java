/*
 * One main-looper handler created when the class loads; whatever is posted to it runs on the UI
 * thread.
 */
package com.pelrovan.ifootagemoco.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler, for work that must touch views.
 */
public final class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
