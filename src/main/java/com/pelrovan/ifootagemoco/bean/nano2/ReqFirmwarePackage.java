/*
 * Decodes a four-field record read in the order firmwareType, index, progress, status. It only
 * parses and has no byte output.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.firmware.ByteReader;

public final class ReqFirmwarePackage extends BaseEntity {
   private int firmwareType;
   private int index;
   private int progress;
   private int status;

   public final int getFirmwareType() {
      return this.firmwareType;
   }

   public final int getIndex() {
      return this.index;
   }

   public final int getProgress() {
      return this.progress;
   }

   public final int getStatus() {
      return this.status;
   }

   @Override
   public void parseData(byte[] data) {
      // An empty array leaves the fields unchanged. A null array or a reader failure is caught and
      // its stack trace printed, and fields read before it stay updated.
      try {
         boolean isEmpty;
         if (data.length == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (!isEmpty) {
            ByteReader reader = new ByteReader(data);
            this.firmwareType = reader.readUnsignedByte();
            // index is read with readUnsignedInt(2), the only read here that is not a single
            // unsigned byte, so it sits between firmwareType and progress in the record.
            this.index = reader.readUnsignedInt(2);
            this.progress = reader.readUnsignedByte();
            this.status = reader.readUnsignedByte();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void setFirmwareType(int firmwareType) {
      this.firmwareType = firmwareType;
   }

   public final void setIndex(int index) {
      this.index = index;
   }

   public final void setProgress(int progress) {
      this.progress = progress;
   }

   public final void setStatus(int status) {
      this.status = status;
   }
}
