package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * Unchanged is 255, the largest value an unsigned byte can hold, and is kept apart from 0 and 1.
 */
public enum SetPointIntent {
    CancelPoint(0),
    SetPoint(1),
    Unchanged(255);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    SetPointIntent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
