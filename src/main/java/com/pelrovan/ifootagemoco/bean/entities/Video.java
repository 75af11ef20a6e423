/*
 * ObjectBox entity for one produced video: several file paths and names, a duration, a completion
 * flag, a creation time, encoding parameters, an error count, a save-to-media flag and a device
 * type. It only stores values; no method here reads or derives one field from another. Its type
 * defaults to "Timelapse", the same text MediaFiles uses for its default mode.
 */
package com.pelrovan.ifootagemoco.bean.entities;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public final class Video {

    /**
     * Zero marks a record the store has not yet assigned an id to.
     */
    @Id
    private long id;

    private String outputVideoPath;

    private String tempVideoPath;

    private String tempAudioPath;

    private String coverImagePath;

    private String originImagesDirPath;

    private String tempMediaPath;

    private int timeLong;

    /**
     * Read with isDone() and written with setDone(), so the accessor names differ from the get/set
     * pattern of the other fields.
     */
    private boolean isDone;

    /**
     * Unlike MediaFiles.createTime, nothing sets this on construction; it stays 0 until a caller
     * supplies a time.
     */
    private long createTimestamp;

    /**
     * Free text: the constructor defaults it to "Timelapse", and the setter accepts any value,
     * including null.
     */
    private String type;

    private String outputFileName;

    private String tempVideoName;

    private String tempAudioName;

    private int resolution;

    /**
     * frameBite, resolution and scale start at 0 and accept any int; nothing here checks a range.
     */
    private int frameBite;

    private int scale;

    private int height;

    private int width;

    private int fps;

    /**
     * Starts at 0, and no method here increments it, so callers update it through setErrorCount.
     */
    private int errorCount;

    /**
     * Defaults to false; its getter is getSaveToMedia rather than an is-prefixed name.
     */
    private boolean saveToMedia;

    private int deviceType;

    /**
     * Only the String fields are set here. createTimestamp, the numbers and both booleans keep
     * Java defaults, so a freshly built Video describes a zero-size, zero-fps item until its
     * setters run.
     */
    public Video() {
        this.outputVideoPath = "";
        this.tempVideoPath = "";
        this.tempAudioPath = "";
        this.coverImagePath = "";
        this.originImagesDirPath = "";
        this.tempMediaPath = "";
        this.type = "Timelapse";
        this.outputFileName = "";
        this.tempVideoName = "";
        this.tempAudioName = "";
    }

    public final long getId() {
        return id;
    }

    public final void setId(long j) {
        id = j;
    }

    public final String getOutputVideoPath() {
        return outputVideoPath;
    }

    public final void setOutputVideoPath(String str) {
        outputVideoPath = str;
    }

    public final String getTempVideoPath() {
        return tempVideoPath;
    }

    public final void setTempVideoPath(String str) {
        tempVideoPath = str;
    }

    public final String getTempAudioPath() {
        return tempAudioPath;
    }

    public final void setTempAudioPath(String str) {
        tempAudioPath = str;
    }

    public final String getCoverImagePath() {
        return coverImagePath;
    }

    public final void setCoverImagePath(String str) {
        coverImagePath = str;
    }

    public final String getOriginImagesDirPath() {
        return originImagesDirPath;
    }

    public final void setOriginImagesDirPath(String str) {
        originImagesDirPath = str;
    }

    public final String getTempMediaPath() {
        return tempMediaPath;
    }

    public final void setTempMediaPath(String str) {
        tempMediaPath = str;
    }

    public final int getTimeLong() {
        return timeLong;
    }

    public final void setTimeLong(int n) {
        timeLong = n;
    }

    public final boolean isDone() {
        return isDone;
    }

    public final void setDone(boolean bl) {
        isDone = bl;
    }

    public final long getCreateTimestamp() {
        return createTimestamp;
    }

    public final void setCreateTimestamp(long j) {
        createTimestamp = j;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String str) {
        type = str;
    }

    public final String getOutputFileName() {
        return outputFileName;
    }

    public final void setOutputFileName(String str) {
        outputFileName = str;
    }

    public final String getTempVideoName() {
        return tempVideoName;
    }

    public final void setTempVideoName(String str) {
        tempVideoName = str;
    }

    public final String getTempAudioName() {
        return tempAudioName;
    }

    public final void setTempAudioName(String str) {
        tempAudioName = str;
    }

    public final int getResolution() {
        return resolution;
    }

    public final void setResolution(int n) {
        resolution = n;
    }

    public final int getFrameBite() {
        return frameBite;
    }

    public final void setFrameBite(int n) {
        frameBite = n;
    }

    public final int getScale() {
        return scale;
    }

    public final void setScale(int n) {
        scale = n;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int n) {
        height = n;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int n) {
        width = n;
    }

    public final int getFps() {
        return fps;
    }

    public final void setFps(int n) {
        fps = n;
    }

    public final int getErrorCount() {
        return errorCount;
    }

    public final void setErrorCount(int n) {
        errorCount = n;
    }

    public final boolean getSaveToMedia() {
        return saveToMedia;
    }

    public final void setSaveToMedia(boolean bl) {
        saveToMedia = bl;
    }

    public final int getDeviceType() {
        return deviceType;
    }

    public final void setDeviceType(int n) {
        deviceType = n;
    }
}
