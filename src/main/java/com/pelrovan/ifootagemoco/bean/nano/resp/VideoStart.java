/*
 * Mutable holder of eight int values, layered on whatever TimeLapseParam carries, with one final
 * getter and setter per field and no other logic. Nothing here checks ranges or ties the fields to
 * each other. Any int, negatives included, is stored as given, and a field that was never set
 * reads 0.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

/**
 * The accessors are final, so a subclass can add state but cannot change how these eight fields
 * are read or written.
 */
public class VideoStart extends TimeLapseParam {
    private int RunTime;
    private int RunDir;
    private int StartMode;
    private int Progress;
    private int Warning;
    private int LoopCmd;
    private int Frame;
    private int AllDone;

    public final int getRunTime() {
        return RunTime;
    }

    public final void setRunTime(int RunTime) {
        this.RunTime = RunTime;
    }

    public final int getRunDir() {
        return RunDir;
    }

    public final void setRunDir(int RunDir) {
        this.RunDir = RunDir;
    }

    public final int getStartMode() {
        return StartMode;
    }

    public final void setStartMode(int StartMode) {
        this.StartMode = StartMode;
    }

    public final int getProgress() {
        return Progress;
    }

    public final void setProgress(int Progress) {
        this.Progress = Progress;
    }

    public final int getWarning() {
        return Warning;
    }

    public final void setWarning(int Warning) {
        this.Warning = Warning;
    }

    public final int getLoopCmd() {
        return LoopCmd;
    }

    public final void setLoopCmd(int LoopCmd) {
        this.LoopCmd = LoopCmd;
    }

    public final int getFrame() {
        return Frame;
    }

    public final void setFrame(int Frame) {
        this.Frame = Frame;
    }

    public final int getAllDone() {
        return AllDone;
    }

    public final void setAllDone(int AllDone) {
        this.AllDone = AllDone;
    }
}
