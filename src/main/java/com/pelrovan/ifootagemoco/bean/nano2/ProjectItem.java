/*
 * Holds a named entry with a fixed index and a status that callers can change after construction;
 * name and index stay as the constructor set them.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

public final class ProjectItem {
   private final int index;
   private final String name;
   private int status;

   public ProjectItem(String name, int index) {
      this.name = name;
      this.index = index;
   }

   public final int getIndex() {
      return this.index;
   }

   public final String getName() {
      return this.name;
   }

   public final int getStatus() {
      return this.status;
   }

   public final void setStatus(int status) {
      this.status = status;
   }
}
