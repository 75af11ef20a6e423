/*
 * Holds four integer settings for a stitching run, built from nullable inputs. Any input passed as
 * null keeps the field default instead, which is 0 for all fields except focal length.
 */
package com.pelrovan.ifootagemoco.bean.mini;

public final class StitchingExtData {
    private int aspectRationValues;
    private int cameraSensorValues;
    /**
     * The only non-zero default; it stays 8 whenever the constructor receives null for focal
     * length.
     */
    private int focalLengthValues = 8;
    private int intervalValues;

    /**
     * Each null argument is skipped, for example (null, 2, null, 5) gives sensor 0, aspect 2,
     * focal 8, interval 5.
     */
    public StitchingExtData(Integer cameraSensorValues, Integer aspectRationValues, Integer focalLengthValues, Integer intervalValues) {
        if (cameraSensorValues != null) {
            this.cameraSensorValues = cameraSensorValues.intValue();
        }
        if (aspectRationValues != null) {
            this.aspectRationValues = aspectRationValues.intValue();
        }
        if (focalLengthValues != null) {
            this.focalLengthValues = focalLengthValues.intValue();
        }
        if (intervalValues != null) {
            this.intervalValues = intervalValues.intValue();
        }
    }

    public final int getAspectRationValues() {
        return this.aspectRationValues;
    }

    public final int getCameraSensorValues() {
        return this.cameraSensorValues;
    }

    public final int getFocalLengthValues() {
        return this.focalLengthValues;
    }

    public final int getIntervalValues() {
        return this.intervalValues;
    }

    public final void setAspectRationValues(int aspectRationValues) {
        this.aspectRationValues = aspectRationValues;
    }

    public final void setCameraSensorValues(int cameraSensorValues) {
        this.cameraSensorValues = cameraSensorValues;
    }

    public final void setFocalLengthValues(int focalLengthValues) {
        this.focalLengthValues = focalLengthValues;
    }

    public final void setIntervalValues(int intervalValues) {
        this.intervalValues = intervalValues;
    }
}
