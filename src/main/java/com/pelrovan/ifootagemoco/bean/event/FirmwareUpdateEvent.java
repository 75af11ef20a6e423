/*
 * Immutable-typed carrier for firmware-update notifications: a device address, one of three event
 * kinds, a progress value and the firmware type. Each constructor requires a non-null eventType,
 * and those taking a firmware type also require it to be non-null. Fields not taken by a
 * constructor keep their defaults: progress 0.0 and firmwareType null.
 */
package com.pelrovan.ifootagemoco.bean.event;

import kotlin.enums.EnumEntriesKt;

import com.pelrovan.ifootagemoco.bean.type.FirmwareType;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareUpdateEvent {
    /**
     * eventType is kept non-null by the constructors and setEventType; address and firmwareType
     * may be null.
     */
    private EventType eventType;
    private String address;
    private float progress;
    private FirmwareType firmwareType;

    public FirmwareUpdateEvent(String address, EventType eventType) {
        // Intrinsics.checkNotNullParameter throws if eventType is null, before any field is set.
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        EventType defaultType = EventType.ON_DONE;
        this.address = address;
        this.eventType = eventType;
    }

    /**
     * Only constructor that sets all four fields.
     */
    public FirmwareUpdateEvent(String address, EventType eventType, float progress, FirmwareType firmwareType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(firmwareType, "firmwareType");
        EventType defaultType = EventType.ON_DONE;
        this.address = address;
        this.eventType = eventType;
        this.progress = progress;
        this.firmwareType = firmwareType;
    }

    /**
     * firmwareType stays null here, so readers of getFirmwareType must handle null.
     */
    public FirmwareUpdateEvent(String address, EventType eventType, float progress) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        EventType defaultType = EventType.ON_DONE;
        this.address = address;
        this.eventType = eventType;
        this.progress = progress;
    }

    /**
     * progress stays at its default of 0.0 for events built this way.
     */
    public FirmwareUpdateEvent(String address, EventType eventType, FirmwareType firmwareType) {
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        Intrinsics.checkNotNullParameter(firmwareType, "firmwareType");
        EventType defaultType = EventType.ON_DONE;
        this.address = address;
        this.eventType = eventType;
        this.firmwareType = firmwareType;
    }

    public final String getAddress() {
        return this.address;
    }

    public final EventType getEventType() {
        return this.eventType;
    }

    public final FirmwareType getFirmwareType() {
        return this.firmwareType;
    }

    public final float getProgress() {
        return this.progress;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setEventType(EventType eventType) {
        // Rejects null, keeping eventType non-null after construction.
        Intrinsics.checkNotNullParameter(eventType, "<set-?>");
        this.eventType = eventType;
    }

    /**
     * Unlike the constructors, this accepts null.
     */
    public final void setFirmwareType(FirmwareType firmwareType) {
        this.firmwareType = firmwareType;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public enum EventType {
        ON_DONE,
        ON_PROGRESS,
        ON_ERROR;

        /**
         * Built once from values(), so getEntries returns the same list in declaration order:
         * ON_DONE, ON_PROGRESS, ON_ERROR.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
