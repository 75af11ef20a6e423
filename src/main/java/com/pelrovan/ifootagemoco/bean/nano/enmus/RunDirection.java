package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

import m5.e_2;

/**
 * A_To_B is 0 and B_To_A is 1.
 */
public enum RunDirection {
    A_To_B(0),
    B_To_A(1);

    private static final a_2 entries = g4_2.a(values());
    public static final Companion Companion = new Companion((e_2) null);
    private final int value;

    public static final class Companion {
        public Companion(e_2 marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to A_To_B when no entry has the given value
        public final RunDirection getDirectionByValue(int value) {
            for (RunDirection runDirection : RunDirection.values()) {
                if (runDirection.getValue() == value) {
                    return runDirection;
                }
            }
            return RunDirection.A_To_B;
        }
    }

    RunDirection(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
