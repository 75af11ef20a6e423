// Stand-in for orhanobut's Logger (not served on Maven Central): where Logger sends its lines.
package com.orhanobut.logger;

public interface LogAdapter {
    /**
     * Logger's LogAdapter also has isLoggable; without it, every adapter here gets every line.
     */
    void log(int priority, String tag, String message);
}
