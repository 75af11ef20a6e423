/*
 * Carries the LoopCmd and RunDir ints of a ManualLoop response, both 0 until set, alongside the
 * inherited Code and Seril.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class ManualLoop extends NanoBaseCMD {
    private int LoopCmd;
    private int RunDir;

    public final int getLoopCmd() {
        return this.LoopCmd;
    }

    public final int getRunDir() {
        return this.RunDir;
    }

    public final void setLoopCmd(int value) {
        this.LoopCmd = value;
    }

    public final void setRunDir(int value) {
        this.RunDir = value;
    }
}
