/*
 * Gives the stop-motion run commands integer codes that do not follow declaration order. Run is 3
 * while its ordinal is 0, so only getValue gives the code.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StopMotionRunIntent {
    Run(3),
    Stop(0),
    Next(4),
    Previous(5);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    StopMotionRunIntent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
