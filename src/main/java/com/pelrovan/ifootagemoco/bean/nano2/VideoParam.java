/*
 * Holds video move settings for seven segments, ab through gh, each a Params record with index 0
 * to 6, and converts them to and from one byte array in the fixed order ab to gh. Each record
 * holds an output time, a speed and a hold time, plus a time/speed mode. The mode is derived from
 * the speed when parsing and controls which speed is written on output. Point numbers 1 to 7
 * select segments in getPointParam and resetPointData, and the reset methods swap in new Params
 * objects.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.media.internal.ByteUtils;

import buffer.ByteWriter;

import app.firmware.ByteReader;

import kotlin.jvm.internal.Intrinsics;

public final class VideoParam extends BaseEntity {
    private Params ab = new Params(0);
    private Params bc = new Params(1);
    private Params cd = new Params(2);
    private Params de = new Params(3);
    private Params ef = new Params(4);
    private Params fg = new Params(5);
    private Params gh = new Params(6);

    public static final class Params {
        /**
         * 0 means time mode and 1 means speed mode. The default is 0, so a new record writes -1 as
         * its speed even though speed starts at 50.
         */
        private int timeSpeedMode;
        private final int index;
        private int outputTime = 15;
        private int speed = 50;
        private int holdTime = 1;

        public Params(int index) {
            this.index = index;
        }

        public final int getHoldTime() {
            return this.holdTime;
        }

        public final int getIndex() {
            return this.index;
        }

        public final int getOutputTime() {
            return this.outputTime;
        }

        public final int getSpeed() {
            return this.speed;
        }

        public final int getTimeSpeedMode() {
            return this.timeSpeedMode;
        }

        /**
         * A speed of -1 forces time mode. Any other speed sets speed mode, so the mode follows
         * the reported speed.
         */
        public final void parseData(int outputTime, int speed, int holdTime) {
            this.outputTime = outputTime;
            this.speed = speed;
            this.holdTime = holdTime;
            this.timeSpeedMode = speed == -1 ? 0 : 1;
        }

        public final void setHoldTime(int holdTime) {
            this.holdTime = holdTime;
        }

        public final void setOutputTime(int outputTime) {
            this.outputTime = outputTime;
        }

        public final void setSpeed(int speed) {
            this.speed = speed;
        }

        public final void setTimeSpeedMode(int timeSpeedMode) {
            this.timeSpeedMode = timeSpeedMode;
        }

        /**
         * Calling toData can change this record: a speed of -1 switches timeSpeedMode to 0 before
         * anything is written. Worked cases: mode 1 with speed 50 writes 50; mode 0 with speed 50
         * writes -1; mode 1 with speed -1 is switched to mode 0 and writes -1.
         */
        public final byte[] toData() {
            if (this.speed == -1) {
                this.timeSpeedMode = 0;
            }
            ByteWriter byteStream = new ByteWriter(2);
            // Writes the output time first, then one speed byte and one hold time byte, matching
            // the reads in the outer parseData.
            byteStream.writeBytes(ByteUtils.toShortBytes(this.outputTime));
            // A speed of -1 is sent while in time mode
            byteStream.writeByte((byte) (this.timeSpeedMode == 0 ? -1 : this.speed));
            // The cast keeps only the low eight bits of holdTime.
            byteStream.writeByte((byte) this.holdTime);
            return byteStream.toByteArray();
        }
    }

    public final Params getAb() {
        return this.ab;
    }

    public final Params getBc() {
        return this.bc;
    }

    public final Params getCd() {
        return this.cd;
    }

    public final Params getDe() {
        return this.de;
    }

    public final Params getEf() {
        return this.ef;
    }

    public final Params getFg() {
        return this.fg;
    }

    public final Params getGh() {
        return this.gh;
    }

    /**
     * Point 1 gives ab, and so on up to point 7, which gives gh. Anything else returns null.
     */
    public final Params getPointParam(int point) {
        switch (point) {
            case 1:
                return this.ab;
            case 2:
                return this.bc;
            case 3:
                return this.cd;
            case 4:
                return this.de;
            case 5:
                return this.ef;
            case 6:
                return this.fg;
            case 7:
                return this.gh;
            default:
                return null;
        }
    }

    /**
     * Empty input is skipped. Reader exceptions are printed, leaving earlier segments updated and
     * later ones unchanged.
     */
    @Override // com.pelrovan.ifootagemoco.bean.nano2.BaseEntity
    public void parseData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            if (!(data.length == 0)) {
                ByteReader byteReader = new ByteReader(data);
                // Speed uses readByte, unlike the unsigned reads around it, and Params.parseData
                // picks time mode only when it receives exactly -1. Arguments are evaluated left
                // to right, which fixes the read order.
                this.ab.parseData(byteReader.readUnsignedInt(2), byteReader.readByte(), byteReader.readUnsignedByte());
                this.bc.parseData(byteReader.readUnsignedInt(2), byteReader.readByte(), byteReader.readUnsignedByte());
                this.cd.parseData(byteReader.readUnsignedInt(2), byteReader.readByte(), byteReader.readUnsignedByte());
                this.de.parseData(byteReader.readUnsignedInt(2), byteReader.readByte(), byteReader.readUnsignedByte());
                this.ef.parseData(byteReader.readUnsignedInt(2), byteReader.readByte(), byteReader.readUnsignedByte());
                this.fg.parseData(byteReader.readUnsignedInt(2), byteReader.readByte(), byteReader.readUnsignedByte());
                this.gh.parseData(byteReader.readUnsignedInt(2), byteReader.readByte(), byteReader.readUnsignedByte());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces every record, restoring the defaults, including time mode.
     */
    public final void resetData() {
        this.ab = new Params(0);
        this.bc = new Params(1);
        this.cd = new Params(2);
        this.de = new Params(3);
        this.ef = new Params(4);
        this.fg = new Params(5);
        this.gh = new Params(6);
    }

    /**
     * Any point value outside 1 to 7 leaves all segments unchanged.
     */
    public final void resetPointData(int point) {
        switch (point) {
            case 1:
                this.ab = new Params(0);
                return;
            case 2:
                this.bc = new Params(1);
                return;
            case 3:
                this.cd = new Params(2);
                return;
            case 4:
                this.de = new Params(3);
                return;
            case 5:
                this.ef = new Params(4);
                return;
            case 6:
                this.fg = new Params(5);
                return;
            case 7:
                this.gh = new Params(6);
                return;
            default:
                return;
        }
    }

    public final void setAb(Params ab) {
        Intrinsics.checkNotNullParameter(ab, "<set-?>");
        this.ab = ab;
    }

    public final void setBc(Params bc) {
        Intrinsics.checkNotNullParameter(bc, "<set-?>");
        this.bc = bc;
    }

    public final void setCd(Params cd) {
        Intrinsics.checkNotNullParameter(cd, "<set-?>");
        this.cd = cd;
    }

    public final void setDe(Params de) {
        Intrinsics.checkNotNullParameter(de, "<set-?>");
        this.de = de;
    }

    public final void setEf(Params ef) {
        Intrinsics.checkNotNullParameter(ef, "<set-?>");
        this.ef = ef;
    }

    public final void setFg(Params fg) {
        Intrinsics.checkNotNullParameter(fg, "<set-?>");
        this.fg = fg;
    }

    public final void setGh(Params gh) {
        Intrinsics.checkNotNullParameter(gh, "<set-?>");
        this.gh = gh;
    }

    /**
     * Calls each record's toData, which as a side effect switches any record with speed -1 to time
     * mode.
     */
    public final byte[] toData() {
        ByteWriter byteStream = new ByteWriter(2);
        byteStream.writeBytes(this.ab.toData());
        byteStream.writeBytes(this.bc.toData());
        byteStream.writeBytes(this.cd.toData());
        byteStream.writeBytes(this.de.toData());
        byteStream.writeBytes(this.ef.toData());
        byteStream.writeBytes(this.fg.toData());
        byteStream.writeBytes(this.gh.toData());
        return byteStream.toByteArray();
    }
}
