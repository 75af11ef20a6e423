/*
 * Maps the ordinal of each ScaleMode constant to a case number from 1 to 4 for switch statements
 * over ScaleMode; a slot left at 0 matches no case.
 */
package app.ui.task;

import com.pelrovan.ifootagemoco.bean.nano.settings.ScaleMode;

public abstract class ScaleModeSwitchMap {
    /**
     * Sizing the array from values().length gives every constant a slot, including any not
     * assigned below.
     */
    public static final int[] $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$settings$ScaleMode = new int[ScaleMode.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time only leaves its slot
        // at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$settings$ScaleMode[ScaleMode.SCALE_16_9.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$settings$ScaleMode[ScaleMode.SCALE_4_3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$settings$ScaleMode[ScaleMode.SCALE_3_2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$settings$ScaleMode[ScaleMode.SCALE_1_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
