/*
 * Holds timelapse settings for seven segments, ab through gh, each a Params record with index 0 to
 * 6, and converts them to and from one byte array. parseData fills the segments in the fixed order
 * ab, bc, cd, de, ef, fg, gh, and toData writes them back in that same order, so the two must
 * change together. getPointParam and resetPointData address segments by point numbers 1 to 7, one
 * above each Params index. The reset methods replace Params objects instead of editing them, so a
 * reference taken earlier keeps its old values.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.media.internal.ByteUtils;

import buffer.ByteWriter;

import app.firmware.ByteReader;

import kotlin.jvm.internal.Intrinsics;

public final class TimelapseParam extends BaseEntity {
    private Params ab = new Params(0);
    private Params bc = new Params(1);
    private Params cd = new Params(2);
    private Params de = new Params(3);
    private Params ef = new Params(4);
    private Params fg = new Params(5);
    private Params gh = new Params(6);

    /**
     * The field defaults below are what resetData and resetPointData restore, since both work by
     * creating fresh instances.
     */
    public static final class Params {
        private final int index;
        private int bulb;
        private int exposureTime = 10;
        private int bufferTime = 10;
        private int outputTime = 1;
        private int fps = 24;

        public Params(int index) {
            this.index = index;
        }

        public final int getBufferTime() {
            return this.bufferTime;
        }

        public final int getBulb() {
            return this.bulb;
        }

        public final int getExposureTime() {
            return this.exposureTime;
        }

        public final int getFps() {
            return this.fps;
        }

        public final int getIndex() {
            return this.index;
        }

        public final int getOutputTime() {
            return this.outputTime;
        }

        /**
         * Sets all five values at once with no range check. The outer parseData passes them in
         * this argument order.
         */
        public final void parseData(int bulb, int exposureTime, int bufferTime, int outputTime, int fps) {
            this.bulb = bulb;
            this.exposureTime = exposureTime;
            this.bufferTime = bufferTime;
            this.outputTime = outputTime;
            this.fps = fps;
        }

        public final void setBufferTime(int bufferTime) {
            this.bufferTime = bufferTime;
        }

        public final void setBulb(int bulb) {
            this.bulb = bulb;
        }

        public final void setExposureTime(int exposureTime) {
            this.exposureTime = exposureTime;
        }

        public final void setFps(int fps) {
            this.fps = fps;
        }

        public final void setOutputTime(int outputTime) {
            this.outputTime = outputTime;
        }

        /**
         * Writes the bulb byte, then exposureTime, bufferTime and outputTime each through
         * toShortBytes, then the fps byte. This matches the read order in the outer parseData. The
         * byte casts keep only the low eight bits, so an fps of 300 is sent as 44.
         */
        public final byte[] toData() {
            ByteWriter byteStream = new ByteWriter(2);
            byteStream.writeByte((byte) this.bulb);
            byteStream.writeBytes(ByteUtils.toShortBytes(this.exposureTime));
            byteStream.writeBytes(ByteUtils.toShortBytes(this.bufferTime));
            byteStream.writeBytes(ByteUtils.toShortBytes(this.outputTime));
            byteStream.writeByte((byte) this.fps);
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
     * Point 1 maps to ab (index 0) and so on up to point 7, which maps to gh (index 6). Any other
     * value, including 0, returns null, so callers must check the result.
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
     * An empty array is ignored. If the reader fails partway, the exception is printed: segments
     * already parsed keep their new values and later ones stay unchanged.
     */
    @Override // com.pelrovan.ifootagemoco.bean.nano2.BaseEntity
    public void parseData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            if (!(data.length == 0)) {
                ByteReader byteReader = new ByteReader(data);
                // Java evaluates arguments left to right, so each line reads bulb, exposureTime,
                // bufferTime, outputTime and fps from the stream in that order.
                this.ab.parseData(byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedByte());
                this.bc.parseData(byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedByte());
                this.cd.parseData(byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedByte());
                this.de.parseData(byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedByte());
                this.ef.parseData(byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedByte());
                this.fg.parseData(byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedByte());
                this.gh.parseData(byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(2), byteReader.readUnsignedByte());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates new objects instead of clearing fields, so any Params returned earlier no longer
     * belongs to this object.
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
     * Uses the same 1-to-7 numbering as getPointParam. Any other value changes nothing.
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

    /**
     * An fps of zero or below is ignored, and every segment stays as it was.
     */
    public final void setAllFps(int fps) {
        if (fps > 0) {
            this.ab.setFps(fps);
            this.bc.setFps(fps);
            this.cd.setFps(fps);
            this.de.setFps(fps);
            this.ef.setFps(fps);
            this.fg.setFps(fps);
            this.gh.setFps(fps);
        }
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
     * Joins the seven segment records in the same order that parseData reads them back.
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
