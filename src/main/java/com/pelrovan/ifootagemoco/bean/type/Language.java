/*
 * Maps system language and country codes onto the three language keys the app uses, with English
 * as the fallback everywhere.
 */
package com.pelrovan.ifootagemoco.bean.type;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class Language {
    public static final Language INSTANCE = new Language();

    public static final String EN;
    public static final String ZH;
    public static final String ZH_TRAD;

    private Language() {
    }

    static {
        ZH = "zh";
        ZH_TRAD = "zh-trad";
        EN = "en";
    }

    public static String valueOf(String language, String country) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(country, "country");
        // Both comparisons are case-sensitive: zh or yue with TW or HK gives zh-trad, zh or yue
        // with any other country gives zh, and ZH or any other language gives en.
        if (language.equals("zh") || language.equals("yue")) {
            return (country.equals("TW") || country.equals("HK")) ? ZH_TRAD : ZH;
        }
        return EN;
    }

    public final boolean isChinese(String language) {
        // A case-sensitive prefix test, so zh and zh-trad count while null, yue and ZH do not.
        return language != null && StringsKt.startsWith(language, "zh", false);
    }

    /**
     * Keeps only an exact match of one of the three keys; null or anything else becomes en.
     */
    public final String valueOf(String language) {
        if (language != null) {
            if (language.equals(ZH)) {
                return ZH;
            }
            if (language.equals(ZH_TRAD)) {
                return ZH_TRAD;
            }
            if (language.equals(EN)) {
                return EN;
            }
        }
        return EN;
    }

    public final String getZH() {
        return ZH;
    }

    public final String getZH_TRAD() {
        return ZH_TRAD;
    }

    public final String getEN() {
        return EN;
    }
}
