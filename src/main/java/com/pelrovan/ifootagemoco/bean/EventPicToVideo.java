package com.pelrovan.ifootagemoco.bean;

import com.pelrovan.ifootagemoco.gen.Video;

/**
 * Carries a progress report for turning pictures into a video. It holds the progress text and the
 * resulting Video, either of which may be null until set.
 */
public class EventPicToVideo {
    private String progress;
    private Video video;

    public String getProgress() {
        return progress;
    }

    public Video getVideo() {
        return video;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

}
