/*
 * Gives the two preview requests integer codes, 0 for CancelPreview and 1 for StartPreview, read
 * through getValue.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PreviewIntent {
    CancelPreview(0),
    StartPreview(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    PreviewIntent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
