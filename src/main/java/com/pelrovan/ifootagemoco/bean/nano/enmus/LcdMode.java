/*
 * Maps the two LCD states to integer codes, TurnOn to 1 and TurnOff to 0.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LcdMode {
    /**
     * Declaration order runs opposite to the codes, so ordinal() is not the code and only getValue
     * gives it.
     */
    TurnOn(1),
    TurnOff(0);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    LcdMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
