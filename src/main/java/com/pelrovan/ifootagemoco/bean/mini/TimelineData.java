/*
 * Persisted ObjectBox entity holding one saved timeline for an owner user id. It keeps current
 * values, min and max bounds for slider, pan, tilt, focus and zoom, each axis's points as a
 * string, and shooting settings such as fps, frame, interval, bulb, expo and run totals. All
 * fields are plain values with getters and setters; only the name and the five point strings
 * reject null.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import kotlin.jvm.internal.Intrinsics;

/**
 * Relies on the implicit no-argument constructor, so every default below comes from the field
 * initialisers.
 */
@Entity
public final class TimelineData {
    /**
     * Every int field without an initialiser starts at 0; the setters accept any value with no
     * range check.
     */
    private int bulb;
    private int bulbTime;
    private int displayUnit;
    /**
     * The only float field; all other numeric settings here are int or long.
     */
    private float expo;
    private int focus;
    private int fps;
    private int frame;
    private int interval;
    /**
     * The min and max pairs are stored independently, so nothing here keeps a minimum below its
     * maximum.
     */
    private int maxFocus;
    private int maxPan;
    private int maxSlider;
    private int maxTilt;
    private int maxZoom;
    private int minFocus;
    private int minPan;
    private int minSlider;
    private int minTilt;
    private int minZoom;
    private int mode;
    private int pan;
    private int runFrame;
    private int runTime;
    private int shootingMode;
    private int slider;
    private int tilt;
    private int userId;
    private int zoom;
    /**
     * Set to 0 explicitly; ObjectBox inserts objects whose id is 0 and assigns a new one, while a
     * non-zero id makes a put overwrite that object.
     */
    @Id
    private long id = 0;
    /**
     * Records when the Java object was created, not when it was stored, until setTime replaces it.
     */
    private long time = System.currentTimeMillis();
    /**
     * Empty by default and null-checked in setName, so readers can use it without a null test.
     */
    private String name = "";
    /**
     * The only int field that starts at 1 instead of 0.
     */
    private int buffer = 1;
    /**
     * The five point fields start as the text [] rather than null, and their setters reject null,
     * so each is non-null from construction onwards.
     */
    private String sliderPoint = "[]";
    private String panPoint = "[]";
    private String tiltPoint = "[]";
    private String focusPoint = "[]";
    private String zoomPoint = "[]";

    public final int getBuffer() {
        return this.buffer;
    }

    public final int getBulb() {
        return this.bulb;
    }

    public final int getBulbTime() {
        return this.bulbTime;
    }

    public final int getDisplayUnit() {
        return this.displayUnit;
    }

    public final float getExpo() {
        return this.expo;
    }

    public final int getFocus() {
        return this.focus;
    }

    public final String getFocusPoint() {
        return this.focusPoint;
    }

    public final int getFps() {
        return this.fps;
    }

    public final int getFrame() {
        return this.frame;
    }

    public final long getId() {
        return this.id;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final int getMaxFocus() {
        return this.maxFocus;
    }

    public final int getMaxPan() {
        return this.maxPan;
    }

    public final int getMaxSlider() {
        return this.maxSlider;
    }

    public final int getMaxTilt() {
        return this.maxTilt;
    }

    public final int getMaxZoom() {
        return this.maxZoom;
    }

    public final int getMinFocus() {
        return this.minFocus;
    }

    public final int getMinPan() {
        return this.minPan;
    }

    public final int getMinSlider() {
        return this.minSlider;
    }

    public final int getMinTilt() {
        return this.minTilt;
    }

    public final int getMinZoom() {
        return this.minZoom;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPan() {
        return this.pan;
    }

    public final String getPanPoint() {
        return this.panPoint;
    }

    public final int getRunFrame() {
        return this.runFrame;
    }

    public final int getRunTime() {
        return this.runTime;
    }

    public final int getShootingMode() {
        return this.shootingMode;
    }

    public final int getSlider() {
        return this.slider;
    }

    public final String getSliderPoint() {
        return this.sliderPoint;
    }

    public final int getTilt() {
        return this.tilt;
    }

    public final String getTiltPoint() {
        return this.tiltPoint;
    }

    public final long getTime() {
        return this.time;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final int getZoom() {
        return this.zoom;
    }

    public final String getZoomPoint() {
        return this.zoomPoint;
    }

    public final void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public final void setBulb(int bulb) {
        this.bulb = bulb;
    }

    public final void setBulbTime(int bulbTime) {
        this.bulbTime = bulbTime;
    }

    public final void setDisplayUnit(int displayUnit) {
        this.displayUnit = displayUnit;
    }

    public final void setExpo(float expo) {
        this.expo = expo;
    }

    public final void setFocus(int focus) {
        this.focus = focus;
    }

    public final void setFocusPoint(String focusPoint) {
        // Throws on null rather than storing it, keeping the point string non-null.
        Intrinsics.checkNotNullParameter(focusPoint, "<set-?>");
        this.focusPoint = focusPoint;
    }

    public final void setFps(int fps) {
        this.fps = fps;
    }

    public final void setFrame(int frame) {
        this.frame = frame;
    }

    /**
     * Setting a non-zero id here makes the next put overwrite the stored object with that id
     * instead of inserting.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setMaxFocus(int maxFocus) {
        this.maxFocus = maxFocus;
    }

    public final void setMaxPan(int maxPan) {
        this.maxPan = maxPan;
    }

    public final void setMaxSlider(int maxSlider) {
        this.maxSlider = maxSlider;
    }

    public final void setMaxTilt(int maxTilt) {
        this.maxTilt = maxTilt;
    }

    public final void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public final void setMinFocus(int minFocus) {
        this.minFocus = minFocus;
    }

    public final void setMinPan(int minPan) {
        this.minPan = minPan;
    }

    public final void setMinSlider(int minSlider) {
        this.minSlider = minSlider;
    }

    public final void setMinTilt(int minTilt) {
        this.minTilt = minTilt;
    }

    public final void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setName(String name) {
        // Rejects null so the empty-string default guarantee holds after updates.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPan(int pan) {
        this.pan = pan;
    }

    public final void setPanPoint(String panPoint) {
        Intrinsics.checkNotNullParameter(panPoint, "<set-?>");
        this.panPoint = panPoint;
    }

    public final void setRunFrame(int runFrame) {
        this.runFrame = runFrame;
    }

    public final void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public final void setShootingMode(int shootingMode) {
        this.shootingMode = shootingMode;
    }

    public final void setSlider(int slider) {
        this.slider = slider;
    }

    public final void setSliderPoint(String sliderPoint) {
        Intrinsics.checkNotNullParameter(sliderPoint, "<set-?>");
        this.sliderPoint = sliderPoint;
    }

    public final void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public final void setTiltPoint(String tiltPoint) {
        Intrinsics.checkNotNullParameter(tiltPoint, "<set-?>");
        this.tiltPoint = tiltPoint;
    }

    /**
     * Overrides the creation timestamp set by the initialiser; the value is stored as given.
     */
    public final void setTime(long time) {
        this.time = time;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public final void setZoomPoint(String zoomPoint) {
        Intrinsics.checkNotNullParameter(zoomPoint, "<set-?>");
        this.zoomPoint = zoomPoint;
    }
}
