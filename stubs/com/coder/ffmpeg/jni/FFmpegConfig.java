// Stand-in for FFmpegCommand's FFmpegConfig (not served on Maven Central): there is no native FFmpeg here, so the
// debug switch is only kept for whoever asks.
package com.coder.ffmpeg.jni;

public class FFmpegConfig {

    private static boolean debug;

    public static void setDebug(boolean debug) {
        FFmpegConfig.debug = debug;
    }
}
