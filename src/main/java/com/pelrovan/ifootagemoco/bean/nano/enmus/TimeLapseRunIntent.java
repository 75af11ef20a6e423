package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * Run is 3, Stop is 0, Pause is 1 and Continue is 2. Declaration order does not match the values.
 */
public enum TimeLapseRunIntent {
    Run(3),
    Stop(0),
    Pause(1),
    Continue(2);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    TimeLapseRunIntent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
