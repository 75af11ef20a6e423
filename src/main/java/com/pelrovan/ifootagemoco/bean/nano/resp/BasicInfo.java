/*
 * Holds the BasicInfo response's battery, charge status, LCD status and SysTemTime as plain ints
 * with getters and setters, plus the inherited Code and Seril.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class BasicInfo extends NanoBaseCMD {
    private int Battery;
    private int ChargeStatus;
    private int LcdStatus;
    /**
     * The field name keeps its capitalization as written, and the accessor names follow it, so
     * renaming either changes the bean property name the accessors expose.
     */
    private int SysTemTime;

    public final int getBattery() {
        return this.Battery;
    }

    public final int getChargeStatus() {
        return this.ChargeStatus;
    }

    public final int getLcdStatus() {
        return this.LcdStatus;
    }

    public final int getSysTemTime() {
        return this.SysTemTime;
    }

    public final void setBattery(int value) {
        this.Battery = value;
    }

    public final void setChargeStatus(int value) {
        this.ChargeStatus = value;
    }

    public final void setLcdStatus(int value) {
        this.LcdStatus = value;
    }

    public final void setSysTemTime(int value) {
        this.SysTemTime = value;
    }
}
