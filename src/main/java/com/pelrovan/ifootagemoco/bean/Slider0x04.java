/*
 * Pairs a start time with a slider number, with no methods.
 */
package com.pelrovan.ifootagemoco.bean;

public class Slider0x04 {
    //开始时间
    public int time;
    //    编号
    public int sliderNumber;
}
