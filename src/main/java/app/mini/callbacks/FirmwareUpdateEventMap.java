/*
 * Static lookup table for switch statements that maps each FirmwareUpdateEvent.EventType ordinal
 * to a small int: ON_PROGRESS to 1, ON_DONE to 2, ON_ERROR to 3, and every other constant to 0.
 */
package app.mini.callbacks;

import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;

// Lookup table used to switch over FirmwareUpdateEvent.EventType values.
public abstract class FirmwareUpdateEventMap {
    public static final int[] $SwitchMap$com$pelrovan$ifootagemoco$bean$event$FirmwareUpdateEvent$EventType;

    static {
        int[] table = new int[FirmwareUpdateEvent.EventType.values().length];
        try {
            // Each entry is set in its own try, so a constant missing at run time raises
            // NoSuchFieldError, leaves only that slot at 0, and the rest still fill.
            table[FirmwareUpdateEvent.EventType.ON_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[FirmwareUpdateEvent.EventType.ON_DONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            table[FirmwareUpdateEvent.EventType.ON_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrovan$ifootagemoco$bean$event$FirmwareUpdateEvent$EventType = table;
    }
}
