/*
 * Holds pan-tilt motion state under a control code and mark flag: speeds for both axes, the
 * current angles, the marked A and B angles for each axis, and a run time. Fields are public and
 * set directly, and toString prints every field in declaration order.
 */
package com.pelrovan.ifootagemoco.bean;

public class TargetX2 {
    //是否点击timeLapse
    public int mark;
    public int control;
    //运动参数
    //横摇速度
    public int panSpeed;
    //纵摇速度
    public int tiltSpeed;

    //运动参数
    //横摇当前执行位置
    public int panAngle;
    //纵摇当前执行位置
    public int tiltAngle;




    //运动参数
    //横摇购物车点A
    public int panMarkAngleA;
    //纵摇购物车点A
    public int tiltMarkAngleA;

    //运动参数
    //横摇购物车点B
    public int panMarkAngleB;
    //纵摇购物车点B
    public int tiltMarkAngleB;

    //运行时间
    public int runTime;



    @Override
    public String toString() {
        return "TargetX2{" +
                "mark=" + mark +
                ", control=" + control +
                ", panSpeed=" + panSpeed +
                ", tiltSpeed=" + tiltSpeed +
                ", panAngle=" + panAngle +
                ", tiltAngle=" + tiltAngle +
                ", panMarkAngleA=" + panMarkAngleA +
                ", tiltMarkAngleA=" + tiltMarkAngleA +
                ", panMarkAngleB=" + panMarkAngleB +
                ", tiltMarkAngleB=" + tiltMarkAngleB +
                ", runTime=" + runTime +
                '}';
    }
}
