package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * TurnOn is 1 and TurnOff is 0, so the order of the constants does not match their values.
 */
public enum LcdMode {
    TurnOn(1),
    TurnOff(0);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    LcdMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
