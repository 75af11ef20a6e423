/*
 * Maps LoopOff and LoopOn to integer codes 0 and 1, which getValue returns; here each ordinal
 * equals its code.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LoopStatus {
    LoopOff(0),
    LoopOn(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    LoopStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
