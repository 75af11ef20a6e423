/*
 * Describes one white-balance preset for a picker. The constructor maps a mode constant to a label
 * string id, a normal image id and a selected image id, and sets a preset value for five of the
 * presets. The public feature flags and text colours keep their initial values until callers
 * change them. Only the mode sits behind a getter with no setter, so it is fixed once the object
 * is built.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AWBModel {

    public int strId;
    public int resId;
    public int resSelectId;

    public int selectTextColor;
    public int normalTextColor;


    public boolean featureSelect = false;
    public boolean featureEnable = true;

    /**
     * Set only for FLUORESCENT, INCANDESCENT, OVERCAST, SHADOW and SUNLIGHT; AWB and MANUAL keep
     * the default 0.
     */
    public int value;

    /**
     * Mode codes run from 1 to 7; CameraSaveParams.getAwbModel falls back to AWB (1) when nothing
     * is stored.
     */
    public static final int AWB = 1;
    public static final int FLUORESCENT = 2;
    public static final int INCANDESCENT = 3;
    public static final int OVERCAST = 4;
    public static final int SHADOW = 5;
    public static final int SUNLIGHT = 6;
    public static final int MANUAL = 7;


    /**
     * A source-only marker with no members or value list, so nothing here stops an out-of-range
     * int from reaching the constructor.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    private int mode;

    public int getMode() {
        return mode;
    }

    public AWBModel(@Mode int mode) {
        this.mode = mode;
        // An int outside 1..7 matches no case, leaving strId, resId, resSelectId and value all at
        // 0.
        switch (mode) {
            case AWB:
                this.resId = R.mipmap.awb;
                this.resSelectId = R.mipmap.awb_select;
                this.strId = R.string.awb;
                break;
            case FLUORESCENT:
                this.resId = R.mipmap.fluorescent;
                this.resSelectId = R.mipmap.fluorescent_select;
                this.strId = R.string.fluorescent;
                this.value = 4000;
                break;
            case INCANDESCENT:
                this.resId = R.mipmap.incandescent;
                this.resSelectId = R.mipmap.incandescent_select;
                this.strId = R.string.incandescent;
                this.value = 3000;
                break;
            case OVERCAST:
                this.resId = R.mipmap.overcast;
                this.resSelectId = R.mipmap.overcast_select;
                this.strId = R.string.overcast;
                this.value = 6000;
                break;
            case SHADOW:
                this.resId = R.mipmap.shadow;
                this.resSelectId = R.mipmap.shadow_select;
                this.strId = R.string.shadow;
                this.value = 7500;
                break;
            case SUNLIGHT:
                this.resId = R.mipmap.sunlight;
                this.resSelectId = R.mipmap.sunlight_select;
                this.strId = R.string.sunlight;
                this.value = 5500;
                break;
            case MANUAL:
                this.resId = R.mipmap.manual_2;
                this.resSelectId = R.mipmap.manual_select;
                this.strId = R.string.manual;
                break;
        }
    }

}
