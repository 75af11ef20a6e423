/*
 * Carries a media-related notification: an event kind, a progress value and an optional Video.
 * Both constructors set the kind to NOTIFY_REFRESH_MEDIA and leave progress at 0.0. Callers switch
 * to one of the video-making kinds, or set progress, through the setters.
 */
package com.pelrovan.ifootagemoco.bean.event;

import kotlin.enums.EnumEntriesKt;

import com.pelrovan.ifootagemoco.bean.entities.Video;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public final class MediaEvent {
    private Event event;
    private float progress;
    private Video video;

    /**
     * Throws if video is null; use the no-argument constructor for an event without a video.
     */
    public MediaEvent(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
        Event event = Event.NOTIFY_REFRESH_MEDIA;
        this.event = event;
        this.video = video;
    }

    /**
     * video stays null here, so getVideo may return null.
     */
    public MediaEvent() {
        Event event = Event.NOTIFY_REFRESH_MEDIA;
        this.event = event;
    }

    public final Event getEvent() {
        return this.event;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final Video getVideo() {
        return this.video;
    }

    public final void setEvent(Event event) {
        // Rejects null, so getEvent never returns null.
        Intrinsics.checkNotNullParameter(event, "<set-?>");
        this.event = event;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public final void setVideo(Video video) {
        this.video = video;
    }

    public enum Event {
        ON_MAKE_VIDEO_PROGRESS,
        ON_MAKE_VIDEO_FINISH,
        ON_MAKE_VIDEO_FAILED,
        NOTIFY_REFRESH_MEDIA;

        /**
         * Created once from values(); getEntries lists the four kinds in declaration order.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

}
