/*
 * Pairs a control code with a frame value, printed by toString for logging.
 */
package com.pelrovan.ifootagemoco.bean;

public class StopMotion{
    public int control;//code
    public int frame;

    @Override
    public String toString() {
        return "StopMotion{" +
                "control=" + control +
                ", frame=" + frame +
                '}';
    }
}
