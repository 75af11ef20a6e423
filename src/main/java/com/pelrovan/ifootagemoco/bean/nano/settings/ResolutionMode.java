/*
 * Lists capture formats whose constant names encode a resolution and a frame rate, each with a
 * type code from 1 to 6, and matches a requested resolution and fps to one of them. Both lookups
 * parse the constant name itself: removing R and K and splitting on the underscore turns R720_30
 * into 720 and 30, and R4K_60 into 4 and 60. Renaming or adding a constant therefore changes what
 * matches. getMode maps a type code back to a constant and falls back to R1080_30.
 */
package com.pelrovan.ifootagemoco.bean.nano.settings;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;

public enum ResolutionMode {
    R720_30(1),R1080_30(2),R1080_60(3),R4K_24(4),R4K_30(5),R4K_60(6);
    private static final EnumEntries ENTRIES=EnumEntriesKt.enumEntries(values());
    public static final Companion Companion=new Companion(null);
    private final int type;

    ResolutionMode(int type) {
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
         * res is first capped at resStart. Then, for the first constant whose fps matches, the
         * method accepts an exact resolution match, or a constant that parses to 4 when res lies
         * in 1441..4319. Example: res 2160, resStart 4000, fps 30. R720_30 and R1080_30 do not
         * match, and R4K_30 parses to 4, so the result is 5. With resStart 1080, the same call is
         * capped to 1080 and returns 2.
         */
        public final int getTypeByResolutionFPS(int res, int resStart, int fps) {
            if (res>=resStart) {
                res=resStart;
            }
            ResolutionMode[] values=ResolutionMode.values();
            for (ResolutionMode resolutionMode : values) {
                List split=Arrays.asList(resolutionMode.name().replace("R","").replace("K","").split("_"));
                int parseInt=Integer.parseInt((String) split.get(0));
                if (fps==Integer.parseInt((String) split.get(1))) {
                    if (parseInt==res) {
                        return resolutionMode.getType();
                    }
                    // Any res of 1440 or below needs an exact match; the only parsed values are
                    // 720, 1080 and 4.
                    if (1441<=res&&res<4320) {
                        if (parseInt==4) {
                            return resolutionMode.getType();
                        }
                    }else if (res>=4320&&parseInt==8) {
                        return resolutionMode.getType();
                    }
                }
            }
            // Returned when nothing matches, for example fps 25 or res 1440, so this method always
            // yields a valid code.
            return R1080_30.getType();
        }

        public final ResolutionMode getMode(int type) {
            ResolutionMode[] values=ResolutionMode.values();
            for (ResolutionMode mode : values) {
                if (mode.getType()==type){
                    return mode;
                }
            }
            return R1080_30;
        }

        /**
         * Same capping and matching rules as getTypeByResolutionFPS, but it returns the constant
         * itself and null when nothing matches, so callers must handle null.
         */
        public final ResolutionMode getByResolutionFPS(int res,int resStart,int fps) {
            if (res>=resStart){
                res=resStart;
            }
            ResolutionMode[] values=ResolutionMode.values();
            for (ResolutionMode resolutionMode : values) {
                List split=Arrays.asList(resolutionMode.name().replace("R","").replace("K","").split("_"));
                int parseInt=Integer.parseInt((String) split.get(0));
                if (fps==Integer.parseInt((String) split.get(1))) {
                    if (parseInt==res) {
                        return resolutionMode;
                    }
                    if (1441<=res&&res<4320) {
                        if (parseInt==4) {
                            return resolutionMode;
                        }
                    }else if (res>=4320&&parseInt==8) {
                        return resolutionMode;
                    }
                }
            }
            return null;
        }
    }
}
