/*
 * Enum with two constants, Backward and Forward, exposing a cached Kotlin EnumEntries list through
 * getEntries.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MacroIntent {
    Backward,
    Forward;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
