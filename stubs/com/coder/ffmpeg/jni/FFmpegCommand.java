// Stand-in for FFmpegCommand's FFmpegCommand (not served on Maven Central): the native FFmpeg library is not on
// this host, so a command run starts and then reports that it failed.
package com.coder.ffmpeg.jni;

import com.coder.ffmpeg.call.IFFmpegCallBack;

public class FFmpegCommand {

    public static void runCmd(String[] cmd, IFFmpegCallBack callBack) {
        callBack.onStart();
        callBack.onError(-1, "FFmpeg is not available on this host: " + String.join(" ", cmd));
    }
}
