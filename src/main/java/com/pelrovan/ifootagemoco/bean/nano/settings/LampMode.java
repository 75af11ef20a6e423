/*
 * Lists four modes with int type codes and maps a code back to a mode by a first-match scan of
 * values(). An unmatched code, for example 5, falls back to OFF.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LampMode {
    /**
     * ON and BRIGHT share code 2, so getMode(2) returns ON, the earlier constant, and getMode
     * never returns BRIGHT.
     */
    ON(2),OFF(0),AUTO(1),BRIGHT(2);
    private static final EnumEntries ENTRIES=EnumEntriesKt.enumEntries(values());
    public static final Companion Companion=new Companion(null);
    private final int type;

    LampMode(int type) {
        this.type=type;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final LampMode getMode(int type) {
            LampMode[] values=LampMode.values();
            for (LampMode mode : values) {
                if (mode.getType()==type){
                    return mode;
                }
            }
            return OFF;
        }
    }

    public final int getType() {
        return type;
    }
}
