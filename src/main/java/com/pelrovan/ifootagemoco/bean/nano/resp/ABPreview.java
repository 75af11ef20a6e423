/*
 * Holds the ABPreview response's four integer fields, with a plain getter and setter for each, on
 * top of the Code and Seril fields inherited from NanoBaseCMD.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class ABPreview extends NanoBaseCMD {
    /**
     * Each field starts at 0 until its setter runs, so an unset field reads the same as a reported
     * 0.
     */
    private int AllDone;
    private int Progress;
    private int RunTime;
    private int TotalTime;

    public final int getAllDone() {
        return this.AllDone;
    }

    public final int getProgress() {
        return this.Progress;
    }

    public final int getRunTime() {
        return this.RunTime;
    }

    public final int getTotalTime() {
        return this.TotalTime;
    }

    public final void setAllDone(int value) {
        this.AllDone = value;
    }

    public final void setProgress(int value) {
        this.Progress = value;
    }

    public final void setRunTime(int value) {
        this.RunTime = value;
    }

    public final void setTotalTime(int value) {
        this.TotalTime = value;
    }
}
