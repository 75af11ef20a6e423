/*
 * Holds seven stop-motion segment settings, ab through gh, each a Params with an output time and a
 * frame rate, and converts them to and from one byte record. parseData and toData both walk the
 * segments from ab to gh, two fields per segment: outputTime, then fps. getPointParam and
 * resetPointData map a point number from 1 to 7 onto the segment whose Params index is one lower.
 * resetData and resetPointData replace Params objects rather than clearing them, so references
 * obtained earlier from the getters no longer reflect this object.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.media.internal.ByteUtils;

import buffer.ByteWriter;

import app.firmware.ByteReader;

public final class StopMotionParam extends BaseEntity {
   private StopMotionParam.Params ab;
   private StopMotionParam.Params bc;
   private StopMotionParam.Params cd;
   private StopMotionParam.Params de;
   private StopMotionParam.Params ef;
   private StopMotionParam.Params fg;
   private StopMotionParam.Params gh;

   /**
    * Each segment starts with its own Params, indices 0 to 6, so the getters and setAllFps see no
    * null unless a setter is given null.
    */
   public StopMotionParam() {
      this.ab = new StopMotionParam.Params(0);
      this.bc = new StopMotionParam.Params(1);
      this.cd = new StopMotionParam.Params(2);
      this.de = new StopMotionParam.Params(3);
      this.ef = new StopMotionParam.Params(4);
      this.fg = new StopMotionParam.Params(5);
      this.gh = new StopMotionParam.Params(6);
   }

   public final StopMotionParam.Params getAb() {
      return this.ab;
   }

   public final StopMotionParam.Params getBc() {
      return this.bc;
   }

   public final StopMotionParam.Params getCd() {
      return this.cd;
   }

   public final StopMotionParam.Params getDe() {
      return this.de;
   }

   public final StopMotionParam.Params getEf() {
      return this.ef;
   }

   public final StopMotionParam.Params getFg() {
      return this.fg;
   }

   public final StopMotionParam.Params getGh() {
      return this.gh;
   }

   /**
    * Example: point 1 returns ab (index 0) and point 7 returns gh (index 6). A point of 0, 8 or
    * any other number returns null, so callers must check the result before using it.
    */
   public final StopMotionParam.Params getPointParam(int point) {
      StopMotionParam.Params params;
      switch (point) {
         case 1:
            params = this.ab;
            break;
         case 2:
            params = this.bc;
            break;
         case 3:
            params = this.cd;
            break;
         case 4:
            params = this.de;
            break;
         case 5:
            params = this.ef;
            break;
         case 6:
            params = this.fg;
            break;
         case 7:
            params = this.gh;
            break;
         default:
            params = null;
      }

      return params;
   }

   @Override
   public void parseData(byte[] data) {
      // An empty array keeps all segments as they are. A null array or a reader failure is caught
      // and its stack trace printed, and segments parsed before the failure keep their new values.
      try {
         boolean isEmpty;
         if (data.length == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (!isEmpty) {
            ByteReader reader = new ByteReader(data);
            // Java evaluates arguments left to right, so for each segment outputTime is read
            // before fps, matching Params.toData. The seven calls consume the array in segment
            // order.
            this.ab.parseData(reader.readUnsignedInt(2), reader.readUnsignedByte());
            this.bc.parseData(reader.readUnsignedInt(2), reader.readUnsignedByte());
            this.cd.parseData(reader.readUnsignedInt(2), reader.readUnsignedByte());
            this.de.parseData(reader.readUnsignedInt(2), reader.readUnsignedByte());
            this.ef.parseData(reader.readUnsignedInt(2), reader.readUnsignedByte());
            this.fg.parseData(reader.readUnsignedInt(2), reader.readUnsignedByte());
            this.gh.parseData(reader.readUnsignedInt(2), reader.readUnsignedByte());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Creates new Params objects with the default outputTime of 1 and fps of 24 instead of
    * resetting the existing ones.
    */
   public final void resetData() {
      this.ab = new StopMotionParam.Params(0);
      this.bc = new StopMotionParam.Params(1);
      this.cd = new StopMotionParam.Params(2);
      this.de = new StopMotionParam.Params(3);
      this.ef = new StopMotionParam.Params(4);
      this.fg = new StopMotionParam.Params(5);
      this.gh = new StopMotionParam.Params(6);
   }

   /**
    * Points outside 1 to 7 are ignored; a valid point replaces only that segment with a fresh
    * default Params.
    */
   public final void resetPointData(int point) {
      switch (point) {
         case 1:
            this.ab = new StopMotionParam.Params(0);
            break;
         case 2:
            this.bc = new StopMotionParam.Params(1);
            break;
         case 3:
            this.cd = new StopMotionParam.Params(2);
            break;
         case 4:
            this.de = new StopMotionParam.Params(3);
            break;
         case 5:
            this.ef = new StopMotionParam.Params(4);
            break;
         case 6:
            this.fg = new StopMotionParam.Params(5);
            break;
         case 7:
            this.gh = new StopMotionParam.Params(6);
      }

   }

   public final void setAb(StopMotionParam.Params ab) {
      this.ab = ab;
   }

   /**
    * A zero or negative fps is ignored and no segment changes; otherwise every segment gets the
    * same rate.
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

   public final void setBc(StopMotionParam.Params bc) {
      this.bc = bc;
   }

   public final void setCd(StopMotionParam.Params cd) {
      this.cd = cd;
   }

   public final void setDe(StopMotionParam.Params de) {
      this.de = de;
   }

   public final void setEf(StopMotionParam.Params ef) {
      this.ef = ef;
   }

   public final void setFg(StopMotionParam.Params fg) {
      this.fg = fg;
   }

   public final void setGh(StopMotionParam.Params gh) {
      this.gh = gh;
   }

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

   /**
    * One segment's settings: a fixed index plus a mutable outputTime and fps, which default to 1
    * and 24.
    */
   public static final class Params {
      private int fps;
      private final int index;
      private int outputTime;

      public Params(int index) {
         this.index = index;
         this.outputTime = 1;
         this.fps = 24;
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
       * Takes values already decoded by the enclosing parseData; it does no byte reading of its
       * own.
       */
      public final void parseData(int outputTime, int fps) {
         this.outputTime = outputTime;
         this.fps = fps;
      }

      public final void setFps(int fps) {
         this.fps = fps;
      }

      public final void setOutputTime(int outputTime) {
         this.outputTime = outputTime;
      }

      /**
       * Writes outputTime with shortToBytes, then fps as one byte. The cast keeps only the low
       * eight bits, so an fps of 300 is written as 44.
       */
      public final byte[] toData() {
         ByteWriter writer = new ByteWriter(2);
         writer.writeBytes(ByteUtils.shortToBytes(this.outputTime));
         writer.writeByte((byte)this.fps);
         return writer.toByteArray();
      }
   }
}
