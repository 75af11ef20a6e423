// Stand-in for Aliyun OSS's OSSLog (not served on Maven Central): the SDK's debug log; nothing is written to a file.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {

    /**
     * write2local is ignored in this stub. The message only goes to logcat.
     */
    public static void logDebug(String message, boolean write2local) {
        Log.d("OSS-Android-SDK", message);
    }
}
