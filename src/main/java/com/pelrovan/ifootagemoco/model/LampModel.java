/*
 * Describes one light mode option. The constructor turns a mode code into label, icon and selected
 * icon resources, plus normal and selected text colors, and keeps the code in mode. featureSelect
 * and featureEnable are public flags for the caller, starting unselected and enabled.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LampModel {
    public int resId;
    public int resSelectId;
    public int strId;
    public int normalTextColor;
    public int selectTextColor;
    public boolean featureSelect = false;
    public boolean featureEnable = true;

    /**
     * 灯光控制类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flash {
    }

    public static final int ON = 1;
    public static final int OFF = 2;
    public static final int AUTO = 3;
    public static final int ALWAYS = 4;

    /**
     * Starts at 0, which is none of the four codes; the public constructor always replaces it.
     */
    private int mode = 0;

    public int getMode() {
        return mode;
    }

    /**
     * Private no-argument constructor, so other classes can only create an instance by passing a
     * mode code.
     */
    private LampModel() {
    }

    public LampModel(@Flash int state) {
        this.mode = state;
        // Every case uses the same white and theme text colors, and only the label and icons
        // differ. An unknown code leaves all ids and colors at 0 while mode still holds that code.
        switch (state) {
            case ON:
                strId = R.string.lamp_on;
                resId = R.mipmap.lamp_hight;
                resSelectId = R.mipmap.lamp_hight_select;
                normalTextColor = R.color.white;
                selectTextColor = R.color.theme;
                break;
            case OFF:
                strId = R.string.lamp_off;
                resId = R.mipmap.lamp_off;
                resSelectId = R.mipmap.lamp_off_select;
                normalTextColor = R.color.white;
                selectTextColor = R.color.theme;
                break;
            case AUTO:
                strId = R.string.lamp_auto;
                resId = R.mipmap.lamp_auto;
                resSelectId = R.mipmap.lamp_auto_select;
                normalTextColor = R.color.white;
                selectTextColor = R.color.theme;
                break;
            case ALWAYS:
                strId = R.string.lamp_bright;
                resId = R.mipmap.lamp_bright;
                resSelectId = R.mipmap.lamp_bright_select;
                normalTextColor = R.color.white;
                selectTextColor = R.color.theme;
                break;
        }
    }
}
