/*
 * Holds macro settings for seven points and converts them to and from bytes. Each point is a
 * Params holding an interval time, a unit, a step value and a distance. parseData fills ab through
 * gh in that fixed order from one reader, and toData joins each Params' own bytes in the same
 * order, so the two layouts must change together. getPointParam and resetPointData address points
 * by a 1-based number, while each Params carries a 0-based index. The reset methods replace Params
 * objects instead of clearing them.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.media.internal.ByteUtils;

import buffer.ByteWriter;

import app.firmware.ByteReader;

import kotlin.jvm.internal.Intrinsics;

public final class MacroParam extends BaseEntity {
    /**
     * Each field is created with an index one less than its 1-based point number, and resetData
     * and resetPointData recreate them with the same indexes.
     */
    private Params ab = new Params(0);
    private Params bc = new Params(1);
    private Params cd = new Params(2);
    private Params de = new Params(3);
    private Params ef = new Params(4);
    private Params fg = new Params(5);
    private Params gh = new Params(6);

    /**
     * Settings for one point. A new instance starts with interval time, unit and step value at 1
     * and distance at 0.
     */
    public static final class Params {
        private int distance;
        private final int index;
        private int intervalTime = 1;
        private int unit = 1;
        private int stepValue = 1;

        public Params(int index) {
            this.index = index;
        }

        public final int getDistance() {
            return this.distance;
        }

        public final int getIndex() {
            return this.index;
        }

        public final int getIntervalTime() {
            return this.intervalTime;
        }

        public final int getStepValue() {
            return this.stepValue;
        }

        public final int getUnit() {
            return this.unit;
        }

        /**
         * Overwrites all four values at once with no range checks, so whatever the reader returns
         * is stored as it is.
         */
        public final void parseData(int intervalTime, int unit, int stepValue, int distance) {
            this.intervalTime = intervalTime;
            this.unit = unit;
            this.stepValue = stepValue;
            this.distance = distance;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final void setIntervalTime(int intervalTime) {
            this.intervalTime = intervalTime;
        }

        public final void setStepValue(int stepValue) {
            this.stepValue = stepValue;
        }

        public final void setUnit(int unit) {
            this.unit = unit;
        }

        /**
         * Writes interval time, unit, step value and distance in the order MacroParam.parseData
         * reads them back. The unit is cast to a byte, so only its low 8 bits survive: a unit of
         * 300 is written as 44.
         */
        public final byte[] toData() {
            ByteWriter writer = new ByteWriter(2);
            writer.writeBytes(ByteUtils.shortToBytes(this.intervalTime));
            writer.writeByte((byte) this.unit);
            writer.writeBytes(ByteUtils.shortToBytes(this.stepValue));
            writer.writeBytes(ByteUtils.intToBytes(this.distance));
            return writer.toByteArray();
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
     * Maps a 1-based point number to its Params: 1 gives ab (index 0) and 7 gives gh (index 6).
     * Any other number, including 0, returns null, so callers must check the result.
     */
    public final Params getPointParam(int i) {
        switch (i) {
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

    @Override
    public void parseData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // An empty array changes nothing and keeps the current values.
            if (!(data.length == 0)) {
                ByteReader byteReader = new ByteReader(data);
                // Java evaluates arguments left to right, so each line takes interval, unit, step
                // and distance in turn from the shared reader. If a read throws, the catch prints
                // it. Params parsed before the failure keep their new values, and the failing one
                // and all after it keep their old ones.
                this.ab.parseData(byteReader.readUnsignedInt(2), byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(4));
                this.bc.parseData(byteReader.readUnsignedInt(2), byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(4));
                this.cd.parseData(byteReader.readUnsignedInt(2), byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(4));
                this.de.parseData(byteReader.readUnsignedInt(2), byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(4));
                this.ef.parseData(byteReader.readUnsignedInt(2), byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(4));
                this.fg.parseData(byteReader.readUnsignedInt(2), byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(4));
                this.gh.parseData(byteReader.readUnsignedInt(2), byteReader.readUnsignedByte(), byteReader.readUnsignedInt(2), byteReader.readUnsignedInt(4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all seven Params with fresh defaults. References obtained earlier from the getters
     * still point to the old objects, and changing those no longer affects toData.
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
     * Uses the same 1-based numbering as getPointParam, so 3 recreates cd as Params(2). Numbers
     * outside 1 to 7 do nothing.
     */
    public final void resetPointData(int i) {
        switch (i) {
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

    /**
     * Throws on null, which keeps every slot non-null for toData and parseData. The given Params'
     * own index is stored as it is, even if it differs from this slot's index.
     */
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
     * Joins the seven Params encodings from ab to gh, which is the layout parseData expects.
     */
    public final byte[] toData() {
        ByteWriter writer = new ByteWriter(2);
        writer.writeBytes(this.ab.toData());
        writer.writeBytes(this.bc.toData());
        writer.writeBytes(this.cd.toData());
        writer.writeBytes(this.de.toData());
        writer.writeBytes(this.ef.toData());
        writer.writeBytes(this.fg.toData());
        writer.writeBytes(this.gh.toData());
        return writer.toByteArray();
    }
}
