/*
 * Holds descriptive data for one device: product line, name, model, description and a list of
 * firmware strings. All String fields start empty and the list starts as an empty ArrayList, and
 * every setter rejects null, so no getter returns null.
 */
package com.pelrovan.ifootagemoco.bean;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceData {
    private List<String> firmwares;
    private String productLine = "";
    private String name = "";
    private String model = "";
    private String description = "";

    public DeviceData() {
        List<String> list;
        list = new ArrayList<>();
        this.firmwares = list;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this object.
     */
    public final List<String> getFirmwares() {
        return this.firmwares;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProductLine() {
        return this.productLine;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show through
     * getFirmwares.
     */
    public final void setFirmwares(List<String> firmwares) {
        Intrinsics.checkNotNullParameter(firmwares, "<set-?>");
        this.firmwares = firmwares;
    }

    public final void setModel(String model) {
        Intrinsics.checkNotNullParameter(model, "<set-?>");
        this.model = model;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setProductLine(String productLine) {
        Intrinsics.checkNotNullParameter(productLine, "<set-?>");
        this.productLine = productLine;
    }
}
