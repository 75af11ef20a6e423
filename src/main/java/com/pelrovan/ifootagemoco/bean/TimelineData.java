/*
 * Holds one timeline's settings as a mutable bean and carries them between Android components
 * through Parcel. Fields are set one at a time through the setters, all at once through the long
 * constructor, or restored from a Parcel by the protected constructor that CREATOR calls.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because a Parcel stores values by position, not by name. No setter checks ranges, so
 * a min value above its max is kept as given.
 */
package com.pelrovan.ifootagemoco.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 时间轴实体类
 */
public class TimelineData implements Parcelable {

    /**
     * A long identifier kept apart from time; it is written to the Parcel last and read back last,
     * so any field added after it must be added at both ends together.
     */
    private long UUID;
    private long time;
    private int mode;
    private float expo;
    private int bulb;
    private int bulbTime;//曝光时间
    private int shootingMode;//拍摄模式
    private int displayUnit; //展示单位
    /**
     * Starts at 1, so an object built with the empty constructor keeps 1 until setBuffer is
     * called; the full constructor and the Parcel constructor overwrite it with the given or
     * stored value.
     */
    private int buffer = 1;
    private int runTime;
    private int runFrame;
    private int frame;
    private int fps;

    private String name;
    /**
     * Lower and upper bounds for each axis, stored as plain ints; nothing here checks that min is
     * at most max, or that slider, pan, tilt, focus or zoom lies between them.
     */
    private int minSlider;
    private int maxSlider;
    private int minPan;
    private int maxPan;
    private int minTilt;
    private int maxTilt;
    private int minFocus;
    private int maxFocus;
    private int minZoom;
    private int maxZoom;


    /**
     * Per-axis strings passed through unchanged; this class never parses them, and any of them may
     * be null, which Parcel.writeString and readString carry across as null.
     */
    private String sliderPoint;
    private String panPoint;
    private String tiltPoint;
    private String focusPoint;
    private String zoomPoint;
    /**
     * One int per axis, separate from the string fields above; the full constructor fills these
     * from its last five arguments in this order.
     */
    private int slider;
    private int pan;
    private int tilt;
    private int focus;
    private int zoom;

    private int interval;


    public long getUUID() {
        return UUID;
    }

    public void setUUID(long UUID) {
        this.UUID = UUID;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getExpo() {
        return expo;
    }

    public void setExpo(float expo) {
        this.expo = expo;
    }

    public int getBulb() {
        return bulb;
    }

    public void setBulb(int bulb) {
        this.bulb = bulb;
    }

    public int getBulbTime() {
        return bulbTime;
    }

    public void setBulbTime(int bulbTime) {
        this.bulbTime = bulbTime;
    }

    public int getShootingMode() {
        return shootingMode;
    }

    public void setShootingMode(int shootingMode) {
        this.shootingMode = shootingMode;
    }

    public int getDisplayUnit() {
        return displayUnit;
    }

    public void setDisplayUnit(int displayUnit) {
        this.displayUnit = displayUnit;
    }

    public int getBuffer() {
        return buffer;
    }

    /**
     * Accepts any int, including zero or negative values.
     */
    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public int getRunFrame() {
        return runFrame;
    }

    public void setRunFrame(int runFrame) {
        this.runFrame = runFrame;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getMinSlider() {
        return minSlider;
    }

    public void setMinSlider(int minSlider) {
        this.minSlider = minSlider;
    }

    public int getMaxSlider() {
        return maxSlider;
    }

    public void setMaxSlider(int maxSlider) {
        this.maxSlider = maxSlider;
    }

    public int getMinPan() {
        return minPan;
    }

    public void setMinPan(int minPan) {
        this.minPan = minPan;
    }

    public int getMaxPan() {
        return maxPan;
    }

    public void setMaxPan(int maxPan) {
        this.maxPan = maxPan;
    }

    public int getMinTilt() {
        return minTilt;
    }

    public void setMinTilt(int minTilt) {
        this.minTilt = minTilt;
    }

    public int getMaxTilt() {
        return maxTilt;
    }

    public void setMaxTilt(int maxTilt) {
        this.maxTilt = maxTilt;
    }

    public int getMinFocus() {
        return minFocus;
    }

    public void setMinFocus(int minFocus) {
        this.minFocus = minFocus;
    }

    public int getMaxFocus() {
        return maxFocus;
    }

    public void setMaxFocus(int maxFocus) {
        this.maxFocus = maxFocus;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public String getSliderPoint() {
        return sliderPoint;
    }

    public void setSliderPoint(String sliderPoint) {
        this.sliderPoint = sliderPoint;
    }

    public String getPanPoint() {
        return panPoint;
    }

    public void setPanPoint(String panPoint) {
        this.panPoint = panPoint;
    }

    public String getTiltPoint() {
        return tiltPoint;
    }

    public void setTiltPoint(String tiltPoint) {
        this.tiltPoint = tiltPoint;
    }

    public String getFocusPoint() {
        return focusPoint;
    }

    public void setFocusPoint(String focusPoint) {
        this.focusPoint = focusPoint;
    }

    public String getZoomPoint() {
        return zoomPoint;
    }

    public void setZoomPoint(String zoomPoint) {
        this.zoomPoint = zoomPoint;
    }

    public int getSlider() {
        return slider;
    }

    public void setSlider(int slider) {
        this.slider = slider;
    }

    public int getPan() {
        return pan;
    }

    public void setPan(int pan) {
        this.pan = pan;
    }

    public int getTilt() {
        return tilt;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Flattens every field into the Parcel in a fixed order with matching types. The Parcel
     * constructor reads them back in the same sequence, so any change of order, type or count here
     * must be mirrored there, or later fields will be read from the wrong positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // time goes first even though UUID is declared first; the reader depends on this write
        // order, not on the declaration order.
        dest.writeLong(this.time);
        dest.writeString(this.name);
        dest.writeInt(this.mode);
        dest.writeFloat(this.expo);
        dest.writeInt(this.bulb);
        dest.writeInt(this.bulbTime);
        dest.writeInt(this.shootingMode);
        dest.writeInt(this.displayUnit);
        dest.writeInt(this.buffer);
        dest.writeInt(this.runTime);
        dest.writeInt(this.runFrame);
        dest.writeInt(this.frame);
        dest.writeInt(this.fps);
        dest.writeInt(this.minSlider);
        dest.writeInt(this.maxSlider);
        dest.writeInt(this.minPan);
        dest.writeInt(this.maxPan);
        dest.writeInt(this.minTilt);
        dest.writeInt(this.maxTilt);
        dest.writeInt(this.minFocus);
        dest.writeInt(this.maxFocus);
        dest.writeInt(this.minZoom);
        dest.writeInt(this.maxZoom);
        // The five strings sit between the bounds and the per-axis ints; a null string is written
        // as a null marker and comes back as null.
        dest.writeString(this.sliderPoint);
        dest.writeString(this.panPoint);
        dest.writeString(this.tiltPoint);
        dest.writeString(this.focusPoint);
        dest.writeString(this.zoomPoint);
        dest.writeInt(this.slider);
        dest.writeInt(this.pan);
        dest.writeInt(this.tilt);
        dest.writeInt(this.focus);
        dest.writeInt(this.zoom);
        dest.writeInt(this.interval);
        // UUID closes the record, matching the final readLong in the Parcel constructor.
        dest.writeLong(this.UUID);
    }

    /**
     * Leaves every field at its Java default except buffer, which stays at 1; callers fill in the
     * rest through setters.
     */
    public TimelineData() {
    }

    /**
     * Sets every field at once. The argument order differs from both the field order and the
     * Parcel order: time comes before UUID, and interval sits between the five strings and the
     * five per-axis ints.
     */
    public TimelineData(long time, long UUID, String name, int mode, float expo, int bulb, int bulbtime, int shootingmode, int displayunit,
                        int buffer, int runtime, int runframe, int frame, int fps, int minslider, int maxslider,
                        int minpan, int maxpan, int minTilt, int maxTilt, int minfocus, int maxfocus, int minzoom, int maxzoom,
                        String slide, String pans, String tilts, String focus, String zooms, int interval, int sliders, int pan, int tilt, int focuss, int zoom) {
        this.time = time;
        this.UUID = UUID;
        this.name = name;
        this.mode = mode;
        this.expo = expo;
        this.bulb = bulb;
        this.bulbTime = bulbtime;
        this.shootingMode = shootingmode;
        this.displayUnit = displayunit;
        this.buffer = buffer;
        this.runTime = runtime;
        this.runFrame = runframe;
        this.frame = frame;
        this.fps = fps;
        this.minSlider = minslider;
        this.maxSlider = maxslider;
        this.minPan = minpan;
        this.maxPan = maxpan;
        this.minTilt = minTilt;
        this.maxTilt = maxTilt;
        this.minFocus = minfocus;
        this.maxFocus = maxfocus;
        this.minZoom = minzoom;
        this.maxZoom = maxzoom;
        this.sliderPoint = slide;
        this.panPoint = pans;
        this.tiltPoint = tilts;
        // The String parameter named focus fills focusPoint, while the int field focus is set
        // later from the parameter focuss; passing "a" and 7 in those two slots gives focusPoint
        // "a" and focus 7.
        this.focusPoint = focus;
        this.zoomPoint = zooms;
        this.interval = interval;
        this.slider = sliders;
        this.pan = pan;
        this.tilt = tilt;
        this.focus = focuss;
        this.zoom = zoom;
    }


    /**
     * Rebuilds an object from a Parcel produced by writeToParcel, reading each value in the same
     * order and type; CREATOR calls it when Android unmarshals the object.
     */
    protected TimelineData(Parcel in) {
        this.time = in.readLong();
        this.name = in.readString();
        this.mode = in.readInt();
        this.expo = in.readFloat();
        this.bulb = in.readInt();
        this.bulbTime = in.readInt();
        this.shootingMode = in.readInt();
        this.displayUnit = in.readInt();
        this.buffer = in.readInt();
        this.runTime = in.readInt();
        this.runFrame = in.readInt();
        this.frame = in.readInt();
        this.fps = in.readInt();
        this.minSlider = in.readInt();
        this.maxSlider = in.readInt();
        this.minPan = in.readInt();
        this.maxPan = in.readInt();
        this.minTilt = in.readInt();
        this.maxTilt = in.readInt();
        this.minFocus = in.readInt();
        this.maxFocus = in.readInt();
        this.minZoom = in.readInt();
        this.maxZoom = in.readInt();
        this.sliderPoint = in.readString();
        this.panPoint = in.readString();
        this.tiltPoint = in.readString();
        this.focusPoint = in.readString();
        this.zoomPoint = in.readString();
        this.slider = in.readInt();
        this.pan = in.readInt();
        this.tilt = in.readInt();
        this.focus = in.readInt();
        this.zoom = in.readInt();
        this.interval = in.readInt();
        // Read last to match writeToParcel; if the writer gains a field, this list must grow at
        // the same spot.
        this.UUID = in.readLong();
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to unmarshal the class, so
     * renaming it breaks reading TimelineData from a Parcel, Intent or Bundle.
     */
    public static final Creator<TimelineData> CREATOR = new Creator<TimelineData>() {
        @Override
        public TimelineData createFromParcel(Parcel in) {
            return new TimelineData(in);
        }

        @Override
        public TimelineData[] newArray(int size) {
            // Returns an array of the requested size with every entry null; it is used when
            // reading arrays of this type.
            return new TimelineData[size];
        }
    };

}
