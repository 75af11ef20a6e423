// Stand-in for Google Play services' GmsLogger: a tagged logger writing to android.util.Log.
package com.google.android.gms.common.internal;

import android.util.Log;

public final class GmsLogger {
    private final String logTag;

    public GmsLogger(String logTag) {
        this.logTag = logTag;
    }

    public void e(String tag, String message, Throwable t) {
        Log.e(logTag, tag + ": " + message, t);
    }
}
