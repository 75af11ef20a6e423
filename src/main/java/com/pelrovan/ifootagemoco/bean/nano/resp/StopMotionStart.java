/*
 * Reuses every field of VideoStart under the StopMotionStart type, adding none.
 */
package com.pelrovan.ifootagemoco.bean.nano.resp;

public final class StopMotionStart extends VideoStart {
}
