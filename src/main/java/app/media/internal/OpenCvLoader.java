/*
 * Guards the native load with a flag read and written only inside a synchronized method, so
 * concurrent callers load it at most once.
 */
package app.media.internal;

import android.util.Log;

import nu.pattern.OpenCV;

/** Loads the OpenCV native library once; the camera screens finish when it cannot be loaded. */
public final class OpenCvLoader {
    private static boolean loaded;

    public static synchronized boolean initialize() {
        if (!loaded) {
            try {
                OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                Log.e("OpenCvLoader", "OpenCV native library could not be loaded", e);
            }
        }
        return loaded;
    }
}
