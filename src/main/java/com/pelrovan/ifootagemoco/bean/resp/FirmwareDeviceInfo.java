/*
 * Describes a device for firmware lookup by its name, int type code, platform and an array of
 * firmware names.
 */
package com.pelrovan.ifootagemoco.bean.resp;

import java.io.Serializable;

/**
 * Implements Serializable, so every field, the array included, is written when the object is
 * serialized. The array setter and getter pass the same reference with no copy, so changes made
 * through either are visible in both.
 */
public class FirmwareDeviceInfo implements Serializable {

    private String name;

    private int typeCode;

    private String platform;

    private String[] firmwareNames;

    public String[] getFirmwareNames() {
        return firmwareNames;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setFirmwareNames(String[] firmwareNames) {
        this.firmwareNames = firmwareNames;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

}
