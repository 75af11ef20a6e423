/*
 * Holds the ReConnect response, the largest here, with twenty-one int fields. They cover run
 * settings such as buffer, delay, exposure, fps, frame, loop, output time, shutter, speed, time
 * and run mode, the A and B positions for pan and slider with their set statuses, and the
 * platform, direction, status and torque values. Each field has a plain getter and setter and
 * starts at 0.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class ReConnect extends NanoBaseCMD {
    /**
     * Buffer, Delay, Expose, Fps, Frame, Loop, OutputTime, RunMode, Speed and Time share their
     * names with ManualCallBack's fields, so values can be copied between the two accessor by
     * accessor.
     */
    private int Buffer;
    private int Delay;
    private int Direction;
    private int Expose;
    private int Fps;
    private int Frame;
    private int Loop;
    private int OutputTime;
    /**
     * The four A and B position fields share names with those in CallBack and SetPoint; here they
     * start at 0, whereas SetPoint starts its copies at 65535.
     */
    private int PanAPos;
    private int PanBPos;
    /**
     * Platform is a plain int here and defaults to 0.
     */
    private int Platform;
    private int RunMode;
    /**
     * These names differ from CallBack's SetA and SetB, so code that matches fields by name
     * between the two will not pair them.
     */
    private int SetAStatus;
    private int SetBStatus;
    /**
     * Shutter appears in no other response class in this package.
     */
    private int Shutter;
    private int SliderAPos;
    private int SliderBPos;
    private int Speed;
    /**
     * Status shares its name with BackOrigin's only field.
     */
    private int Status;
    private int Time;
    /**
     * TorqueStatus shares its name with the field in CallBack, TorqueCtrl and ReqTorqueStatus.
     */
    private int TorqueStatus;

    public final int getBuffer() {
        return this.Buffer;
    }

    public final int getDelay() {
        return this.Delay;
    }

    public final int getDirection() {
        return this.Direction;
    }

    public final int getExpose() {
        return this.Expose;
    }

    public final int getFps() {
        return this.Fps;
    }

    public final int getFrame() {
        return this.Frame;
    }

    public final int getLoop() {
        return this.Loop;
    }

    public final int getOutputTime() {
        return this.OutputTime;
    }

    public final int getPanAPos() {
        return this.PanAPos;
    }

    public final int getPanBPos() {
        return this.PanBPos;
    }

    public final int getPlatform() {
        return this.Platform;
    }

    public final int getRunMode() {
        return this.RunMode;
    }

    public final int getSetAStatus() {
        return this.SetAStatus;
    }

    public final int getSetBStatus() {
        return this.SetBStatus;
    }

    public final int getShutter() {
        return this.Shutter;
    }

    public final int getSliderAPos() {
        return this.SliderAPos;
    }

    public final int getSliderBPos() {
        return this.SliderBPos;
    }

    public final int getSpeed() {
        return this.Speed;
    }

    public final int getStatus() {
        return this.Status;
    }

    public final int getTime() {
        return this.Time;
    }

    public final int getTorqueStatus() {
        return this.TorqueStatus;
    }

    public final void setBuffer(int value) {
        this.Buffer = value;
    }

    public final void setDelay(int value) {
        this.Delay = value;
    }

    public final void setDirection(int value) {
        this.Direction = value;
    }

    public final void setExpose(int value) {
        this.Expose = value;
    }

    public final void setFps(int value) {
        this.Fps = value;
    }

    public final void setFrame(int value) {
        this.Frame = value;
    }

    public final void setLoop(int value) {
        this.Loop = value;
    }

    public final void setOutputTime(int value) {
        this.OutputTime = value;
    }

    public final void setPanAPos(int value) {
        this.PanAPos = value;
    }

    public final void setPanBPos(int value) {
        this.PanBPos = value;
    }

    public final void setPlatform(int value) {
        this.Platform = value;
    }

    public final void setRunMode(int value) {
        this.RunMode = value;
    }

    public final void setSetAStatus(int value) {
        this.SetAStatus = value;
    }

    public final void setSetBStatus(int value) {
        this.SetBStatus = value;
    }

    public final void setShutter(int value) {
        this.Shutter = value;
    }

    public final void setSliderAPos(int value) {
        this.SliderAPos = value;
    }

    public final void setSliderBPos(int value) {
        this.SliderBPos = value;
    }

    public final void setSpeed(int value) {
        this.Speed = value;
    }

    public final void setStatus(int value) {
        this.Status = value;
    }

    public final void setTime(int value) {
        this.Time = value;
    }

    public final void setTorqueStatus(int value) {
        this.TorqueStatus = value;
    }
}
