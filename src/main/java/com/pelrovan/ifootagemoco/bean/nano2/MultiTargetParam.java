/*
 * Holds output time and speed settings for four targets and converts them to and from bytes.
 * parseData fills target1 to target4 in order from one reader, taking each output time from
 * readUnsignedInt(2) and each speed from a signed readByte. toData joins the targets' own
 * encodings in the same order. Within each Params, timeSpeedMode decides whether the written speed
 * byte is the speed itself or -1.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.media.internal.ByteUtils;

import buffer.ByteWriter;

import app.firmware.ByteReader;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTargetParam extends BaseEntity {
    private Params target1 = new Params(0);
    private Params target2 = new Params(1);
    private Params target3 = new Params(2);
    private Params target4 = new Params(3);

    /**
     * A new target starts with output time 15, speed 50 and timeSpeedMode 1.
     */
    public static final class Params {
        private final int index;
        private int outputTime = 15;
        private int speed = 50;
        private int timeSpeedMode = 1;

        public Params(int index) {
            this.index = index;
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
         * A speed other than -1 sets timeSpeedMode back to 1, so the mode follows the reported
         * speed.
         */
        public final void parseData(int outputTime, int speed) {
            this.outputTime = outputTime;
            this.speed = speed;
            // a speed of -1 switches to time mode
            this.timeSpeedMode = speed == -1 ? 0 : 1;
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
         * Forces timeSpeedMode to 0 when speed is -1, which changes this object as a side effect,
         * then writes the output time and one byte. That byte is the speed when the mode is
         * non-zero and -1 otherwise. With mode 0 and speed 50, -1 is written while speed stays 50,
         * so a later setTimeSpeedMode(1) sends 50 again.
         */
        public final byte[] toData() {
            if (this.speed == -1) {
                this.timeSpeedMode = 0;
            }
            ByteWriter writer = new ByteWriter(2);
            writer.writeBytes(ByteUtils.shortToBytes(this.outputTime));
            // The byte cast keeps only the low 8 bits, so a speed of 200 is written as -56.
            writer.writeByte((byte) (this.timeSpeedMode != 0 ? this.speed : -1));
            return writer.toByteArray();
        }
    }

    public final Params getTarget1() {
        return this.target1;
    }

    public final Params getTarget2() {
        return this.target2;
    }

    public final Params getTarget3() {
        return this.target3;
    }

    public final Params getTarget4() {
        return this.target4;
    }

    @Override
    public void parseData(byte[] data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // An empty array keeps all four targets. A read that throws is printed, and the
            // targets parsed before it stay updated.
            if (!(data.length == 0)) {
                ByteReader byteReader = new ByteReader(data);
                // Speed is read with readByte here rather than readUnsignedByte. Left-to-right
                // argument evaluation reads each target's output time before its speed.
                this.target1.parseData(byteReader.readUnsignedInt(2), byteReader.readByte());
                this.target2.parseData(byteReader.readUnsignedInt(2), byteReader.readByte());
                this.target3.parseData(byteReader.readUnsignedInt(2), byteReader.readByte());
                this.target4.parseData(byteReader.readUnsignedInt(2), byteReader.readByte());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws on null so that toData and parseData can use every target without checks. The given
     * Params' index is not compared with the slot.
     */
    public final void setTarget1(Params target1) {
        Intrinsics.checkNotNullParameter(target1, "<set-?>");
        this.target1 = target1;
    }

    public final void setTarget2(Params target2) {
        Intrinsics.checkNotNullParameter(target2, "<set-?>");
        this.target2 = target2;
    }

    public final void setTarget3(Params target3) {
        Intrinsics.checkNotNullParameter(target3, "<set-?>");
        this.target3 = target3;
    }

    public final void setTarget4(Params target4) {
        Intrinsics.checkNotNullParameter(target4, "<set-?>");
        this.target4 = target4;
    }

    public final byte[] toData() {
        ByteWriter writer = new ByteWriter(2);
        writer.writeBytes(this.target1.toData());
        writer.writeBytes(this.target2.toData());
        writer.writeBytes(this.target3.toData());
        writer.writeBytes(this.target4.toData());
        return writer.toByteArray();
    }
}
