package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * Each constant carries a fixed int in value; declaration order does not set the number.
 */
public enum ControlPlatform {
    Phone(160),
    Camera(161);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    ControlPlatform(int value) {
        this.value = value;
    }

    /**
     * Returns the int fixed for this constant, not its ordinal.
     */
    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
