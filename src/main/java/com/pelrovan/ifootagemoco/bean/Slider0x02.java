/*
 * Holds one set of slider timing values under a control code. Fields are public and set and read
 * directly, and toString lists them all.
 */
package com.pelrovan.ifootagemoco.bean;

public class Slider0x02{
    public int control;
    //时间
    public int time;
    //最小值
    public int setting;
    //    具体间隔
    public byte slider;
    //    终点时间
    public byte sliderTime;
    //图片总数
    public int frames;
    //    时间
    public int video;
    //是否循环
    public int isLoops;

    @Override
    public String toString() {
        return "Slider0x02{" +
                "control=" + control +
                ", time=" + time +
                ", setting=" + setting +
                ", slider=" + slider +
                ", sliderTime=" + sliderTime +
                ", frames=" + frames +
                ", video=" + video +
                ", isLoops=" + isLoops +
                '}';
    }
}
