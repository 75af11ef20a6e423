/*
 * Puts two FFmpeg front ends behind one OnEditorListener. pic2video builds an ffmpeg command line
 * and maps the command library's callbacks onto the listener, while vfVideo passes the listener
 * straight to EpEditor.
 */
package com.pelrovan.ifootagemoco.utils;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;

/**
 * The two FFmpeg jobs of utils/FfmpegUtils: numbered JPEG frames into a video (pic2video, through
 * FFmpegCommand, as covers/SimpleOrganizeTask runs it) and a re-encode of a video into a new file
 * (vfVideo, through EpEditor). Each reports to the editor listener.
 */
public final class EpEditorHelper {
    private EpEditorHelper() {
    }

    /**
     * framePattern names the frames, e.g. dir/%06d.jpg; the video is width x height at fps.
     */
    public static void pic2video(String framePattern, String outputPath, int width, int height, int fps,
            OnEditorListener listener) {
        // -y overwrites an existing output file; -s scales the frames to width x height, and
        // yuv420p is the pixel format most players accept.
        String[] command = {"ffmpeg", "-y", "-framerate", String.valueOf(fps), "-i", framePattern,
                "-s", width + "x" + height, "-pix_fmt", "yuv420p", outputPath};
        FFmpegCommand.runCmd(command, new IFFmpegCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, long pts) {
                // The callback's progress is divided by 100 before it reaches the listener, e.g.
                // 50 becomes 0.5.
                listener.onProgress(progress / 100f);
            }

            @Override
            public void onCancel() {
                // A cancelled command is reported as a failure, the same as an error.
                listener.onFailure();
            }

            @Override
            public void onComplete() {
                listener.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.onFailure();
            }
        });
    }

    public static void vfVideo(String inputPath, String outputPath, OnEditorListener listener) {
        EpEditor.exec(new EpVideo(inputPath), new EpEditor.OutputOption(outputPath), listener);
    }
}
