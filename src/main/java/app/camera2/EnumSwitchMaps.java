/*
 * Builds three lookup tables, each indexed by the ordinal of a RunMode, AWBMode or LampMode
 * constant, that give every listed constant a case number counting from 1 in the order written
 * here. The tables are filled once, during class initialisation, and each is sized to its enum's
 * values() length so that every ordinal has a slot. A constant not listed keeps the default 0.
 * Each store has its own try, so a NoSuchFieldError for a constant that the loaded enum does not
 * declare leaves the rest of its table filled.
 */
package app.camera2;

import com.pelrovan.ifootagemoco.bean.nano.enmus.RunMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.AWBMode;
import com.pelrovan.ifootagemoco.bean.nano.settings.LampMode;

public abstract class EnumSwitchMaps {
    /**
     * Timelapse maps to 1, Video to 2 and StopMotion to 3; for example,
     * runModes[RunMode.Video.ordinal()] is 2.
     */
    public static final int[] $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$enmus$RunMode;
    /**
     * INCANDESCENT maps to 1, FLUORESCENT to 2, DAYLIGHT to 3, CLOUDY_DAYLIGHT to 4 and SHADE to
     * 5.
     */
    public static final int[] $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$settings$AWBMode;
    /**
     * ON maps to 1, OFF to 2, AUTO to 3 and BRIGHT to 4.
     */
    public static final int[] $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$settings$LampMode;

    static {
        int[] runModes = new int[RunMode.values().length];
        try {
            runModes[RunMode.Timelapse.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            runModes[RunMode.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            runModes[RunMode.StopMotion.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$enmus$RunMode = runModes;
        int[] awbModes = new int[AWBMode.values().length];
        try {
            awbModes[AWBMode.INCANDESCENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            awbModes[AWBMode.FLUORESCENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            awbModes[AWBMode.DAYLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            awbModes[AWBMode.CLOUDY_DAYLIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            awbModes[AWBMode.SHADE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$settings$AWBMode = awbModes;
        int[] lampModes = new int[LampMode.values().length];
        try {
            lampModes[LampMode.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lampModes[LampMode.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lampModes[LampMode.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            lampModes[LampMode.BRIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrovan$ifootagemoco$bean$nano$settings$LampMode = lampModes;
    }
}
