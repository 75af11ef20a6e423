// Stand-in for GSYVideoPlayer's Debuger (not served on Maven Central): its log output.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    public static void printfError(String text) {
        // Always logs here, unlike GSYVideoPlayer's Debuger, which logs only once debugging is
        // enabled.
        Log.e("GSYVideoPlayer", text);
    }
}
