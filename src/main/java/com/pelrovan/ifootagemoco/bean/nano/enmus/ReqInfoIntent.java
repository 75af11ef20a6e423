package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * Values start at 1, so 0 matches no constant.
 */
public enum ReqInfoIntent {
    Request(1),
    Received(2);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    ReqInfoIntent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
