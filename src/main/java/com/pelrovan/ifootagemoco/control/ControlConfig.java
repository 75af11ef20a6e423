/*
 * Holds application-wide defaults as static fields: ranges for the slider and pan axes, per-mode
 * video, timelapse and stop-motion settings, a list of frame rates, a focus length and three
 * combination-type codes. Nothing here is computed, and other code reads these fields directly.
 * The final fields are compile-time constants. The non-final ones form shared mutable state that
 * any caller can overwrite at runtime, and every later reader in the process sees that change.
 */
package com.pelrovan.ifootagemoco.control;

import java.util.ArrayList;

public class ControlConfig {
    /**
     * Not final, so the slider range can be reassigned at runtime; readers should not cache it.
     */
    public static int SliderMin = 0;
    public static int SliderMax = 200;
    public static int PanMin = -0;
    public static int PanMax = 360;
    public static int Slider2Max = 200;
    public static final int OutputTimeInS = 0;
    public static final int VideoTimeInS = 0;
    public static final int VideoTimeInMS = 0;
    public static final boolean VideoLoop = false;
    public static final int VideoDirection = 0;
    public static final float VideoSpeed = 0.001f;
    public static final int TimelapseOuttimeInS = 0;
    public static final float TimelapseExposeTimeInS = 1f;
    public static final int TimelapseDirection = 0;
    public static final int TimelapseFps = 30;
    public static final boolean TimelapseLoop = false;
    public static final int DefaultDelay = 1;
    public static final int StopMotionFps = 30;
    public static final int StopMotionOutputTimeInS = 0;
    public static final int StopMotionDirection = 0;

    //slider 和pan的进度
    public static final int VideoSliderProgress = 0;
    public static final int TimelapseSliderProgress = 0;
    public static final int VideoPanProgress = 0;
    public static final int TimelapsePanProgress = 0;
    public static final int StopMotionSliderProgress = 0;
    public static final int StopMotionPanProgress = 0;

    //静态定义
    public static final int VideoPanA = 0;
    public static final int VideoPanB = 0;
    public static final int VideoSliderA = 0;
    public static final int VideoSliderB = 0;
    public static final int TimelapseSliderA = 0;
    public static final int TimelapseSliderB = 0;
    public static final int TimelapsePanA = 0;
    public static final int TimelapsePanB = 0;
    public static final int StopMotionSliderA = 0;
    public static final int StopMotionSliderB = 0;
    public static final int StopMotionPanA = 0;
    public static final int StopMotionPanB = 0;

    //反向控制
    public static final boolean VideoSliderIsReverse = false;
    public static final boolean VideoPanIsReverse = false;
    public static final boolean TimelapseSliderIsReverse = false;
    public static final boolean TimelapsePanIsReverse = false;
    public static final boolean StopMotionSliderIsReverse = false;
    public static final boolean StopMotionPanIsReverse = false;

    //pan offset
    public static final int VideoPanOffset = 90;

    public static final boolean BulbEnable = false;
    public static final int TimelapseInterval = 0;
    public static final int Fps = 30;

    public static final float Buffer = 1f;

    //可选帧率
    public static ArrayList<Integer> FPS = new ArrayList<Integer>() {{
        // Double-brace initialization creates an anonymous ArrayList subclass filled by an
        // instance initializer; the list is public and mutable, so any caller can add or remove
        // entries seen by every other reader.
        add(24);
        add(25);
        add(30);
        add(50);
        add(60);
    }};

    //Focus控制
    public static int FocusLength = 200;

    /**
     * These codes are not final, so they are not compile-time constants and cannot serve as case
     * labels in a switch; compare them with if/else instead.
     */
    public static int COMBINATION_TYPE_SINGLE = 0x00;//单个拼图模式
    public static int COMBINATION_TYPE_STACK = 0x01;//横屏依次拼接 （水平）
    public static int COMBINATION_TYPE_VER = 0x02;// 竖屏拼图模式

}
