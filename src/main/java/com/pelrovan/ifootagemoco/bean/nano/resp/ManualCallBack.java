/*
 * Holds the eleven int settings of a ManualCallBack response, each with a plain getter and setter
 * and each 0 until set. Ten of these fields, all but RunCmd, appear under the same names in
 * ReConnect, so values can be copied between the two accessor by accessor.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class ManualCallBack extends NanoBaseCMD {
    private int Buffer;
    private int Delay;
    private int Expose;
    private int Fps;
    private int Frame;
    /**
     * Inside this class, the simple name Loop in an expression means this field rather than the
     * Loop class of the same package.
     */
    private int Loop;
    private int OutputTime;
    /**
     * RunCmd is the one field here that ReConnect does not have, so any copy that matches fields
     * by name leaves it out.
     */
    private int RunCmd;
    private int RunMode;
    private int Speed;
    private int Time;

    public final int getBuffer() {
	return this.Buffer;
    }

    public final int getDelay() {
	return this.Delay;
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

    public final int getRunCmd() {
	return this.RunCmd;
    }

    public final int getRunMode() {
	return this.RunMode;
    }

    public final int getSpeed() {
	return this.Speed;
    }

    public final int getTime() {
	return this.Time;
    }

    public final void setBuffer(int value) {
	this.Buffer = value;
    }

    public final void setDelay(int value) {
	this.Delay = value;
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

    public final void setRunCmd(int value) {
	this.RunCmd = value;
    }

    public final void setRunMode(int value) {
	this.RunMode = value;
    }

    public final void setSpeed(int value) {
	this.Speed = value;
    }

    public final void setTime(int value) {
	this.Time = value;
    }
}
