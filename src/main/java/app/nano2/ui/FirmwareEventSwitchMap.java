/*
 * Builds, once on first use, a table from each FirmwareUpdateEvent.EventType ordinal to a fixed
 * case number: ON_PROGRESS is 1, ON_DONE 2 and ON_ERROR 3.
 */
package app.nano2.ui;

import com.pelrovan.ifootagemoco.bean.event.FirmwareUpdateEvent;

public abstract class FirmwareEventSwitchMap {
    public static final int[] $SwitchMap$com$pelrovan$ifootagemoco$bean$event$FirmwareUpdateEvent$EventType;

    static {
        // Any other constant keeps slot 0; a constant missing at run time throws NoSuchFieldError,
        // which is caught and also leaves 0.
        int[] ordinals = new int[FirmwareUpdateEvent.EventType.values().length];
        try {
            ordinals[FirmwareUpdateEvent.EventType.ON_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FirmwareUpdateEvent.EventType.ON_DONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FirmwareUpdateEvent.EventType.ON_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrovan$ifootagemoco$bean$event$FirmwareUpdateEvent$EventType = ordinals;
    }
}
