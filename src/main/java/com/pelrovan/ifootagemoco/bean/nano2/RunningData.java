/*
 * Decodes a running-status record into eight fields. Four single-byte values come first (runMode,
 * runState, distanceIndex, direction), then distanceProgress read with width 2, then runTime,
 * takeIndex and totalPic, each read with width 4. It only parses and has no byte output; the
 * setters change fields only on this object.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.firmware.ByteReader;

public final class RunningData extends BaseEntity {
   private int direction;
   private int distanceIndex;
   private int distanceProgress;
   private int runMode;
   private int runState;
   private int runTime;
   private int takeIndex;
   private int totalPic;

   public final int getDirection() {
      return this.direction;
   }

   public final int getDistanceIndex() {
      return this.distanceIndex;
   }

   public final int getDistanceProgress() {
      return this.distanceProgress;
   }

   public final int getRunMode() {
      return this.runMode;
   }

   public final int getRunState() {
      return this.runState;
   }

   public final int getRunTime() {
      return this.runTime;
   }

   public final int getTakeIndex() {
      return this.takeIndex;
   }

   public final int getTotalPic() {
      return this.totalPic;
   }

   @Override
   public void parseData(byte[] data) {
      // An empty array leaves all fields unchanged. A null array or any reader failure is caught
      // and its stack trace printed, and fields assigned before the failure keep their new values.
      try {
         boolean isEmpty;
         if (data.length == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (!isEmpty) {
            ByteReader reader = new ByteReader(data);
            this.runMode = reader.readUnsignedByte();
            this.runState = reader.readUnsignedByte();
            this.distanceIndex = reader.readUnsignedByte();
            this.direction = reader.readUnsignedByte();
            // The read order fixes the offsets: the four single-byte reads come first, so
            // distanceProgress begins after them, and the three width-4 reads follow it in the
            // order shown.
            this.distanceProgress = reader.readUnsignedInt(2);
            this.runTime = reader.readUnsignedInt(4);
            this.takeIndex = reader.readUnsignedInt(4);
            this.totalPic = reader.readUnsignedInt(4);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void setDirection(int direction) {
      this.direction = direction;
   }

   public final void setDistanceIndex(int distanceIndex) {
      this.distanceIndex = distanceIndex;
   }

   public final void setDistanceProgress(int distanceProgress) {
      this.distanceProgress = distanceProgress;
   }

   public final void setRunMode(int runMode) {
      this.runMode = runMode;
   }

   public final void setRunState(int runState) {
      this.runState = runState;
   }

   public final void setRunTime(int runTime) {
      this.runTime = runTime;
   }

   public final void setTakeIndex(int takeIndex) {
      this.takeIndex = takeIndex;
   }

   public final void setTotalPic(int totalPic) {
      this.totalPic = totalPic;
   }
}
