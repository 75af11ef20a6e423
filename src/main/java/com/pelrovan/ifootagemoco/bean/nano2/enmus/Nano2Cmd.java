/*
 * Maps device command codes to enum constants, each carrying one byte value. The hex suffix of
 * each name matches that value; for example, StopMotion_0A carries 10. getValue gives the byte for
 * a constant. Companion.getCmd turns a received byte back into a constant. Constants are not
 * declared in numeric order, so lookups match on the value and never on ordinal().
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Nano2Cmd {
    DeviceInfo_00((byte) 0),
    ProjectSettings_01((byte) 1),
    SwitchTorque_02((byte) 2),
    SetPoint_03((byte) 3),
    Joystick_04((byte) 4),
    BasicControl_05((byte) 5),
    Video_08((byte) 8),
    Timelapse_09((byte) 9),
    StopMotion_0A((byte) 10),
    Macro_0B((byte) 11),
    /**
     * Panorama_13 (19) is declared before MultiTargetParams_16 (22), Tracking_14 (20) and
     * MultiTargetPoint_15 (21). Reordering these changes ordinal() but not any byte value.
     */
    Panorama_13((byte) 19),
    MultiTargetParams_16((byte) 22),
    Tracking_14((byte) 20),
    MultiTargetPoint_15((byte) 21),
    Preview_0C((byte) 12),
    RunAction_0D((byte) 13),
    ManualPreviousNext_0E((byte) 14),
    ProjectData_0F((byte) 15),
    RunningData_10((byte) 16),
    FirmwareInfo_11((byte) 17),
    FirmwarePackage_12((byte) 18);
    
    private static final EnumEntries $ENTRIES;
    public static final Companion Companion;
    private final byte value;

    public static final class Companion {
        private Companion() {
        }

        // Unknown command bytes fall back to DeviceInfo_00
        public final Nano2Cmd getCmd(byte b) {
            // Does a linear scan over values() and compares the stored bytes; no two constants
            // share a byte, so at most one matches. For example, getCmd((byte) 20) returns
            // Tracking_14. Byte 0 also returns DeviceInfo_00, so the result cannot tell an unknown
            // byte apart from a real 0.
            for (Nano2Cmd cmd : Nano2Cmd.values()) {
                if (cmd.getValue() == b) {
                    return cmd;
                }
            }
            return Nano2Cmd.DeviceInfo_00;
        }
    }

    static {
        // Runs after the enum constants are created, so values() is complete when the entries list
        // and Companion are built.
        $ENTRIES = EnumEntriesKt.enumEntries(Nano2Cmd.values());
        Companion = new Companion();
    }

    private Nano2Cmd(byte value) {
        this.value = value;
    }

    public static EnumEntries<Nano2Cmd> getEntries() {
        return $ENTRIES;
    }

    public final byte getValue() {
        return this.value;
    }
}
