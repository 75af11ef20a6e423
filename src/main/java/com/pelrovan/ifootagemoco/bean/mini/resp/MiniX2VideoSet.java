/*
 * Holds three int values, panNumber, tiltNumber and time, as a mutable bean; each reads as zero
 * until set, and setters store values as given without checks.
 */
package com.pelrovan.ifootagemoco.bean.mini.resp;

public final class MiniX2VideoSet {
    private int panNumber;
    private int tiltNumber;
    private int time;

    public final int getPanNumber() {
        return panNumber;
    }

    public final int getTiltNumber() {
        return tiltNumber;
    }

    public final int getTime() {
        return time;
    }

    public final void setPanNumber(int panNumber) {
        this.panNumber = panNumber;
    }

    public final void setTiltNumber(int tiltNumber) {
        this.tiltNumber = tiltNumber;
    }

    public final void setTime(int time) {
        this.time = time;
    }
}
