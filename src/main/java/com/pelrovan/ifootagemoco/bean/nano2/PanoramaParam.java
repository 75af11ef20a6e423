/*
 * Holds panorama move settings and converts them to and from a byte record in the fixed order
 * startAngle, sweepAngle, type, angleSpeed, direction. parseData fills the fields from a received
 * array and toData builds an array in the same order, so the two methods must change together if
 * the layout changes.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.media.internal.ByteUtils;

import buffer.ByteWriter;

import app.firmware.ByteReader;

public final class PanoramaParam extends BaseEntity {
   private int angleSpeed;
   private int direction;
   private int startAngle;
   private int sweepAngle;
   private int type;

   public final int getAngleSpeed() {
      return this.angleSpeed;
   }

   public final int getDirection() {
      return this.direction;
   }

   public final int getStartAngle() {
      return this.startAngle;
   }

   public final int getSweepAngle() {
      return this.sweepAngle;
   }

   public final int getType() {
      return this.type;
   }

   @Override
   public void parseData(byte[] data) {
      // An empty array leaves every field at its previous value. A null array throws at
      // data.length and the catch swallows it silently, as it does any reader failure. Fields read
      // before a failure keep their new values and later ones keep their old ones.
      try {
         boolean isEmpty;
         if (data.length == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (!isEmpty) {
            ByteReader reader = new ByteReader(data);
            this.startAngle = reader.readUnsignedInt(2);
            this.sweepAngle = reader.readUnsignedInt(2);
            this.type = reader.readUnsignedByte();
            this.angleSpeed = reader.readUnsignedInt(2);
            this.direction = reader.readUnsignedByte();
         }
      } catch (Exception e) {
      }

   }

   public final void setAngleSpeed(int angleSpeed) {
      this.angleSpeed = angleSpeed;
   }

   public final void setDirection(int direction) {
      this.direction = direction;
   }

   public final void setStartAngle(int startAngle) {
      this.startAngle = startAngle;
   }

   public final void setSweepAngle(int sweepAngle) {
      this.sweepAngle = sweepAngle;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final byte[] toData() {
      ByteWriter writer = new ByteWriter(2);
      writer.writeBytes(ByteUtils.shortToBytes(this.startAngle));
      writer.writeBytes(ByteUtils.shortToBytes(this.sweepAngle));
      // The cast keeps only the low eight bits, so a type or direction above 255 wraps; for
      // example, 258 is written as 2.
      writer.writeByte((byte)this.type);
      writer.writeBytes(ByteUtils.shortToBytes(this.angleSpeed));
      writer.writeByte((byte)this.direction);
      return writer.toByteArray();
   }
}
