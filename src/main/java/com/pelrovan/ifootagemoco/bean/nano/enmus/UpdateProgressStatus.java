package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * Updating is 0, UpdateCompleted is 1 and UpdateFailed is 2.
 */
public enum UpdateProgressStatus {
    Updating(0),
    UpdateCompleted(1),
    UpdateFailed(2);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    UpdateProgressStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
