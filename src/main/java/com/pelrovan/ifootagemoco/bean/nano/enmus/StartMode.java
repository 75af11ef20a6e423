package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * Values 0 to 4 follow declaration order.
 */
public enum StartMode {
    Stop(0),
    ReturningToOrigin(1),
    Running(2),
    RunCompleted(3),
    Delaying(4);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    StartMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
