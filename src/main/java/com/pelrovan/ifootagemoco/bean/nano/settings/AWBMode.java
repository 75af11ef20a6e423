/*
 * Enumerates seven modes with int type codes 1 to 7 and maps a code back to its mode. getMode
 * scans values() in declaration order and returns the first match: getMode(3) gives DAYLIGHT,
 * while an unknown code such as 0 or 9 falls back to AWB and never yields null.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AWBMode {
    AWB(1),MANUAL(2),DAYLIGHT(3),CLOUDY_DAYLIGHT(4),SHADE(5),INCANDESCENT(6),FLUORESCENT(7);
    /**
     * Kotlin's entry list, built once from values() when the enum class initialises.
     */
    private static final EnumEntries ENTRIES=EnumEntriesKt.enumEntries(values());
    public static final Companion Companion=new Companion(null);
    private final int type;

    AWBMode(int type) {
        this.type=type;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }

    public static final class Companion {
        /**
         * The marker-taking constructor only forwards to the private one; the static Companion
         * field is the single instance, created with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final AWBMode getMode(int type) {
            AWBMode[] values=AWBMode.values();
            for (AWBMode mode : values) {
                if (mode.getType()==type){
                    return mode;
                }
            }
            return AWB;
        }
    }
}
