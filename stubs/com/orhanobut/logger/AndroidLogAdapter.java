// Stand-in for orhanobut's Logger (not served on Maven Central): the adapter that writes to the Android log.
package com.orhanobut.logger;

import android.util.Log;

public class AndroidLogAdapter implements LogAdapter {

    @Override
    public void log(int priority, String tag, String message) {
        // Only the bare message is written here; Logger's AndroidLogAdapter frames it in a
        // bordered box by default.
        Log.println(priority, tag, message);
    }
}
