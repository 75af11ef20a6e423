/*
 * Holds eight one-byte values labelled A to H and converts them to and from an eight-value
 * sequence in A-to-H order. parseData and toData walk the fields in the same order, so any change
 * to the layout must be made in both.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

import buffer.ByteWriter;

import app.firmware.ByteReader;

public final class PointList extends BaseEntity {
   private int pointA;
   private int pointB;
   private int pointC;
   private int pointD;
   private int pointE;
   private int pointF;
   private int pointG;
   private int pointH;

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

   @Override
   public void parseData(byte[] data) {
      // Unlike the sibling parsers, this one has no empty-array check. Any reader failure is
      // caught and its stack trace printed, and fields assigned before it keep their new values.
      try {
         ByteReader reader = new ByteReader(data);
         this.pointA = reader.readUnsignedByte();
         this.pointB = reader.readUnsignedByte();
         this.pointC = reader.readUnsignedByte();
         this.pointD = reader.readUnsignedByte();
         this.pointE = reader.readUnsignedByte();
         this.pointF = reader.readUnsignedByte();
         this.pointG = reader.readUnsignedByte();
         this.pointH = reader.readUnsignedByte();
      } catch (Exception e) {
         e.printStackTrace();
      }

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

   public final byte[] toData() {
      // Each cast keeps the low eight bits, so a value of 300 is written as 44 and -1 as the byte
      // 0xFF.
      ByteWriter writer = new ByteWriter(2);
      writer.writeByte((byte)this.pointA);
      writer.writeByte((byte)this.pointB);
      writer.writeByte((byte)this.pointC);
      writer.writeByte((byte)this.pointD);
      writer.writeByte((byte)this.pointE);
      writer.writeByte((byte)this.pointF);
      writer.writeByte((byte)this.pointG);
      writer.writeByte((byte)this.pointH);
      return writer.toByteArray();
   }
}
