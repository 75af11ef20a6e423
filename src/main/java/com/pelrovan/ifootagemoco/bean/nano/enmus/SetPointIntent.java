/*
 * Gives the set-point requests integer codes 0, 1 and 255. The last breaks the run of the others,
 * so ordinal() cannot stand in for getValue.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SetPointIntent {
    CancelPoint(0),
    SetPoint(1),
    Unchanged(255);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    SetPointIntent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
