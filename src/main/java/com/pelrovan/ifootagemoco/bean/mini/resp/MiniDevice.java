/*
 * A device response that adds status fields to MiniBaseResp: battery, name, version, a new-version
 * flag, lane, chargeBy5V, and the address24G and connect24G pair. It is built from a device type
 * and address, and every other field is filled through setters.
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

import device.DeviceType;

public final class MiniDevice extends MiniBaseResp {
    private String address24G;
    /**
     * battery and lane are Integer, so either can be null. The constructor sets battery to 0 but
     * leaves lane null, so a caller reading lane must handle null.
     */
    private Integer battery;
    private int chargeBy5V;
    /**
     * Both ints default to 0 and carry no further meaning in this class.
     */
    private int connect24G;
    private boolean hasNewVersion;
    private Integer lane;
    private String name;
    private int version;

    public MiniDevice(DeviceType deviceType, String address) {
        super(deviceType, address);
        // The display name starts as the address until setName replaces it, so a device built with
        // some address reports that address as its name.
        this.name = address;
        this.battery = 0;
    }

    public final String getAddress24G() {
        return this.address24G;
    }

    public final Integer getBattery() {
        return this.battery;
    }

    public final int getChargeBy5V() {
        return this.chargeBy5V;
    }

    public final int getConnect24G() {
        return this.connect24G;
    }

    public final boolean getHasNewVersion() {
        return this.hasNewVersion;
    }

    public final Integer getLane() {
        return this.lane;
    }

    public final String getName() {
        return this.name;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setAddress24G(String address24G) {
        this.address24G = address24G;
    }

    public final void setBattery(Integer battery) {
        this.battery = battery;
    }

    public final void setChargeBy5V(int chargeBy5V) {
        this.chargeBy5V = chargeBy5V;
    }

    public final void setConnect24G(int connect24G) {
        this.connect24G = connect24G;
    }

    public final void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public final void setLane(Integer lane) {
        this.lane = lane;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setVersion(int version) {
        this.version = version;
    }
}
