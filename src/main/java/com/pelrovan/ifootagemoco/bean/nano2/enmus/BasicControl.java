/*
 * Holds a device's basic control settings as seven integer fields, which are filled by decoding a
 * byte array in parseData or set one by one through the setters. The getters and setters only read
 * and write the fields. parseData reads the fields in a fixed order, so the byte layout it expects
 * follows the order of its reads.
 */
package com.pelrovan.ifootagemoco.bean.nano2.enmus;

import com.pelrovan.ifootagemoco.bean.nano2.BaseEntity;

import app.firmware.ByteReader;

public final class BasicControl extends BaseEntity {
    private int lcd;
    private int loop;
    private int direction;
    private int originStatus;
    private int runMode;
    private int recordMode;
    private int pocketTracking;

    /**
     * lcd starts at 1 and the other six fields start at 0. Parsing an empty array leaves these
     * defaults in place.
     */
    public BasicControl() {
        lcd = 1;
    }

    public final int getDirection() {
        return direction;
    }

    public final int getLcd() {
        return lcd;
    }

    public final int getLoop() {
        return loop;
    }

    public final int getOriginStatus() {
        return originStatus;
    }

    public final int getPocketTracking() {
        return pocketTracking;
    }

    public final int getRecordMode() {
        return recordMode;
    }

    public final int getRunMode() {
        return runMode;
    }

    /**
     * Reads seven successive values from a ByteReader in this order: lcd, loop, direction,
     * originStatus, runMode, recordMode, pocketTracking. Any exception is caught and printed and
     * is not rethrown. Fields assigned before the failure keep their new values, and the later
     * fields keep their old ones. A null array fails at data.length and is caught the same way.
     */
    @Override
    public void parseData(byte[] data) {
        try {
            // With a zero-length array nothing is read and every field keeps its current value.
            if (!(data.length == 0)) {
                ByteReader byteReader = new ByteReader(data);
                lcd = byteReader.readUnsignedByte();
                loop = byteReader.readUnsignedByte();
                direction = byteReader.readUnsignedByte();
                originStatus = byteReader.readUnsignedByte();
                runMode = byteReader.readUnsignedByte();
                recordMode = byteReader.readUnsignedByte();
                pocketTracking = byteReader.readUnsignedByte();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void setDirection(int direction) {
        this.direction = direction;
    }

    public final void setLcd(int lcd) {
        this.lcd = lcd;
    }

    public final void setLoop(int loop) {
        this.loop = loop;
    }

    public final void setOriginStatus(int originStatus) {
        this.originStatus = originStatus;
    }

    public final void setPocketTracking(int pocketTracking) {
        this.pocketTracking = pocketTracking;
    }

    public final void setRecordMode(int recordMode) {
        this.recordMode = recordMode;
    }

    public final void setRunMode(int runMode) {
        this.runMode = runMode;
    }
}
