/*
 * Empty Loop response type carrying only NanoBaseCMD's Code and Seril.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class Loop extends NanoBaseCMD {
}
