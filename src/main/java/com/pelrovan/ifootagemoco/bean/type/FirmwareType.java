/*
 * Lists the firmware families the app tells apart and maps a free-form name back to one of them.
 * Lookups go through the Companion's getTypeByName, which compares names without regard to case.
 */
package com.pelrovan.ifootagemoco.bean.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum FirmwareType {
    NANO_SLIDER,
    NANO_PAN,
    NANO_MOTOR,
    MINI_SLIDER,
    MINI_X2,
    Nano_II,
    L_Board,
    DJI_RS_CONNECTOR,
    DJI_POCKET_CONNECTOR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static EnumEntries getEntries() {
        return entries;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Uppercases both the constant name and the input with Locale.ROOT, so the device locale
         * cannot change the result. For example, "nano_ii" returns Nano_II, and a name that
         * matches no constant returns null rather than throwing.
         */
        public final FirmwareType getTypeByName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            for (FirmwareType type : FirmwareType.values()) {
                String typeName = type.name();
                Locale locale = Locale.ROOT;
                String upperCase = typeName.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                String upperCase2 = name.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                if (upperCase.equals(upperCase2)) {
                    return type;
                }
            }
            return null;
        }
    }
}
