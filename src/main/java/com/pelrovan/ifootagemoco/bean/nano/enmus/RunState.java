/*
 * Converts between the three run states and integer codes 0, 1 and 2, which follow declaration
 * order, with a Companion lookup for the reverse direction.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RunState {
    Idle(0),
    Running(1),
    Pause(2);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Shared Companion instance exposing getStateByValue.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int value;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to Idle when no entry has the given value
        public final RunState getStateByValue(int value) {
            // Returns the first constant whose code matches: getStateByValue(2) gives Pause, and
            // an unknown code such as 9 gives Idle.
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

    public static EnumEntries getEntries() {
        return entries;
    }
}
