/*
 * Holds the DeviceInfo response: battery, combination type, local flags, track length, two names
 * and three version numbers. The string fields start empty rather than null, and the three version
 * fields start at 0xFFFF (65535), the same starting value NanoDevice gives its versions.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class DeviceInfo extends NanoBaseCMD {
    /**
     * The IsLocal values are ints, while NanoDevice holds its local-chip flags as booleans.
     */
    private int Bat1;
    private int CombinationType;
    private int IsLocalM1;
    private int IsLocalP1;
    private int IsLocalS1;
    private int TrackLen1;
    /**
     * Both names start as empty strings, so their getters return null only if a setter is given
     * null.
     */
    private String BleName1 = "";
    private String Name1 = "";
    /**
     * 0xFFFF is 65535, and each version field keeps it until its setter runs. The inline notes on
     * these three lines name the slider, the pan head and the motor in turn.
     */
    private int SVer1 = 0xFFFF; // 滑轨
    private int PVer1 = 0xFFFF; // 云台
    private int MotorVer1 = 0xFFFF; // 马达

    public final int getBat1() {
        return this.Bat1;
    }

    public final String getBleName1() {
        return this.BleName1;
    }

    public final int getCombinationType() {
        return this.CombinationType;
    }

    public final int getIsLocalM1() {
        return this.IsLocalM1;
    }

    public final int getIsLocalP1() {
        return this.IsLocalP1;
    }

    public final int getIsLocalS1() {
        return this.IsLocalS1;
    }

    public final int getMotorVer1() {
        return this.MotorVer1;
    }

    public final String getName1() {
        return this.Name1;
    }

    public final int getPVer1() {
        return this.PVer1;
    }

    public final int getSVer1() {
        return this.SVer1;
    }

    public final int getTrackLen1() {
        return this.TrackLen1;
    }

    public final void setBat1(int value) {
        this.Bat1 = value;
    }

    public final void setBleName1(String str) {
        this.BleName1 = str;
    }

    public final void setCombinationType(int value) {
        this.CombinationType = value;
    }

    public final void setIsLocalM1(int value) {
        this.IsLocalM1 = value;
    }

    public final void setIsLocalP1(int value) {
        this.IsLocalP1 = value;
    }

    public final void setName1(String str) {
        this.Name1 = str;
    }

    public final void setPVer1(int value) {
        this.PVer1 = value;
    }

    public final void setSVer1(int value) {
        this.SVer1 = value;
    }

    public final void setTrackLen1(int value) {
        this.TrackLen1 = value;
    }
}
