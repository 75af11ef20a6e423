/*
 * Describes one entry of a camera settings menu. The constructor picks, by setting code, a label
 * string id, a normal image id and a selected image id, and sets the enable and select flags. The
 * numbering 1..13 belongs to this class alone, so AWB is 12 here while AWBModel.AWB is 1. All
 * fields except the setting code are public, so callers may change them after construction.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CameraSettings {

    public static final int SHAKE = 1;
    public static final int LAMP = 2;
    public static final int SCREEN = 3;
    public static final int SAVEORIGINAL = 4;
    public static final int DELAY = 5;
    public static final int LEVEL = 6;
    public static final int SCENE = 7;
    public static final int RESET = 8;
    public static final int GRID = 9;
    public static final int SCALE = 10;
    public static final int RESOLUTION = 11;
    public static final int AWB = 12;
    /**
     * EMPTY is the placeholder entry: it has a label but no images (all 0), and it is the only
     * entry built with featureEnable false.
     */
    public static final int EMPTY = 13;


    /**
     * A source-only marker with no value list; the constructor still accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Setting {
    }

    /**
     * Fixed at construction and read back through getmSetting, which has no matching setter.
     */
    private int mSetting;

    public int getmSetting() {
        return mSetting;
    }

    /**
     * Resource ids are chosen in the constructor; 0 means no image, as in EMPTY and in every
     * disableRes.
     */
    public int stringRes;
    public int normalRes;
    public int disableRes;
    public int selectRes;


    /**
     * These starting values match what every case except EMPTY sets. An unknown code therefore
     * keeps featureEnable true and featureSelect false, with all resource ids at 0.
     */
    public boolean featureEnable = true;
    public boolean featureSelect = false;
    /**
     * The constructor never sets this, so it stays false until a caller changes it.
     */
    public boolean innerSelect = false;

    public CameraSettings(@Setting int mSetting) {
        this.mSetting = mSetting;
        // Each case assigns all six fields, even where a value equals the field initialiser, so
        // every entry is fully defined by its own case.
        switch (mSetting) {
            case SHAKE:
                stringRes = R.string.anti_shake;
                normalRes = R.mipmap.shake;
                disableRes = 0;
                selectRes = R.mipmap.shake_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case LAMP:
                stringRes = R.string.lamp;
                normalRes = R.mipmap.lamp_off;
                disableRes = 0;
                selectRes = R.mipmap.lamp_off_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case SCREEN:
                stringRes = R.string.screen;
                normalRes = R.mipmap.screen;
                disableRes = 0;
                selectRes = R.mipmap.screen_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case SAVEORIGINAL:
                stringRes = R.string.save_original;
                normalRes = R.mipmap.save_original;
                disableRes = 0;
                selectRes = R.mipmap.save_original_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case DELAY:
                stringRes = R.string.delayed;
                normalRes = R.mipmap.delayed;
                disableRes = 0;
                selectRes = R.mipmap.delayed_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case LEVEL:
                stringRes = R.string.level;
                normalRes = R.mipmap.level;
                disableRes = 0;
                selectRes = R.mipmap.level_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case SCENE:
                stringRes = R.string.preset;
                normalRes = R.mipmap.situation1;
                disableRes = 0;
                selectRes = R.mipmap.situation1_select;
                featureEnable = true;
                featureSelect = false;
                break;
            // RESET is built like the toggle entries, with a selected image and featureSelect
            // false; nothing here performs a reset.
            case RESET:
                stringRes = R.string.reset;
                normalRes = R.mipmap.reset;
                disableRes = 0;
                selectRes = R.mipmap.reset_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case GRID:
                stringRes = R.string.guide;
                normalRes = R.mipmap.guide;
                disableRes = 0;
                selectRes = R.mipmap.guide_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case SCALE:
                stringRes = R.string.scale;
                normalRes = R.mipmap.scale;
                disableRes = 0;
                selectRes = R.mipmap.scale_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case RESOLUTION:
                stringRes = R.string.resolution;
                normalRes = R.mipmap.resolution;
                disableRes = 0;
                selectRes = R.mipmap.resolution_select;
                featureEnable = true;
                featureSelect = false;
                break;
            // Uses the same awb and awb_select images as AWBModel's AWB mode, but with the wb
            // label.
            case AWB:
                stringRes = R.string.wb;
                normalRes = R.mipmap.awb;
                disableRes = 0;
                selectRes = R.mipmap.awb_select;
                featureEnable = true;
                featureSelect = false;
                break;
            case EMPTY:
                stringRes = R.string.empty;
                normalRes = 0;
                disableRes = 0;
                selectRes = 0;
                featureEnable = false;
                featureSelect = false;
                break;
        }

    }

}
