/*
 * ObjectBox entity describing one captured media item: where its files live, its video or
 * photo-sequence details, and its encoding settings and status. MediaFiles_ supplies its property
 * metadata, and MediaFilesCursor writes its fields to the store and assigns the id on put.
 * fileType and encodeStatus hold the name() of MediaFileType and MediaEncodeStatus constants as
 * plain strings, so readers compare or parse strings rather than enum values.
 */
package com.pelrovan.ifootagemoco.bean.entities;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public final class MediaFiles {

    /**
     * Zero marks a record not yet stored; MediaFilesCursor.put writes back the id the store
     * returns.
     */
    @Id
    private long id;

    private String rootDirPath;

    private String videoUri;

    private String previewUri;

    private int videoTime;

    private String photosDir;

    private int photosCount;

    private int width;

    private int height;

    private int fps;

    private int bitrate;

    private long createTime;

    private String mode;

    private String fileType;

    /**
     * Holds a MediaEncodeStatus name; any string can be set, including one that matches no
     * constant.
     */
    private String encodeStatus;

    /**
     * String fields start empty rather than null, so put stores them; a null set later makes put
     * omit that property. createTime is captured at construction, not at save.
     */
    public MediaFiles() {
        this.rootDirPath = "";
        this.videoUri = "";
        this.previewUri = "";
        this.photosDir = "";
        // These defaults describe a 1920x1080, 30 fps output at the bitrate below, used until
        // setters replace them.
        this.width = 1920;
        this.height = 1080;
        this.fps = 30;
        this.bitrate = 18200000;
        this.createTime = System.currentTimeMillis();
        this.mode = "Timelapse";
        this.fileType = MediaFileType.Photos.name();
        this.encodeStatus = MediaEncodeStatus.NotStart.name();
    }

    public final String getRootDirPath() {
        return rootDirPath;
    }

    public final void setRootDirPath(String str) {
        this.rootDirPath = str;
    }

    public final String getVideoUri() {
        return videoUri;
    }

    public final void setVideoUri(String str) {
        this.videoUri = str;
    }

    public final String getPreviewUri() {
        return previewUri;
    }

    public final void setPreviewUri(String str) {
        this.previewUri = str;
    }

    public final int getVideoTime() {
        return videoTime;
    }

    public final void setVideoTime(int n) {
        videoTime = n;
    }

    public final String getPhotosDir() {
        return photosDir;
    }

    public final void setPhotosDir(String str) {
        this.photosDir = str;
    }

    public final int getPhotosCount() {
        return photosCount;
    }

    public final void setPhotosCount(int n) {
        photosCount = n;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int n) {
        width = n;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int n) {
        height = n;
    }

    public final int getFps() {
        return fps;
    }

    public final void setFps(int n) {
        fps = n;
    }

    public final int getBitrate() {
        return bitrate;
    }

    public final void setBitrate(int n) {
        bitrate = n;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long time) {
        this.createTime = time;
    }

    public final String getMode() {
        return mode;
    }

    public final void setMode(String str) {
        this.mode = str;
    }

    public final String getFileType() {
        return fileType;
    }

    public final void setFileType(String str) {
        this.fileType = str;
    }

    public final String getEncodeStatus() {
        return encodeStatus;
    }

    public final void setEncodeStatus(String str) {
        this.encodeStatus = str;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long j) {
        this.id = j;
    }
}
