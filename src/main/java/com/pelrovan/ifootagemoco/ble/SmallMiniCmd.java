/*
 * Defines the command numbers shared with AppToSmallMiniData and a map from each number to a model
 * class name. The static block fills the map once, when the class is first used, and Model's
 * constructor scans it to give each payload its number. The remaining constants name option and
 * status codes such as run modes, loop flags, point actions, directions and recording states.
 */
package com.pelrovan.ifootagemoco.ble;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so callers use it through the class name.
 */
public class SmallMiniCmd {
    /**
     * These four update values are plain ints and are not keys in the map below.
     */
    public static final int NeedUpdateSlide = 3301;
    public static final int NeedUpdatePan = 3302;
    public static final int UPDATE_SLIDE = 2;
    public static final int UPDATE_PAN = 1;

    /**
     * ManualLoop and ManualCallBack are map keys; STOPMOTION_NEXT and STOPMOTION_PREV are not, and
     * they share 4 and 5 with AdjPosition and TorqueCtrl.
     */
    public static final int ManualLoop = 36;
    public static final int ManualCallBack = 35;
    public static final int STOPMOTION_PREV = 5;
    public static final int STOPMOTION_NEXT = 4;

    /**
     * TEST, unlike the two update numbers next to it, is not put into the map.
     */
    public static final int TEST = 291;
    public static final int Update1 = 52;
    public static final int Update = 51;
    public static final int ReConnect = 33;

    /**
     * Each name from here down to PlatformType equals a nested class name in AppToSmallMiniData
     * and is used as a map key below.
     */
    public static final int CallBack = 32;
    public static final int ExchangeDirection = 24;
    public static final int TakePhoto = 24;
    public static final int Basicinfo = 22;
    public static final int StopMotionParam = 20;
    public static final int StopMotionStart = 21;
    public static final int VideoParam = 18;
    public static final int VideoStart = 19;
    public static final int TimeLapseParam = 16;
    public static final int TimeLapseStart = 17;
    public static final int ScenePreview = 15;
    public static final int SceneLoop = 14;
    public static final int SaveSceneParam = 13;
    public static final int AdjScenePos = 12;
    public static final int GetSceneParam = 11;
    public static final int GetScenesList = 10;
    public static final int ABPreview = 9;
    public static final int Loop = 8;
    public static final int BackOrigin = 7;
    public static final int SetPoint = 6;
    public static final int TorqueCtrl = 5;
    public static final int AdjPosition = 4;
    public static final int Mode = 3;
    public static final int CtrlLcd = 2;
    public static final int DeviceInfo = 1;
    public static final int PlatformType = 0;

    public static final int RUN_MODE_STOP = 0;
    public static final int RUN_MODE_BACK_ORIGIN = 1;
    public static final int RUN_MODE_RUN = 2;
    public static final int RUN_MODE_COMPELETE = 3;
    public static final int RUN_MODE_DELAY = 4;

    public static final int LOOP_MODE_OFF = 0;
    public static final int LOOP_MODE_ON = 1;

    /**
     * Point codes match SetPoint (0 cancels, 1 sets) and SetPointPos, where 255 leaves a point
     * unchanged.
     */
    public static final int POINT_SET = 1;
    public static final int POINT_CANCEL = 0;
    public static final int POINT_NO_CHANGE = 255;

    /**
     * 255 marks the not-in-use case both here and in DIRECTION_NOT_RUN.
     */
    public static final int DIR_STOP = 0;
    public static final int DIR_CW = 1;
    public static final int DIR_CCW = 2;
    public static final int DIR_NOT_WORK = 255;

    /**
     * These match the 0/1 direction fields in Direction, ABPreview, SceneLoop and the three Start
     * models.
     */
    public static final int DIRECTION_A_TO_B = 0;
    public static final int DIRECTION_B_TO_A = 1;
    public static final int DIRECTION_NOT_RUN = 255;

    public static final int PLATFORM_PHONE = 0;
    public static final int PLATFORM_CAMERA = 1;

    /**
     * The order matches TimeLapseStart's run field: stop, pause, resume, start.
     */
    public static final int RECORD_STOP = 0;
    public static final int RECORD_PAUSE = 1;
    public static final int RECORD_CONTINUE = 2;
    public static final int RECORD_RUN = 3;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSE = 2;


    /**
     * 命令号到 AppToSmallMiniData 类名的映射
     */
    public static Map<Integer, String> Map = new HashMap<>();

    static {
        // Runs once, at class initialization. Keys are autoboxed ints, and each value must equal a
        // model's getSimpleName() exactly for Model's constructor to find it. A later put with a
        // key already present replaces the earlier name.
        Map.put(SmallMiniCmd.PlatformType, "PlatformType");
        Map.put(SmallMiniCmd.DeviceInfo, "DeviceInfo");
        Map.put(SmallMiniCmd.CtrlLcd, "CtrlLcd");
        Map.put(SmallMiniCmd.Mode, "Mode");
        Map.put(SmallMiniCmd.AdjPosition, "AdjPosition");
        Map.put(SmallMiniCmd.TorqueCtrl, "TorqueCtrl");
        Map.put(SmallMiniCmd.SetPoint, "SetPoint");
        Map.put(SmallMiniCmd.BackOrigin, "BackOrigin");
        Map.put(SmallMiniCmd.Loop, "Loop");
        Map.put(SmallMiniCmd.ABPreview, "ABPreview");
        Map.put(SmallMiniCmd.GetScenesList, "GetScenesList");
        Map.put(SmallMiniCmd.GetSceneParam, "GetSceneParam");
        Map.put(SmallMiniCmd.AdjScenePos, "AdjScenePos");
        Map.put(SmallMiniCmd.SaveSceneParam, "SaveSceneParam");
        Map.put(SmallMiniCmd.SceneLoop, "SceneLoop");
        Map.put(SmallMiniCmd.ScenePreview, "ScenePreview");
        Map.put(SmallMiniCmd.TimeLapseParam, "TimeLapseParam");
        Map.put(SmallMiniCmd.TimeLapseStart, "TimeLapseStart");
        Map.put(SmallMiniCmd.VideoParam, "VideoParam");
        Map.put(SmallMiniCmd.VideoStart, "VideoStart");
        Map.put(SmallMiniCmd.StopMotionParam, "StopMotionParam");
        Map.put(SmallMiniCmd.StopMotionStart, "StopMotionStart");
        Map.put(SmallMiniCmd.Basicinfo, "Basicinfo");
        // PositionInfo is declared after this block, yet reading it here is fine: as a static
        // final int with a constant initializer it is a compile-time constant, so the value 23 is
        // used directly.
        Map.put(SmallMiniCmd.PositionInfo, "PositionInfo");
        Map.put(SmallMiniCmd.TakePhoto, "TakePhoto");
        Map.put(SmallMiniCmd.ExchangeDirection, "ExchangeDirection");
        Map.put(SmallMiniCmd.CallBack, "CallBack");
        Map.put(SmallMiniCmd.ReConnect, "ReConnect");
        Map.put(SmallMiniCmd.Update, "Update");
        Map.put(SmallMiniCmd.Update1, "Update1");
        Map.put(SmallMiniCmd.ManualCallBack, "ManualCallBack");
        Map.put(SmallMiniCmd.ManualLoop, "ManualLoop");
    }
    public static final int PositionInfo = 23;

}
