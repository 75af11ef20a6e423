// Stand-in for FFmpegCommand's IFFmpegCallBack (not served on Maven Central): how a command run goes.
package com.coder.ffmpeg.call;

public interface IFFmpegCallBack {
    void onStart();

    void onProgress(int progress, long pts);

    void onCancel();

    void onComplete();

    void onError(int errorCode, String errorMsg);
}
