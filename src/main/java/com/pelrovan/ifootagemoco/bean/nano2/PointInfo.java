/*
 * Stores one point's axis positions (slider, pan, tilt, yaw, roll, pitch) together with state,
 * index, focus and zoom, and converts it to and from bytes. combinationType decides which axes
 * appear in the record, and both parse and toData branch on its values 0 to 4. parseData reads
 * index and combinationType from the array itself. parseDataByProject takes combinationType from
 * the caller and reads a state byte instead, which is the header that toData writes.
 * combinationType must be set before toData, because it decides the body layout.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.media.internal.ByteUtils;

import buffer.ByteWriter;

import app.firmware.ByteReader;

public final class PointInfo extends BaseEntity {
   /**
    * Selects the byte layout used by parse and toData; with a value outside 0 to 4, no axis data
    * is read or written.
    */
   private int combinationType;
   /**
    * Focus and zoom start at -1 and 1, and neither parse nor toData reads or writes them, so only
    * the setters and resetData change them.
    */
   private float focus;
   private int index;
   private int panLocation;
   private int pitchLocation;
   private int rollLocation;
   private int sliderLocation;
   private int state;
   private int tiltLocation;
   private int yawLocation;
   private float zoom;

   public PointInfo() {
      this.focus = -1.0F;
      this.zoom = 1.0F;
   }

   public PointInfo(int index) {
      this();
      this.index = index;
   }

   /**
    * Reads the axis values that follow the header, in the order set by combinationType: 0 gives
    * slider, pan; 1 gives slider, pan, tilt; 2 gives tilt; 3 gives pan, tilt; 4 gives slider, pan,
    * yaw, roll, pitch. Axes not in the layout keep their earlier values. The reader must already
    * be past the header bytes.
    */
   private final void parse(ByteReader reader) {
      int type = this.combinationType;
      if (type != 0) {
         if (type != 1) {
            if (type != 2) {
               if (type != 3) {
                  if (type != 4) {
                     return;
                  }

                  this.sliderLocation = reader.readSignedInt();
                  this.panLocation = reader.readUnsignedShort();
                  this.yawLocation = reader.readUnsignedShort();
                  this.rollLocation = reader.readUnsignedShort();
                  this.pitchLocation = reader.readUnsignedShort();
               } else {
                  this.panLocation = reader.readUnsignedShort();
                  this.tiltLocation = reader.readUnsignedShort();
               }
            } else {
               this.tiltLocation = reader.readUnsignedShort();
            }
         } else {
            this.sliderLocation = reader.readSignedInt();
            this.panLocation = reader.readUnsignedShort();
            this.tiltLocation = reader.readUnsignedShort();
         }
      } else {
         this.sliderLocation = reader.readSignedInt();
         this.panLocation = reader.readUnsignedShort();
      }

   }

   public final int getCombinationType() {
      return this.combinationType;
   }

   public final float getFocus() {
      return this.focus;
   }

   public final int getIndex() {
      return this.index;
   }

   public final int getPanLocation() {
      return this.panLocation;
   }

   public final int getPitchLocation() {
      return this.pitchLocation;
   }

   public final int getRollLocation() {
      return this.rollLocation;
   }

   public final int getSliderLocation() {
      return this.sliderLocation;
   }

   public final int getState() {
      return this.state;
   }

   public final int getTiltLocation() {
      return this.tiltLocation;
   }

   public final int getYawLocation() {
      return this.yawLocation;
   }

   public final float getZoom() {
      return this.zoom;
   }

   @Override
   public void parseData(byte[] data) {
      // An empty array leaves every field unchanged. A null array or a reader failure is caught
      // and its stack trace printed, and fields read before the failure keep their new values.
      try {
         boolean isEmpty;
         if (data.length == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (!isEmpty) {
            ByteReader reader = new ByteReader(data);
            this.index = reader.readUnsignedByte();
            // combinationType must be assigned here, before parse runs, because parse picks its
            // layout from this field.
            this.combinationType = reader.readUnsignedByte();
            this.parse(reader);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Unlike parseData, this method has no empty check and no catch, so an exception from the
    * reader reaches the caller. The first byte is taken as state rather than index, and index is
    * left as it was.
    */
   public final void parseDataByProject(int combinationType, byte[] data) {
      this.combinationType = combinationType;
      ByteReader reader = new ByteReader(data);
      this.state = reader.readUnsignedByte();
      this.parse(reader);
   }

   /**
    * Clears state and all axis positions and restores the focus and zoom defaults. It keeps index
    * and combinationType, so the point stays in the same slot and layout.
    */
   public final void resetData() {
      this.state = 0;
      this.sliderLocation = 0;
      this.panLocation = 0;
      this.tiltLocation = 0;
      this.yawLocation = 0;
      this.rollLocation = 0;
      this.pitchLocation = 0;
      this.focus = -1.0F;
      this.zoom = 1.0F;
   }

   public final void setCombinationType(int combinationType) {
      this.combinationType = combinationType;
   }

   public final void setFocus(float focus) {
      this.focus = focus;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setPanLocation(int panLocation) {
      this.panLocation = panLocation;
   }

   public final void setPitchLocation(int pitchLocation) {
      this.pitchLocation = pitchLocation;
   }

   public final void setRollLocation(int rollLocation) {
      this.rollLocation = rollLocation;
   }

   public final void setSliderLocation(int sliderLocation) {
      this.sliderLocation = sliderLocation;
   }

   public final void setState(int state) {
      this.state = state;
   }

   public final void setTiltLocation(int tiltLocation) {
      this.tiltLocation = tiltLocation;
   }

   public final void setYawLocation(int yawLocation) {
      this.yawLocation = yawLocation;
   }

   public final void setZoom(float zoom) {
      this.zoom = zoom;
   }

   public final byte[] toData() {
      ByteWriter body = new ByteWriter(2);
      int type = this.combinationType;
      // The slider position is written as a sign flag followed by its absolute value.
      if (type != 0) {
         byte[] sliderBytes;
         if (type != 1) {
            if (type != 2) {
               if (type != 3) {
                  if (type == 4) {
                     // Math.abs leaves Integer.MIN_VALUE negative, so that one slider value
                     // reaches unsignedIntToBytes unchanged.
                     sliderBytes = ByteUtils.unsignedIntToBytes(Math.abs(this.sliderLocation));
                     byte[] panBytes = ByteUtils.intToBytes(this.panLocation);
                     byte[] yawBytes = ByteUtils.intToBytes(this.yawLocation);
                     byte[] rollBytes = ByteUtils.intToBytes(this.rollLocation);
                     byte[] pitchBytes = ByteUtils.intToBytes(this.pitchLocation);
                     byte sliderSign;
                     if (this.sliderLocation < 0) {
                        sliderSign = 1;
                     } else {
                        sliderSign = 0;
                     }

                     body.writeByte((byte)sliderSign);
                     body.writeBytes(sliderBytes);
                     body.writeBytes(panBytes);
                     body.writeBytes(yawBytes);
                     body.writeBytes(rollBytes);
                     body.writeBytes(pitchBytes);
                  }
               } else {
                  byte[] panBytes = ByteUtils.intToBytes(this.panLocation);
                  byte[] tiltBytes = ByteUtils.intToBytes(this.tiltLocation);
                  body.writeBytes(panBytes);
                  body.writeBytes(tiltBytes);
               }
            } else {
               // Layout 2 carries only tilt; the variable named sliderBytes holds the tilt bytes
               // here.
               sliderBytes = ByteUtils.intToBytes(this.tiltLocation);
               body.writeBytes(sliderBytes);
            }
         } else {
            // Example: a sliderLocation of -500 gives sign byte 1 followed by
            // unsignedIntToBytes(500), while +500 gives sign byte 0 and the same magnitude bytes.
            sliderBytes = ByteUtils.unsignedIntToBytes(Math.abs(this.sliderLocation));
            byte[] panBytes = ByteUtils.intToBytes(this.panLocation);
            byte[] tiltBytes = ByteUtils.intToBytes(this.tiltLocation);
            byte sliderSign;
            if (this.sliderLocation < 0) {
               sliderSign = 1;
            } else {
               sliderSign = 0;
            }

            body.writeByte((byte)sliderSign);
            body.writeBytes(sliderBytes);
            body.writeBytes(panBytes);
            body.writeBytes(tiltBytes);
         }
      } else {
         byte[] sliderBytes = ByteUtils.unsignedIntToBytes(Math.abs(this.sliderLocation));
         byte[] panBytes = ByteUtils.intToBytes(this.panLocation);
         byte sliderSign;
         if (this.sliderLocation < 0) {
            sliderSign = 1;
         } else {
            sliderSign = 0;
         }

         body.writeByte((byte)sliderSign);
         body.writeBytes(sliderBytes);
         body.writeBytes(panBytes);
      }

      // The body is built first and then prefixed with the state byte, so the output is state
      // followed by the layout bytes. For a combinationType outside 0 to 4 the body is empty and
      // only the state byte is returned.
      ByteWriter result = new ByteWriter(2);
      result.writeByte((byte)this.state);
      result.writeBytes(body.toByteArray());
      return result.toByteArray();
   }
}
