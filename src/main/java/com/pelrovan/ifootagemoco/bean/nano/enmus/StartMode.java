/*
 * Gives the five start states integer codes 0 through 4 in declaration order, so each ordinal
 * equals its code, though reads go through getValue.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum StartMode {
    Stop(0),
    ReturningToOrigin(1),
    Running(2),
    RunCompleted(3),
    Delaying(4);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    StartMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
