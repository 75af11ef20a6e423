/*
 * No-argument callback that UiCountDownTimer type 0 runs on each tick and at finish.
 */
package com.pelrovan.ifootagemoco.utils;

public interface Callback2 {
    void invoke();
}
