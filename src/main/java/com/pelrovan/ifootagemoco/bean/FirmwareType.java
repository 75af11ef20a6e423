/*
 * Names three firmware kinds; their ordinals follow the declaration order.
 */
package com.pelrovan.ifootagemoco.bean;

public enum FirmwareType {
    NANO_SLIDER,
    NANO_PAN,
    NANO_MOTOR
}
