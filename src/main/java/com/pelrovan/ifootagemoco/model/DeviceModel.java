/*
 * Pairs a slider device type code with its label string and product photo resource, chosen once in
 * the constructor; the code itself stays in mType for later reads.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceModel {
    public static final int SLIDER_MINI = 2;
    public static final int SLIDER_NANO = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    private int mType;
    public int resId;
    public int strId;

    public int getmType() {
        return mType;
    }

    /**
     * Only SLIDER_MINI and SLIDER_NANO are mapped; any other type leaves strId and resId at 0.
     */
    public DeviceModel(@Type int type) {
        this.mType = type;
        switch (type) {
            case SLIDER_MINI:
                strId = R.string.slider_mini;
                resId = R.mipmap.mini_photo;
                break;
            case SLIDER_NANO:
                strId = R.string.slider_nano;
                resId = R.mipmap.nano_photo;
                break;
        }
    }
}
