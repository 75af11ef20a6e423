/*
 * Holds firmware to be transferred as a list of byte-array packages together with a separate size
 * value. Both can be replaced after construction, and the list is never null through the
 * constructor or setter.
 */
package com.pelrovan.ifootagemoco.bean.mini;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareData {
    private List<byte[]> firmwarePackages;
    private long size;

    public FirmwareData(List<byte[]> firmwarePackages, long size) {
        // Fails at once on a null list, so getFirmwarePackages never returns null; size is not
        // checked against the packages.
        Intrinsics.checkNotNullParameter(firmwarePackages, "firmwarePackages");
        this.firmwarePackages = firmwarePackages;
        this.size = size;
    }

    public final List<byte[]> getFirmwarePackages() {
        return this.firmwarePackages;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setFirmwarePackages(List<byte[]> firmwarePackages) {
        Intrinsics.checkNotNullParameter(firmwarePackages, "<set-?>");
        this.firmwarePackages = firmwarePackages;
    }

    public final void setSize(long size) {
        this.size = size;
    }
}
