/*
 * Maps the six run modes, Video through MultiTarget, to the bytes 0 to 5. Companion.getRunMode
 * converts an int code back to a mode, and getValue gives the byte to send.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Nano2RunMode {
    Video((byte) 0),
    Timelapse((byte) 1),
    StopMotion((byte) 2),
    Macro((byte) 3),
    Panorama((byte) 4),
    MultiTarget((byte) 5);

    private static final EnumEntries $ENTRIES;
    public static final Companion Companion;
    private final byte value;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an int and compares it with each byte value widened to int, so only 0 to 5 match
         * directly. For example, getRunMode(3) returns Macro. Any other value, including negative
         * values and 7 or more, returns Timelapse, not the first constant.
         */
        public final Nano2RunMode getRunMode(int i) {
            // Mode 6 is treated as Panorama as well
            if (i == 6) {
                return Nano2RunMode.Panorama;
            }
            for (Nano2RunMode mode : Nano2RunMode.values()) {
                if (mode.getValue() == i) {
                    return mode;
                }
            }
            return Nano2RunMode.Timelapse;
        }
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(Nano2RunMode.values());
        Companion = new Companion();
    }

    private Nano2RunMode(byte value) {
        this.value = value;
    }

    public static EnumEntries<Nano2RunMode> getEntries() {
        return $ENTRIES;
    }

    public final byte getValue() {
        return this.value;
    }
}
