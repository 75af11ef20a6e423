package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * The codes are 32, 33 and 255, so they do not follow ordinals.
 */
public enum StatusCode {
    NormalResp(32),
    MotorRunning(33),
    Fault(255);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
