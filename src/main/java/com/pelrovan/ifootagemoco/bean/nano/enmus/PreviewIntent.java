package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * CancelPreview is 0 and StartPreview is 1.
 */
public enum PreviewIntent {
    CancelPreview(0),
    StartPreview(1);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    PreviewIntent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
