package app.hostconfig;

import app.video.VideoCallback;

import com.pelrovan.ifootagemoco.bean.entities.Video;

import m5.h_2;

public final class VideoListener extends VideoCallback {
    @Override
    public void onVideoAdded(Video video) {
        // Each callback only checks its video argument with h_2.f and does nothing else.
        h_2.f("video", video);
    }

    @Override
    public void onVideoRemoved(Video video) {
        h_2.f("video", video);
    }

    @Override
    public void onVideoProgress(Video video, int progress) {
        h_2.f("video", video);
    }

    @Override
    public void onVideoUpdated(Video video) {
        h_2.f("video", video);
    }

    public VideoListener(Video video) {
        super(video);
    }
}
