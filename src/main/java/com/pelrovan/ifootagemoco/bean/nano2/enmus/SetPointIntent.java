/*
 * Gives the three point operations, Delete, SetPoint and NoChange, the byte values 0, 1 and 2,
 * read through getValue. There is no lookup from a byte back to a constant.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SetPointIntent {
    Delete((byte) 0),
    SetPoint((byte) 1),
    NoChange((byte) 2);

    private static final EnumEntries $ENTRIES;
    /**
     * Fixed per constant by the constructor and read only through getValue.
     */
    private final byte value;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(SetPointIntent.values());
    }

    private SetPointIntent(byte value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final byte getValue() {
        return this.value;
    }
}
