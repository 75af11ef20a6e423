/*
 * Describes one shutter-delay option for a selectable list. The constructor maps a delay code to
 * its background, icon, selected icon and label resources, and keeps the code for getSetting. The
 * static getDelayTimeInS maps the same codes to seconds. featureSelect is a public flag that the
 * caller sets.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DelayedModel {
    /**
     * Starts as OFF, but the only constructor replaces it with its argument.
     */
    private int setting = OFF;
    public boolean featureSelect = false;
    public int resId;
    public int resSelectId;
    public int strId;
    public int backgroundId;

    /**
     * Delay codes start at 1, and the same constants drive both the resource switch and
     * getDelayTimeInS.
     */
    public static final int OFF = 1;
    public static final int D3 = 2;
    public static final int D6 = 3;
    public static final int D12 = 4;

    /**
     * Source-retained marker for parameters that expect one of the codes above; it carries no
     * values and is dropped after compilation, so nothing limits the int at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Delayed {
    }

    public int getSetting() {
        return setting;
    }

    public DelayedModel(@Delayed int _setting) {
        this.setting = _setting;
        // A code outside OFF to D12 matches no case and leaves all four resource ids at 0.
        switch (_setting) {
            case OFF:
                backgroundId = R.drawable.delay_off_bg_selector;
                resId = R.mipmap.delayed_off;
                resSelectId = R.mipmap.delayed_off_select;
                strId = R.string.delayed_off;
                break;
            case D3:
                backgroundId = R.drawable.delay_3s_bg_selector;
                resId = R.mipmap.delayed_3s;
                resSelectId = R.mipmap.delayed_3s_select;
                strId = R.string.delayed_3s;
                break;
            case D6:
                backgroundId = R.drawable.delay_6s_bg_selector;
                resId = R.mipmap.delayed_6s;
                resSelectId = R.mipmap.delayed_6s_select;
                strId = R.string.delayed_6s;
                break;
            case D12:
                backgroundId = R.drawable.delay_12s_bg_selector;
                resId = R.mipmap.delayed_12s;
                resSelectId = R.mipmap.delayed_12s_select;
                strId = R.string.delayed_12s;
                break;
        }
    }

    /**
     * Converts a code to seconds, so D6 gives 6; OFF and any unknown code both reach the default
     * and give 0, which callers can treat as no delay.
     */
    public static int getDelayTimeInS(@DelayedModel.Delayed int _setting) {
        switch (_setting) {
            case D12:
                return 12;
            case D6:
                return 6;
            case D3:
                return 3;
            case OFF:
            default:
                return 0;
        }
    }
}
