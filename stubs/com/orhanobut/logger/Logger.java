// Stand-in for orhanobut's Logger (not served on Maven Central): debug lines to the Android log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(Object object) {
        Log.d("PRETTY_LOGGER", String.valueOf(object));
    }
}
