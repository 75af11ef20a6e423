/*
 * Converts between the two run directions and integer codes, 0 for A_To_B and 1 for B_To_A, with a
 * Companion lookup that turns a code back into a direction.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RunDirection {
    A_To_B(0),
    B_To_A(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Shared Companion instance through which callers reach getDirectionByValue.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int value;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to A_To_B when no entry has the given value
        public final RunDirection getDirectionByValue(int value) {
            // The first matching constant wins: getDirectionByValue(1) returns B_To_A, while an
            // unknown code such as 2 is read as A_To_B.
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

    public static EnumEntries getEntries() {
        return entries;
    }
}
