/*
 * Maps each Nano2RunMode constant's ordinal to a fixed case label from 1 to 6. The table is filled
 * once in the static initializer, and any ordinal not listed keeps the value 0. Each assignment is
 * wrapped in its own try, so if a constant is missing at runtime (NoSuchFieldError) only that
 * entry is skipped.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunMode;

/**
 * Nano2RunMode 的 switch 序号映射表。
 */
public abstract class RunModeSwitchMap {
    public static final int[] $SwitchMap$com$pelrovan$ifootagemoco$bean$nano2$enmus$Nano2RunMode;

    static {
        // The table is sized from values().length, so every ordinal has a slot.
        int[] is = new int[Nano2RunMode.values().length];
        try {
            is[Nano2RunMode.Panorama.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Nano2RunMode.MultiTarget.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Nano2RunMode.Timelapse.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[Nano2RunMode.Video.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[Nano2RunMode.StopMotion.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[Nano2RunMode.Macro.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrovan$ifootagemoco$bean$nano2$enmus$Nano2RunMode = is;
    }
}
