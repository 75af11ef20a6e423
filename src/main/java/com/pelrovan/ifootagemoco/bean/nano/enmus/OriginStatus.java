/*
 * Converts between origin states and integer codes. getValue gives the code for a constant, and
 * the Companion lookup turns a code back into a constant, defaulting to AtTheOrigin.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum OriginStatus {
    OutOfOrigin(0),
    AtTheOrigin(1);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * One shared Companion instance holds the reverse lookup.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int value;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to AtTheOrigin when no entry has the given value
        public final OriginStatus getStatusByValue(int value) {
            // Linear scan over both constants: getStatusByValue(0) returns OutOfOrigin, while 1 or
            // any unknown code such as 7 returns AtTheOrigin.
            for (OriginStatus originStatus : OriginStatus.values()) {
                if (originStatus.getValue() == value) {
                    return originStatus;
                }
            }
            return OriginStatus.AtTheOrigin;
        }
    }

    OriginStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
