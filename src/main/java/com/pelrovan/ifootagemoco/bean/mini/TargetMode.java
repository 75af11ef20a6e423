/*
 * Persisted ObjectBox entity for a saved target: paired A and B values for slider, pan and tilt,
 * plus smoothness, zoom, an owner user id, a name and a timestamp. TargetMode_ describes its
 * properties and TargetModeCursor writes them, so a field added here must also be added in both.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import kotlin.jvm.internal.Intrinsics;

/**
 * As an ObjectBox entity it relies on the implicit no-argument constructor, so the field
 * initialisers below set the defaults of every new instance.
 */
@Entity
public final class TargetMode {
    /**
     * Stays 0 until the first put; ObjectBox treats 0 as a new object and the cursor writes the
     * assigned id back through setId.
     */
    @Id
    private long id;
    private int panA;
    private int panB;
    private int sliderA;
    private int sliderB;
    private int smoothness;
    private int tiltA;
    private int tiltB;
    private int userId;
    private int zoom;
    /**
     * Set to the creation time of the Java object, not the time it is stored; setTime overrides
     * it.
     */
    private long time = System.currentTimeMillis();
    /**
     * Starts empty rather than null, and setName rejects null, so a stored name is never null
     * unless set through reflection.
     */
    private String name = "";

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPanA() {
        return this.panA;
    }

    public final int getPanB() {
        return this.panB;
    }

    public final int getSliderA() {
        return this.sliderA;
    }

    public final int getSliderB() {
        return this.sliderB;
    }

    public final int getSmoothness() {
        return this.smoothness;
    }

    public final int getTiltA() {
        return this.tiltA;
    }

    public final int getTiltB() {
        return this.tiltB;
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

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        // Throws on null instead of storing it, which keeps the non-null default guarantee.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPanA(int panA) {
        this.panA = panA;
    }

    public final void setPanB(int panB) {
        this.panB = panB;
    }

    public final void setSliderA(int sliderA) {
        this.sliderA = sliderA;
    }

    public final void setSliderB(int sliderB) {
        this.sliderB = sliderB;
    }

    public final void setSmoothness(int smoothness) {
        this.smoothness = smoothness;
    }

    public final void setTiltA(int tiltA) {
        this.tiltA = tiltA;
    }

    public final void setTiltB(int tiltB) {
        this.tiltB = tiltB;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }

    public final void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
