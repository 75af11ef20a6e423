/*
 * Reuses every field of VideoStart under the TimeLapseStart type, adding none.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public class TimeLapseStart extends VideoStart {
}
