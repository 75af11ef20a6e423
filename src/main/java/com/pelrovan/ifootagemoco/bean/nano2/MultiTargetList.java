/*
 * Holds one flag for each of the slots A to H, start and end, plus an index, and encodes them as
 * eleven single bytes. setTargetParams, deletePointParams, deleteTargetParams and setCurrentTarget
 * each first set all ten flags to 2 and then mark their selection. Each of them returns this, so a
 * call can be chained straight into toData. parseData reads the same eleven bytes back in the same
 * order.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import buffer.ByteWriter;

import app.firmware.ByteReader;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTargetList extends BaseEntity {
    private int end;
    /**
     * The index starts at 255 while every flag starts at 0, a state no builder method produces
     * because each one sets the flags to 2.
     */
    private int index = 255;
    private int pointA;
    private int pointB;
    private int pointC;
    private int pointD;
    private int pointE;
    private int pointF;
    private int pointG;
    private int pointH;
    private int start;

    /**
     * Marks one slot with 0: 0 to 7 pick points A to H, 8 picks start and 9 picks end. For
     * example, deletePointParams(8).toData() gives 2,2,2,2,2,2,2,2,0,2 followed by the byte 0xFF
     * for index 255. Any other i leaves all ten flags at 2.
     */
    public final MultiTargetList deletePointParams(int i) {
        this.pointA = 2;
        this.pointB = 2;
        this.pointC = 2;
        this.pointD = 2;
        this.pointE = 2;
        this.pointF = 2;
        this.pointG = 2;
        this.pointH = 2;
        this.start = 2;
        this.end = 2;
        this.index = 255;
        switch (i) {
            case 0:
                this.pointA = 0;
                break;
            case 1:
                this.pointB = 0;
                break;
            case 2:
                this.pointC = 0;
                break;
            case 3:
                this.pointD = 0;
                break;
            case 4:
                this.pointE = 0;
                break;
            case 5:
                this.pointF = 0;
                break;
            case 6:
                this.pointG = 0;
                break;
            case 7:
                this.pointH = 0;
                break;
            case 8:
                this.start = 0;
                break;
            case 9:
                this.end = 0;
                break;
        }
        return this;
    }

    /**
     * Marks a pair of slots with 0: 0 gives A and B, 1 gives C and D, 2 gives E and F, 3 gives G
     * and H, and 4 gives start and end. Other values leave all flags at 2, and the index is always
     * 255 here.
     */
    public final MultiTargetList deleteTargetParams(int i) {
        this.pointA = 2;
        this.pointB = 2;
        this.pointC = 2;
        this.pointD = 2;
        this.pointE = 2;
        this.pointF = 2;
        this.pointG = 2;
        this.pointH = 2;
        this.start = 2;
        this.end = 2;
        this.index = 255;
        if (i == 0) {
            this.pointA = 0;
            this.pointB = 0;
        } else if (i == 1) {
            this.pointC = 0;
            this.pointD = 0;
        } else if (i == 2) {
            this.pointE = 0;
            this.pointF = 0;
        } else if (i == 3) {
            this.pointG = 0;
            this.pointH = 0;
        } else if (i == 4) {
            this.start = 0;
            this.end = 0;
        }
        return this;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getIndex() {
        return this.index;
    }

    public final int getPointA() {
        return this.pointA;
    }

    public final int getPointB() {
        return this.pointB;
    }

    public final int getPointC() {
        return this.pointC;
    }

    public final int getPointD() {
        return this.pointD;
    }

    public final int getPointE() {
        return this.pointE;
    }

    public final int getPointF() {
        return this.pointF;
    }

    public final int getPointG() {
        return this.pointG;
    }

    public final int getPointH() {
        return this.pointH;
    }

    public final int getStart() {
        return this.start;
    }

    @Override
    public void parseData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // An empty array keeps every field. Otherwise eleven unsigned bytes are read in the
            // order toData writes them, so 0xFF comes back as 255. If a read throws, the fields
            // read before it keep their new values.
            if (!(data.length == 0)) {
                ByteReader byteReader = new ByteReader(data);
                this.pointA = byteReader.readUnsignedByte();
                this.pointB = byteReader.readUnsignedByte();
                this.pointC = byteReader.readUnsignedByte();
                this.pointD = byteReader.readUnsignedByte();
                this.pointE = byteReader.readUnsignedByte();
                this.pointF = byteReader.readUnsignedByte();
                this.pointG = byteReader.readUnsignedByte();
                this.pointH = byteReader.readUnsignedByte();
                this.start = byteReader.readUnsignedByte();
                this.end = byteReader.readUnsignedByte();
                this.index = byteReader.readUnsignedByte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every flag to 2 and stores i as the index only when it is 0 to 3. For example, 2 stays
     * 2, while -1 or 4 become 255.
     */
    public final MultiTargetList setCurrentTarget(int i) {
        this.pointA = 2;
        this.pointB = 2;
        this.pointC = 2;
        this.pointD = 2;
        this.pointE = 2;
        this.pointF = 2;
        this.pointG = 2;
        this.pointH = 2;
        this.start = 2;
        this.end = 2;
        this.index = (i < 0 || i >= 4) ? 255 : i;
        return this;
    }

    public final void setEnd(int end) {
        this.end = end;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setPointA(int pointA) {
        this.pointA = pointA;
    }

    public final void setPointB(int pointB) {
        this.pointB = pointB;
    }

    public final void setPointC(int pointC) {
        this.pointC = pointC;
    }

    public final void setPointD(int pointD) {
        this.pointD = pointD;
    }

    public final void setPointE(int pointE) {
        this.pointE = pointE;
    }

    public final void setPointF(int pointF) {
        this.pointF = pointF;
    }

    public final void setPointG(int pointG) {
        this.pointG = pointG;
    }

    public final void setPointH(int pointH) {
        this.pointH = pointH;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    /**
     * Works like deletePointParams with the same 0 to 9 mapping, but marks the chosen slot with 1.
     * For example, setTargetParams(3) gives 2,2,2,1,2,2,2,2,2,2 with index 255.
     */
    public final MultiTargetList setTargetParams(int i) {
        this.pointA = 2;
        this.pointB = 2;
        this.pointC = 2;
        this.pointD = 2;
        this.pointE = 2;
        this.pointF = 2;
        this.pointG = 2;
        this.pointH = 2;
        this.start = 2;
        this.end = 2;
        this.index = 255;
        switch (i) {
            case 0:
                this.pointA = 1;
                break;
            case 1:
                this.pointB = 1;
                break;
            case 2:
                this.pointC = 1;
                break;
            case 3:
                this.pointD = 1;
                break;
            case 4:
                this.pointE = 1;
                break;
            case 5:
                this.pointF = 1;
                break;
            case 6:
                this.pointG = 1;
                break;
            case 7:
                this.pointH = 1;
                break;
            case 8:
                this.start = 1;
                break;
            case 9:
                this.end = 1;
                break;
        }
        return this;
    }

    /**
     * Writes the eleven values as single bytes in the order parseData reads them. The cast keeps
     * only the low 8 bits, so an index of 255 is written as 0xFF and read back as 255.
     */
    public final byte[] toData() {
        ByteWriter writer = new ByteWriter(2);
        writer.writeByte((byte) this.pointA);
        writer.writeByte((byte) this.pointB);
        writer.writeByte((byte) this.pointC);
        writer.writeByte((byte) this.pointD);
        writer.writeByte((byte) this.pointE);
        writer.writeByte((byte) this.pointF);
        writer.writeByte((byte) this.pointG);
        writer.writeByte((byte) this.pointH);
        writer.writeByte((byte) this.start);
        writer.writeByte((byte) this.end);
        writer.writeByte((byte) this.index);
        return writer.toByteArray();
    }
}
