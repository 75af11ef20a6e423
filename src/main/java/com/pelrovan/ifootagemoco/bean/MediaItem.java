/*
 * Models one entry in a media list: either a video or photo backed by a Video record, or a plain
 * date label. The three-argument constructor derives dateText from the video's creation time. The
 * two-argument constructor takes the label text directly and leaves video and coverImageUri null.
 */
package com.pelrovan.ifootagemoco.bean;

import kotlin.enums.EnumEntriesKt;

import com.pelrovan.ifootagemoco.bean.entities.Video;

import kotlin.enums.EnumEntries;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItem {
    private String coverImageUri;
    private String dateText;
    private Type type;
    private Video video;

    public MediaItem(Type type, Video video, String coverImageUri) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(video, "video");
        Intrinsics.checkNotNullParameter(coverImageUri, "coverImageUri");
        this.type = type;
        this.video = video;
        this.coverImageUri = coverImageUri;
        // createTimestamp is read as milliseconds since the epoch and formatted in the JVM's
        // default time zone, so the same item can show a different day elsewhere. Example: 0 gives
        // 1970-01-01 in UTC but 1969-12-31 in a zone behind UTC.
        Instant ofEpochMilli = Instant.ofEpochMilli(video.getCreateTimestamp());
        this.dateText = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault()).format(ofEpochMilli);
    }

    public final String getCoverImageUri() {
        return this.coverImageUri;
    }

    public final String getDateText() {
        return this.dateText;
    }

    public final Type getType() {
        return this.type;
    }

    public final Video getVideo() {
        return this.video;
    }

    /**
     * Unlike the constructor, setCoverImageUri and setVideo accept null, so their getters can
     * return null later.
     */
    public final void setCoverImageUri(String coverImageUri) {
        this.coverImageUri = coverImageUri;
    }

    public final void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public final void setType(Type type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setVideo(Video video) {
        this.video = video;
    }

    /**
     * The type is not checked against DATE_TEXT, so any Type can be paired with a bare label.
     */
    public MediaItem(Type type, String dateText) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(dateText, "dateText");
        this.type = type;
        this.dateText = dateText;
    }

    public enum Type {
        VIDEO,
        PHOTO,
        DATE_TEXT;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
