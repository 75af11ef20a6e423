package com.pelrovan.ifootagemoco.bean;

import c6.e_2;

/**
 * Carries a progress report for turning pictures into a video. It holds the progress text and the
 * resulting e_2 value, either of which may be null until set.
 */
public class EventPicToVideo {
    private String progress;
    private e_2 video;

    public String getProgress() {
        return progress;
    }

    public e_2 getVideo() {
        return video;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setVideo(e_2 video) {
        this.video = video;
    }

}
