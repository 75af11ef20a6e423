/*
 * Builds two static int tables whose sizes come from the lengths of the arrays returned by
 * StringUtils.ordinals(5) and ordinals(7). Each listed slot is filled with its own index, kind
 * slots 1 to 4 and state slots 1 to 6. Slot 0 and any slot past those stay 0.
 */
package app.measurement;

import util.StringUtils;

public abstract class EnumOrdinalMaps {
    public static final int[] kindOrdinals;
    public static final int[] stateOrdinals;

    static {
        kindOrdinals = new int[StringUtils.ordinals(5).length];
        stateOrdinals = new int[StringUtils.ordinals(7).length];
        // Each store has its own try, so a NoSuchFieldError on one slot is swallowed and the
        // remaining stores still run.
        try {
            kindOrdinals[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            kindOrdinals[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            kindOrdinals[3] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            kindOrdinals[4] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            stateOrdinals[1] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            stateOrdinals[2] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            stateOrdinals[3] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            stateOrdinals[4] = 4;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            stateOrdinals[5] = 5;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            stateOrdinals[6] = 6;
        } catch (NoSuchFieldError unused10) {
        }
    }
}
