/*
 * Decodes and holds start and end positions for up to six motion axes (slider, pan, tilt, yaw,
 * roll, pitch) from a byte array. parseData reads an index and a combination type from the first
 * two bytes, then passes the same reader to parse. parseDataByProject instead takes the
 * combination type from the caller and reads a state byte first. The combination type decides
 * which axes parse reads, so it must be set before parse runs, and axes outside that layout keep
 * the values they already held. resetData zeroes the positions and the state but keeps the index
 * and the combination type.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.firmware.ByteReader;

import kotlin.jvm.internal.Intrinsics;

public final class TargetInfo extends BaseEntity {
    /**
     * Chooses the axis layout in parse. Only the values 0 to 4 read anything.
     */
    private int combinationType;
    private int endPan;
    private int endPitch;
    private int endRoll;
    private int endSlider;
    private int endTilt;
    /**
     * Set only by parseDataByProject or setState. parseData never touches it.
     */
    private int endYaw;
    /**
     * Set by the one-argument constructor, or from the first byte in parseData.
     */
    private int index;
    private int startPan;
    private int startPitch;
    private int startRoll;
    private int startSlider;
    private int startTilt;
    private int startYaw;
    private int state;

    public TargetInfo() {
    }

    public TargetInfo(int index) {
        this.index = index;
    }

    // Reads the start/end positions of the axes used by the current combination type
    private final void parse(ByteReader byteReader) {
        // Every layout reads all start values before any end value, in the same axis order, so
        // these reads must match the sender's order exactly. The slider uses readSignedInt, while
        // the other axes use readUnsignedShort.
        switch (this.combinationType) {
            case 0:
                this.startSlider = byteReader.readSignedInt();
                this.startPan = byteReader.readUnsignedShort();
                this.endSlider = byteReader.readSignedInt();
                this.endPan = byteReader.readUnsignedShort();
                return;
            case 1:
                this.startSlider = byteReader.readSignedInt();
                this.startPan = byteReader.readUnsignedShort();
                this.startTilt = byteReader.readUnsignedShort();
                this.endSlider = byteReader.readSignedInt();
                this.endPan = byteReader.readUnsignedShort();
                this.endTilt = byteReader.readUnsignedShort();
                return;
            // Types 2 and 3 carry no slider value, so startSlider and endSlider keep their
            // previous values.
            case 2:
                this.startTilt = byteReader.readUnsignedShort();
                this.endTilt = byteReader.readUnsignedShort();
                return;
            case 3:
                this.startPan = byteReader.readUnsignedShort();
                this.startTilt = byteReader.readUnsignedShort();
                this.endPan = byteReader.readUnsignedShort();
                this.endTilt = byteReader.readUnsignedShort();
                return;
            // Type 4 is the only layout that reads yaw, roll and pitch.
            case 4:
                this.startSlider = byteReader.readSignedInt();
                this.startPan = byteReader.readUnsignedShort();
                this.startYaw = byteReader.readUnsignedShort();
                this.startRoll = byteReader.readUnsignedShort();
                this.startPitch = byteReader.readUnsignedShort();
                this.endSlider = byteReader.readSignedInt();
                this.endPan = byteReader.readUnsignedShort();
                this.endYaw = byteReader.readUnsignedShort();
                this.endRoll = byteReader.readUnsignedShort();
                this.endPitch = byteReader.readUnsignedShort();
                return;
            // An unknown combination type reads nothing after the header and leaves every position
            // unchanged.
            default:
                return;
        }
    }

    public final int getCombinationType() {
        return this.combinationType;
    }

    public final int getEndPan() {
        return this.endPan;
    }

    public final int getEndPitch() {
        return this.endPitch;
    }

    public final int getEndRoll() {
        return this.endRoll;
    }

    public final int getEndSlider() {
        return this.endSlider;
    }

    public final int getEndTilt() {
        return this.endTilt;
    }

    public final int getEndYaw() {
        return this.endYaw;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getStartPan() {
        return this.startPan;
    }

    public final int getStartPitch() {
        return this.startPitch;
    }

    public final int getStartRoll() {
        return this.startRoll;
    }

    public final int getStartSlider() {
        return this.startSlider;
    }

    public final int getStartTilt() {
        return this.startTilt;
    }

    public final int getStartYaw() {
        return this.startYaw;
    }

    public final int getState() {
        return this.state;
    }

    /**
     * An empty array is skipped. An exception from the reader, for example when the data runs out
     * partway, is caught and printed, so fields read before the failure keep their new values.
     */
    @Override // com.pelrovan.ifootagemoco.bean.nano2.BaseEntity
    public void parseData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            if (!(data.length == 0)) {
                ByteReader byteReader = new ByteReader(data);
                this.index = byteReader.readUnsignedByte();
                // Read before parse because parse branches on this value.
                this.combinationType = byteReader.readUnsignedByte();
                parse(byteReader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike parseData, there is no empty check and no catch here, so a reader failure reaches the
     * caller. The first byte is the state, not an index and a combination type.
     */
    public final void parseDataByProject(byte[] data, int combinationType) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.combinationType = combinationType;
        ByteReader byteReader = new ByteReader(data);
        this.state = byteReader.readUnsignedByte();
        parse(byteReader);
    }

    /**
     * Leaves index and combinationType as they are, so the object keeps its identity and layout
     * for the next parse.
     */
    public final void resetData() {
        this.state = 0;
        this.startSlider = 0;
        this.startPan = 0;
        this.startTilt = 0;
        this.startYaw = 0;
        this.startRoll = 0;
        this.startPitch = 0;
        this.endSlider = 0;
        this.endPan = 0;
        this.endTilt = 0;
        this.endYaw = 0;
        this.endRoll = 0;
        this.endPitch = 0;
    }

    public final void setCombinationType(int combinationType) {
        this.combinationType = combinationType;
    }

    public final void setEndPan(int endPan) {
        this.endPan = endPan;
    }

    public final void setEndPitch(int endPitch) {
        this.endPitch = endPitch;
    }

    public final void setEndRoll(int endRoll) {
        this.endRoll = endRoll;
    }

    public final void setEndSlider(int endSlider) {
        this.endSlider = endSlider;
    }

    public final void setEndTilt(int endTilt) {
        this.endTilt = endTilt;
    }

    public final void setEndYaw(int endYaw) {
        this.endYaw = endYaw;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setStartPan(int startPan) {
        this.startPan = startPan;
    }

    public final void setStartPitch(int startPitch) {
        this.startPitch = startPitch;
    }

    public final void setStartRoll(int startRoll) {
        this.startRoll = startRoll;
    }

    public final void setStartSlider(int startSlider) {
        this.startSlider = startSlider;
    }

    public final void setStartTilt(int startTilt) {
        this.startTilt = startTilt;
    }

    public final void setStartYaw(int startYaw) {
        this.startYaw = startYaw;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
