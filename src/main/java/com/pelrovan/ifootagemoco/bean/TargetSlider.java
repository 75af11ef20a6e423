/*
 * Holds the slider's motion state: a mark flag, control code, speed, current position, the A and B
 * positions and a time, with toString for logging.
 */
package com.pelrovan.ifootagemoco.bean;

public class TargetSlider {
    //是否点击timeLapse
    public int mark;
    public int control;
    public int speed;
    //直线滑轨当前位置
    public int location;
    //直线滑轨购物车点A
    public int locationA;
    //直线滑轨购物车点B
    public int locationB;

    public int time;


    @Override
    public String toString() {
        return "TargetSlider{" +
                "mark=" + mark +
                ", control=" + control +
                ", speed=" + speed +
                ", location=" + location +
                ", locationA=" + locationA +
                ", locationB=" + locationB +
                ", time=" + time +
                '}';
    }
}
