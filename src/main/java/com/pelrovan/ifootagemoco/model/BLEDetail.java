/*
 * A plain holder of three values with getters and setters and no checks. battery passes through as
 * whatever int is given. The strings stay null when the empty constructor is used and no setter is
 * called.
 */
package com.pelrovan.ifootagemoco.model;

/**
 * One connected device as a row of BleDetailAdapter: its Bluetooth name, firmware version name and
 * battery percent.
 */
public class BLEDetail {
    private String bleName;
    private String versionName;
    private int battery;

    public BLEDetail() {
    }

    public BLEDetail(String bleName, String versionName, int battery) {
        this.bleName = bleName;
        this.versionName = versionName;
        this.battery = battery;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }
}
