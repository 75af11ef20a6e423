/*
 * Describes how the system bars should look: which bars to hide or show, whether their content is
 * light or dark, and an optional background color. Bar visibility and bar color are fixed at
 * construction. The background color can be changed later through its setter.
 */
package com.pelrovan.ifootagemoco.bean.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public final class SystemBarStatus {
    /**
     * Null unless the three-argument constructor or the setter supplied a color.
     */
    private Integer backgroundColor;
    private final BarColor barColor;
    private final BarsStatus barStatus;

    public final Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public final BarColor getBarColor() {
        return this.barColor;
    }

    public final BarsStatus getBarStatus() {
        return this.barStatus;
    }

    public final void setBackgroundColor(Integer num) {
        this.backgroundColor = num;
    }

    /**
     * Leaves backgroundColor null, so anyone reading it has to handle the case where no color was
     * given.
     */
    public SystemBarStatus(BarsStatus barsStatus, BarColor barColor) {
        Intrinsics.checkNotNullParameter(barsStatus, "barStatus");
        Intrinsics.checkNotNullParameter(barColor, "barColor");
        this.barStatus = barsStatus;
        this.barColor = barColor;
    }

    public SystemBarStatus(BarsStatus barsStatus, BarColor barColor, int i) {
        Intrinsics.checkNotNullParameter(barsStatus, "barStatus");
        Intrinsics.checkNotNullParameter(barColor, "barColor");
        this.barStatus = barsStatus;
        this.barColor = barColor;
        // The int is boxed, so a supplied 0 stays distinct from having no color at all.
        this.backgroundColor = Integer.valueOf(i);
    }

    public enum BarColor {
        Light,
        Dark;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return entries;
        }
    }

    public enum BarsStatus {
        hideStatusBars,
        hideNavigationBars,
        hideSystemBars,
        showAll;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return entries;
        }
    }

    /**
     * Sets visibility only; the bar color defaults to Light and the background color stays null.
     */
    public SystemBarStatus(BarsStatus barsStatus) {
        Intrinsics.checkNotNullParameter(barsStatus, "barStatus");
        this.barStatus = barsStatus;
        this.barColor = BarColor.Light;
    }
}
