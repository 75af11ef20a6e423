/*
 * Describes one key point with a fixed name and index, optional cover image URLs, a set flag and a
 * PointInfo. Everything except the name and the index can change after construction.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import kotlin.jvm.internal.Intrinsics;

public final class KeyPoint {

    private String coverImageUrl;

    private String coverImageUrlThumb;
    /**
     * This is false until setHaveSet(true) is called, and reset puts it back to false.
     */
    private boolean isHaveSet;

    private final String name;

    private PointInfo pointInfo;
    private final int pointIndex;

    /**
     * A null name makes the Kotlin check throw before any field is assigned.
     */
    public KeyPoint(String name, int pointIndex) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.pointIndex = pointIndex;
    }

    public final String getCoverImageUrl() {
        return this.coverImageUrl;
    }

    public final String getCoverImageUrlThumb() {
        return this.coverImageUrlThumb;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPointIndex() {
        return this.pointIndex;
    }

    public final PointInfo getPointInfo() {
        return this.pointInfo;
    }

    public final boolean isHaveSet() {
        return this.isHaveSet;
    }

    /**
     * Clears the cover URLs and the set flag but keeps pointInfo, so a point that has been reset
     * still returns its last PointInfo.
     */
    public final void reset() {
        this.coverImageUrl = null;
        this.coverImageUrlThumb = null;
        this.isHaveSet = false;
    }

    public final void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public final void setCoverImageUrlThumb(String coverImageUrlThumb) {
        this.coverImageUrlThumb = coverImageUrlThumb;
    }

    public final void setHaveSet(boolean isHaveSet) {
        this.isHaveSet = isHaveSet;
    }

    public final void setPointInfo(PointInfo pointInfo) {
        this.pointInfo = pointInfo;
    }
}
