package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * Cancel is 0 and Recovery is 1.
 */
public enum TorqueOperate {
    Cancel(0),
    Recovery(1);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    TorqueOperate(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
