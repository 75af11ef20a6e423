package app.hostconfig;

import app.video.VideoCallback;

import com.pelrovan.ifootagemoco.bean.entities.Video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoListener extends VideoCallback {
    @Override
    public void onVideoAdded(Video video) {
        // Each callback only checks its video argument with h_2.f and does nothing else.
        Intrinsics.checkNotNullParameter(video, "video");
    }

    @Override
    public void onVideoRemoved(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
    }

    @Override
    public void onVideoProgress(Video video, int progress) {
        Intrinsics.checkNotNullParameter(video, "video");
    }

    @Override
    public void onVideoUpdated(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
    }

    public VideoListener(Video video) {
        super(video);
    }
}
