package com.pelrovan.ifootagemoco.bean.nano.enmus;

import M1.g4_2;

import f5.a_2;

import m5.e_2;

/**
 * OutOfOrigin is 0 and AtTheOrigin is 1.
 */
public enum OriginStatus {
    OutOfOrigin(0),
    AtTheOrigin(1);

    private static final a_2 entries = g4_2.a(values());
    public static final Companion Companion = new Companion((e_2) null);
    private final int value;

    public static final class Companion {
        public Companion(e_2 marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to AtTheOrigin when no entry has the given value
        public final OriginStatus getStatusByValue(int value) {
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

    public static a_2 getEntries() {
        return entries;
    }
}
