/*
 * Base for progress listeners of one video job. The video is fixed at construction, yet every
 * callback also receives a Video, so subclasses may compare the two.
 */
package app.video;

import com.pelrovan.ifootagemoco.bean.entities.Video;

/**
 * Told how the making of one video (images to video, or its cover) goes: start, progress in
 * percent, completion or failure. Callers name it also app.video.VideoCallback and covers.Callback.
 */
public abstract class VideoSaveCallback {
    public final Video video;

    public VideoSaveCallback(Video video) {
        this.video = video;
    }

    public abstract void onStart(Video video);

    public abstract void onProgress(Video video, int progress);

    public abstract void onComplete(Video video);

    public abstract void onError(Video video);
}
