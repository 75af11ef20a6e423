/*
 * Gives the time-lapse run commands integer codes 3, 0, 1 and 2. Declaration order differs from
 * code order, so Run has ordinal 0 but code 3.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum TimeLapseRunIntent {
    Run(3),
    Stop(0),
    Pause(1),
    Continue(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    TimeLapseRunIntent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
