/*
 * Gives the three project operations, Vacate, Setup and SwitchToCurrent, the byte values 0, 1 and
 * 2, read through getValue. There is no lookup from a byte back to a constant.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SetProjectIntent {
    Vacate((byte) 0),
    Setup((byte) 1),
    SwitchToCurrent((byte) 2);

    private static final EnumEntries $ENTRIES;
    /**
     * Fixed per constant by the constructor and read only through getValue.
     */
    private final byte value;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(SetProjectIntent.values());
    }

    private SetProjectIntent(byte value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final byte getValue() {
        return this.value;
    }
}
