package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

/**
 * Run is 3 and Stop is 0, the same codes the other run-intent enums use.
 */
public enum VideoRunAction {
    Run(3),
    Stop(0);

    private static final a_2 entries = g4_2.a(values());
    private final int value;

    VideoRunAction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
