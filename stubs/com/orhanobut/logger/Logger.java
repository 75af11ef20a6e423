// Stand-in for orhanobut's Logger (not served on Maven Central): debug lines to the Android log.
package com.orhanobut.logger;

import java.util.ArrayList;

public final class Logger {
    private static final ArrayList<LogAdapter> adapters = new ArrayList<>();

    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void d(Object object) {
        for (LogAdapter adapter : adapters) {
            // Arrays print as String.valueOf shows them, unlike Logger, which lists their items.
            adapter.log(android.util.Log.DEBUG, "PRETTY_LOGGER", String.valueOf(object));
        }
    }
}
