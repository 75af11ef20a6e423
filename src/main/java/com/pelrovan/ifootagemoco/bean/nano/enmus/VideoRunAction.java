/*
 * Gives the video run actions integer codes, 3 for Run and 0 for Stop. Run is declared first, so
 * its ordinal 0 is not its code.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum VideoRunAction {
    Run(3),
    Stop(0);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    VideoRunAction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
