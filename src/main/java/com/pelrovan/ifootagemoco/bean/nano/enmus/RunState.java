package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

import m5.e_2;

/**
 * Idle is 0, Running is 1 and Pause is 2.
 */
public enum RunState {
    Idle(0),
    Running(1),
    Pause(2);

    private static final a_2 entries = g4_2.a(values());
    public static final Companion Companion = new Companion((e_2) null);
    private final int value;

    public static final class Companion {
        public Companion(e_2 marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to Idle when no entry has the given value
        public final RunState getStateByValue(int value) {
            for (RunState runState : RunState.values()) {
                if (runState.getValue() == value) {
                    return runState;
                }
            }
            return RunState.Idle;
        }
    }

    RunState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static a_2 getEntries() {
        return entries;
    }
}
