package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * Pan is 1, Slider is 2 and Motor is 3. Declaration order does not match the values.
 */
public enum UpdateAxis {
    Slider(2),
    Pan(1),
    Motor(3);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    UpdateAxis(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
