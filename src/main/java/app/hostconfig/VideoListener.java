/*
 * Supplies a VideoSaveCallback for one video whose start, error, progress and completion callbacks
 * only reject a null video with the Kotlin null check and otherwise do nothing.
 */
package app.hostconfig;

import app.video.VideoSaveCallback;

import com.pelrovan.ifootagemoco.bean.entities.Video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoListener extends VideoSaveCallback {
    @Override
    public void onStart(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
    }

    @Override
    public void onError(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
    }

    @Override
    public void onProgress(Video video, int progress) {
        Intrinsics.checkNotNullParameter(video, "video");
    }

    @Override
    public void onComplete(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
    }

    public VideoListener(Video video) {
        super(video);
    }
}
