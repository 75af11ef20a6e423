/*
 * Keeps the app's record of one device: its address and display name, battery and charging state,
 * LCD state, three local-chip flags, and a numeric version plus a version name for each of the
 * slider, pan and motor. It is a plain holder with getters and setters. The constructor seeds
 * starting values, so a new device reads as off, not charging and at version 0.0.0 until responses
 * are applied through the setters.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public final class NanoDevice {
    private int battery;
    private int sliderVersion;
    /**
     * The booleans default to false, so a new device reads as screen off, not charging and without
     * local chips until the matching setters run.
     */
    private boolean isLcdScreenOn;
    private int motorVersion;
    private String sliderVersionName;
    private int panVersion;
    private String motorVersionName;
    private String panVersionName;
    private boolean isCharging;
    private boolean isLocalChipMotor;
    private boolean isLocalChipPan;
    private boolean isLocalChipSlider;
    /**
     * The constructor also copies address into name, but a later setAddress call leaves name
     * unchanged.
     */
    private String address;
    private String name;

    public final String getAddress() {
	return this.address;
    }

    public final int getBattery() {
	return this.battery;
    }

    public final int getMotorVersion() {
	return this.motorVersion;
    }

    public final String getMotorVersionName() {
	return this.motorVersionName;
    }

    public final String getName() {
	return this.name;
    }

    public final int getPanVersion() {
	return this.panVersion;
    }

    public final String getPanVersionName() {
	return this.panVersionName;
    }

    public final int getSliderVersion() {
	return this.sliderVersion;
    }

    public final String getSliderVersionName() {
	return this.sliderVersionName;
    }

    public final boolean isCharging() {
	return this.isCharging;
    }

    public final boolean isLcdScreenOn() {
	return this.isLcdScreenOn;
    }

    public final boolean isLocalChipMotor() {
	return this.isLocalChipMotor;
    }

    public final boolean isLocalChipPan() {
	return this.isLocalChipPan;
    }

    public final boolean isLocalChipSlider() {
	return this.isLocalChipSlider;
    }

    public final void setAddress(String address) {
	this.address = address;
    }

    public final void setBattery(int battery) {
	this.battery = battery;
    }

    public final void setCharging(boolean isCharging) {
	this.isCharging = isCharging;
    }

    public final void setLcdScreenOn(boolean isLcdScreenOn) {
	this.isLcdScreenOn = isLcdScreenOn;
    }

    public final void setLocalChipMotor(boolean isLocalChipMotor) {
	this.isLocalChipMotor = isLocalChipMotor;
    }

    public final void setLocalChipPan(boolean isLocalChipPan) {
	this.isLocalChipPan = isLocalChipPan;
    }

    public final void setLocalChipSlider(boolean isLocalChipSlider) {
	this.isLocalChipSlider = isLocalChipSlider;
    }

    public final void setMotorVersion(int motorVersion) {
	this.motorVersion = motorVersion;
    }

    public final void setMotorVersionName(String motorVersionName) {
	this.motorVersionName = motorVersionName;
    }

    public final void setName(String name) {
	this.name = name;
    }

    public final void setPanVersion(int panVersion) {
	this.panVersion = panVersion;
    }

    public final void setPanVersionName(String panVersionName) {
	this.panVersionName = panVersionName;
    }

    public final void setSliderVersion(int sliderVersion) {
	this.sliderVersion = sliderVersion;
    }

    public final void setSliderVersionName(String sliderVersionName) {
	this.sliderVersionName = sliderVersionName;
    }

    /**
     * Needs the address, which also becomes the starting name, so the device shows its address
     * until setName is called.
     */
    public NanoDevice(String address) {
	this.address = address;
	this.name = address;
	// The char literal widens to the int 65535, the same starting value DeviceInfo gives its
	// version fields. Each matching version name starts as "0.0.0", so the numeric and text forms
	// begin out of step until both are set.
	this.sliderVersion = '\uffff';
	this.sliderVersionName = "0.0.0";
	this.panVersion = '\uffff';
	this.panVersionName = "0.0.0";
	this.motorVersion = '\uffff';
	this.motorVersionName = "0.0.0";
    }
}
