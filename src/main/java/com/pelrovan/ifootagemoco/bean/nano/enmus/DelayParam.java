/*
 * Lists the delay choices. Each carries an integer value plus a string resource id and a drawable
 * resource id for display. A raw value maps back to a constant through the Companion lookup, which
 * defaults to OFF.
 */
package com.pelrovan.ifootagemoco.bean.nano.enmus;

import kotlin.enums.EnumEntriesKt;

import com.pelrovan.ifootagemoco.R;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DelayParam {
    OFF(0, R.string.txt_delay_off, R.drawable.pic_delay_off),
    DELAY_3S(3, R.string.txt_delay_3s, R.drawable.pic_delay_3s),
    DELAY_6S(6, R.string.txt_delay_6s, R.drawable.pic_delay_6s),
    DELAY_12S(12, R.string.txt_delay_12s, R.drawable.pic_delay_12s);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Single shared Companion instance, so callers reach the lookup as
     * DelayParam.Companion.getDelayParamByValue.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final int iconId;
    private final int strId;
    private final int value;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to OFF when no entry has the given value
        public final DelayParam getDelayParamByValue(int value) {
            // Scans the constants in declaration order and returns the first match:
            // getDelayParamByValue(6) gives DELAY_6S, while 5 matches nothing and gives OFF.
            for (DelayParam delayParam : DelayParam.values()) {
                if (delayParam.getValue() == value) {
                    return delayParam;
                }
            }
            return DelayParam.OFF;
        }
    }

    DelayParam(int value, int strId, int iconId) {
        this.value = value;
        this.strId = strId;
        this.iconId = iconId;
    }

    public final int getValue() {
        return this.value;
    }

    public final int getStrId() {
        return this.strId;
    }

    public final int getIconId() {
        return this.iconId;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
