/*
 * Placeholder item whose resource and color ids are all 0, with the same public fields as the lamp
 * item model.
 */
package com.pelrovan.ifootagemoco.model;

/**
 * 空model，仅仅用来撑占位符
 */
public class EmptyModel {
    public int resId = 0;
    public int resSelectId = 0;
    public int strId = 0;
    public int normalTextColor = 0;
    public int selectTextColor = 0;
    public boolean featureSelect = false;
    public boolean featureEnable = true;
}
