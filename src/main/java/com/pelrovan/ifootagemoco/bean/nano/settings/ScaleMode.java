/*
 * Lists four aspect ratios, each with an int type code, and maps either a type code or a width and
 * height to one of them. getTypeByResolutionRatio parses the constant name after SCALE_: for
 * example, SCALE_4_3 gives 4 and 3. It compares width/height, rounded by DecimalFormatter, against
 * each ratio in both orientations. Unmatched input falls back to SCALE_16_9 in both lookups.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import app.media.internal.DecimalFormatter;
import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;

public enum ScaleMode {
    SCALE_16_9(1),SCALE_1_1(2),SCALE_4_3(3),SCALE_3_2(4);
    private static final EnumEntries ENTRIES=EnumEntriesKt.enumEntries(values());
    public static final Companion Companion=new Companion(null);
    private final int type;

    ScaleMode(int type) {
        this.type=type;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * First-match scan in declaration order; an unknown code such as 0 returns SCALE_16_9.
         */
        public final ScaleMode getMode(int type) {
            ScaleMode[] values=ScaleMode.values();
            for (ScaleMode mode : values) {
                if (mode.getType()==type){
                    return mode;
                }
            }
            return SCALE_16_9;
        }

        /**
         * Example: 1920 by 1080 gives 1.777…, which matches 16/9 on the first check and returns 1.
         * For 1080 by 1920 the ratio is 0.5625; it fails 16/9 but matches the swapped 9/16, so it
         * also returns 1. SCALE_1_1 is the same in both orientations.
         */
        public final int getTypeByResolutionRatio(int width,int height) {
            ScaleMode[] values = ScaleMode.values();
            // The division is done in double, so a zero height does not throw an
            // ArithmeticException here.
            float roundDoubleToFloat = DecimalFormatter.roundDoubleToFloat((((double) width) * 1.0d) / ((double) height), 2);
            for (ScaleMode scaleMode : values) {
                List split = Arrays.asList(scaleMode.name().replace("SCALE_", "").split("_"));
                int parseInt = Integer.parseInt((String) split.get(0));
                int parseInt2 = Integer.parseInt((String) split.get(1));
                // Both sides go through the same DecimalFormatter call with 2, so they compare
                // equal when that call reduces them to the same float, not only when the raw
                // doubles are equal.
                if (roundDoubleToFloat == DecimalFormatter.roundDoubleToFloat(Double.valueOf((((double) parseInt) * 1.0d) / ((double) parseInt2)), 2)) {
                    return scaleMode.getType();
                }
                // also match the ratio in portrait orientation
                parseInt2 = Integer.parseInt((String) split.get(0));
                parseInt = Integer.parseInt((String) split.get(1));
                if (roundDoubleToFloat == DecimalFormatter.roundDoubleToFloat(Double.valueOf((((double) parseInt) * 1.0d) / ((double) parseInt2)), 2)) {
                    return scaleMode.getType();
                }
            }
            // Reached when no ratio matches in either orientation, for example 5 by 4, so the
            // caller always gets a valid code.
            return SCALE_16_9.getType();
        }
    }
}
