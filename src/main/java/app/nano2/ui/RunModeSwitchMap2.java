/*
 * Builds, once on first use, a table from each Nano2RunMode ordinal to a fixed case number. A
 * switch over run modes can then use numbers that stay the same even if the enum's order changes.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;

public abstract class RunModeSwitchMap2 {
    public static final int[] $SwitchMap$com$pelrovan$ifootagemoco$bean$nano2$enmus$Nano2RunMode;

    static {
        // Video maps to 1, Timelapse 2, StopMotion 3, Macro 4, Panorama 5 and MultiTarget 6; any
        // mode that has no entry, or is missing at run time, stays 0.
        int[] ordinals = new int[Nano2RunMode.values().length];
        try {
            ordinals[Nano2RunMode.Video.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Nano2RunMode.Timelapse.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Nano2RunMode.StopMotion.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Nano2RunMode.Macro.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Nano2RunMode.Panorama.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Nano2RunMode.MultiTarget.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrovan$ifootagemoco$bean$nano2$enmus$Nano2RunMode = ordinals;
    }
}
