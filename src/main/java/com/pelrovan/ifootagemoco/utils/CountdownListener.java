/*
 * A tick passes only the flag; listeners keep their own count.
 */
package com.pelrovan.ifootagemoco.utils;

/**
 * Told by a type-1 UiCountDownTimer on each tick (false) and once more when it finishes (true).
 */
public interface CountdownListener {
    void onCountdown(boolean finished);
}
