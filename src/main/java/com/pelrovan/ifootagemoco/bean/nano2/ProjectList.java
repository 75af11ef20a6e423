/*
 * Decodes ten one-byte values, p1 through p10, from a received array; it only parses and has no
 * method that produces bytes. The values are read in numeric order p1 to p10, not in field
 * declaration order, which lists p10 second.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import app.firmware.ByteReader;

public final class ProjectList extends BaseEntity {
   private int p1;
   private int p10;
   private int p2;
   private int p3;
   private int p4;
   private int p5;
   private int p6;
   private int p7;
   private int p8;
   private int p9;

   public final int getP1() {
      return this.p1;
   }

   public final int getP10() {
      return this.p10;
   }

   public final int getP2() {
      return this.p2;
   }

   public final int getP3() {
      return this.p3;
   }

   public final int getP4() {
      return this.p4;
   }

   public final int getP5() {
      return this.p5;
   }

   public final int getP6() {
      return this.p6;
   }

   public final int getP7() {
      return this.p7;
   }

   public final int getP8() {
      return this.p8;
   }

   public final int getP9() {
      return this.p9;
   }

   @Override
   public void parseData(byte[] data) {
      // An empty array leaves all ten values unchanged. A null array or any reader failure is
      // caught and its stack trace printed, and values read before the failure keep their new
      // contents.
      try {
         boolean isEmpty;
         if (data.length == 0) {
            isEmpty = true;
         } else {
            isEmpty = false;
         }

         if (!isEmpty) {
            ByteReader reader = new ByteReader(data);
            this.p1 = reader.readUnsignedByte();
            this.p2 = reader.readUnsignedByte();
            this.p3 = reader.readUnsignedByte();
            this.p4 = reader.readUnsignedByte();
            this.p5 = reader.readUnsignedByte();
            this.p6 = reader.readUnsignedByte();
            this.p7 = reader.readUnsignedByte();
            this.p8 = reader.readUnsignedByte();
            this.p9 = reader.readUnsignedByte();
            // p10 is the last of ten reads, so every field is updated only when the reader
            // supplies all ten.
            this.p10 = reader.readUnsignedByte();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void setP1(int p1) {
      this.p1 = p1;
   }

   public final void setP10(int p10) {
      this.p10 = p10;
   }

   public final void setP2(int p2) {
      this.p2 = p2;
   }

   public final void setP3(int p3) {
      this.p3 = p3;
   }

   public final void setP4(int p4) {
      this.p4 = p4;
   }

   public final void setP5(int p5) {
      this.p5 = p5;
   }

   public final void setP6(int p6) {
      this.p6 = p6;
   }

   public final void setP7(int p7) {
      this.p7 = p7;
   }

   public final void setP8(int p8) {
      this.p8 = p8;
   }

   public final void setP9(int p9) {
      this.p9 = p9;
   }
}
