/*
 * Base type whose subclasses fill their own fields from a raw byte array.
 */
package com.pelrovan.ifootagemoco.bean.nano2;

public abstract class BaseEntity {
    public abstract void parseData(byte[] data);
}
