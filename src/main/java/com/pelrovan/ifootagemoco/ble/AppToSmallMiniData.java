/*
 * Holds the payload models the app fills in before sending a command to the device. Each nested
 * class is a plain bean of int fields, plus a string or byte arrays for firmware data, and its
 * fields and comments describe one command. Every model extends Model, whose constructor matches
 * the runtime class's simple name against the names in SmallMiniCmd.Map and stores the matching
 * command number in Seril. A caller creates the subclass, fills it through setters and reads Seril
 * to learn which command it carries. RetryCount is an extra int that starts at 0 and that only its
 * own getter and setter touch.
 */
package com.pelrovan.ifootagemoco.ble;

import java.util.Map;

/**
 * Acts only as a namespace: it has no members of its own, and every model is a static nested
 * class, so each can be created without an outer instance.
 */
public class AppToSmallMiniData {

    /**
     * Base of every payload; it holds the command number and the retry count that all subclasses
     * inherit.
     */
    public static class Model {
        /**
         * Command number, filled in by the constructor from SmallMiniCmd.Map; it stays at the int
         * default 0 when no name matches, and 0 is also PlatformType's number.
         */
        private int Seril;
        /**
         * Starts at 0 on each new object; within these models only setRetryCount changes it.
         */
        private int RetryCount = 0;

        public int getSeril() {
            return Seril;
        }

        /**
         * Public, so a caller can replace the number the constructor found. The constructor calls
         * it too, so an override in a subclass would run before that subclass's own field
         * initializers.
         */
        public void setSeril(int seril) {
            Seril = seril;
        }

        /**
         * 根据类名在命令表中查找对应的命令号
         */
        public Model(){
            // getClass() returns the runtime subclass, so new AdjPosition() yields "AdjPosition"
            // here, not "Model"; the simple name of a nested class carries no outer-class prefix.
            String simpleName = getClass().getSimpleName();
            // Reading SmallMiniCmd.Map triggers that class's initialization, so its static block
            // has filled the map before this loop runs. The scan walks every entry on each
            // construction, and HashMap gives no fixed iteration order.
            for (Map.Entry<Integer, String> entry : SmallMiniCmd.Map.entrySet()) {
                // Exact, case-sensitive match, so the class Basicinfo matches only the literal
                // "Basicinfo" and not "BasicInfo".
                if (entry.getValue().equals(simpleName)){
                    // Worked example: for new AdjPosition() the entry (4, "AdjPosition") matches,
                    // so Seril becomes 4; for new Basicinfo() it becomes 22.
                    setSeril(entry.getKey());
                    // Stops at the first hit; if two numbers held the same name, which one won
                    // would depend on HashMap iteration order.
                    break;
                }
            }
        }

        public int getRetryCount() {
            return RetryCount;
        }

        /**
         * Any int is accepted; there is no bound and no automatic reset.
         */
        public void setRetryCount(int retryCount) {
            RetryCount = retryCount;
        }
    }

    /**
     * 平台类型
     */
    public static class PlatformType extends Model {
        /**
         * 平台类型
         * 手机：0 相机：1
         */
        private int Platform;

        public int getPlatform() {
            return Platform;
        }

        /**
         * Stored unchanged; 0 and 1 equal SmallMiniCmd.PLATFORM_PHONE and PLATFORM_CAMERA.
         */
        public void setPlatform(int platform) {
            Platform = platform;
        }
    }

    /**
     * 设备信息请求
     */
    public static class DeviceInfo extends Model {
        /**
         * 请求包为 1
         */
        private int ReqInfo = 1;

        public int getReqInfo() {
            return ReqInfo;
        }

        /**
         * ReqInfo already starts at 1, so a fresh DeviceInfo is a request packet without calling
         * this setter.
         */
        public void setReqInfo(int reqInfo) {
            ReqInfo = reqInfo;
        }
    }

    /**
     * 控制屏幕开关
     */
    public static class CtrlLcd extends Model {
        /**
         * bit 0: 控制LCD屏的开关，1 开，0 关
         */
        private int LcdOnOff;

        public int getLcdOnOff() {
            return LcdOnOff;
        }

        /**
         * Only bit 0 carries the switch: 1 turns the screen on and 0 turns it off, and any higher
         * bits are stored as given.
         */
        public void setLcdOnOff(int lcdOnOff) {
            LcdOnOff = lcdOnOff;
        }
    }

    /**
     * 运行模式设置
     */
    public static class Mode extends Model {
        /**
         * 平台类型
         */
        private int Platform;
        /**
         * 运行模式
         * bit0~bit3: 0 正常模式 1 回中模式
         */
        private int RunMode;

        public int getPlatform() {
            return Platform;
        }

        /**
         * Uses the same encoding as PlatformType's field, that is SmallMiniCmd.PLATFORM_PHONE or
         * PLATFORM_CAMERA.
         */
        public void setPlatform(int platform) {
            Platform = platform;
        }

        public int getRunMode() {
            return RunMode;
        }

        /**
         * Only the low four bits hold the mode, so 0 to 15 are the meaningful values; the setter
         * itself does no masking.
         */
        public void setRunMode(int runMode) {
            RunMode = runMode;
        }
    }

    /**
     * 位置信息调节
     */
    public static class AdjPosition extends Model {
        /**
         * 滑轨目标位置
         */
        private int SliderPos;

        /**
         * 云台目标位置
         */
        private int PanPos;
        /**
         * 云台转向
         * 顺时针: 0 逆时针: 1
         */
        private int TurnDir;
        /**
         * 速度：RPM(转/每分钟)单位：0.1RPM
         */
        private int P_Velocity;

        /**
         * S_Velocity is declared below these accessors, which Java allows anywhere in the class
         * body.
         */
        public int getS_Velocity() {
            return S_Velocity;
        }

        public void setS_Velocity(int s_Velocity) {
            S_Velocity = s_Velocity;
        }

        /**
         * 速度：毫米每秒 单位： 毫米-int
         */
        private int S_Velocity;

        /**
         * The unit is 0.1 RPM, so 25 means 2.5 RPM and 600 means 60 RPM.
         */
        public int getP_Velocity() {
            return P_Velocity;
        }

        public void setP_Velocity(int p_Velocity) {
            this.P_Velocity = p_Velocity;
        }

        public int getTurnDir() {
            return TurnDir;
        }

        public void setTurnDir(int turnDir) {
            TurnDir = turnDir;
        }

        public int getSliderPos() {
            return SliderPos;
        }

        public void setSliderPos(int sliderPos) {
            SliderPos = sliderPos;
        }

        public int getPanPos() {
            return PanPos;
        }

        public void setPanPos(int panPos) {
            PanPos = panPos;
        }
    }

    /**
     * 设置 A, B 点
     */
    public static class SetPointPos extends Model {
        /**
         * 滑块A位置设置。0xff：不变化0x00：取消A点设置0x01-0xfe：位置0-254
         * APP传255代表是点击
         */
        private int SliderAPos;
        private int SliderBPos;
        private int PanAPos;
        private int PanBPos;
        /**
         * 顺时针转动：0逆时针转动：1
         */
        private int PanDir = 0;

        /**
         * No name in SmallMiniCmd.Map equals "SetPointPos", so the inherited constructor leaves
         * Seril at 0 for this class.
         */
        public int getSliderAPos() {
            return SliderAPos;
        }

        /**
         * Takes the raw code, not a plain position: 0xff (255, equal to
         * SmallMiniCmd.POINT_NO_CHANGE) leaves A unchanged and 0 cancels it.
         */
        public void setSliderAPos(int sliderAPos) {
            SliderAPos = sliderAPos;
        }

        public int getSliderBPos() {
            return SliderBPos;
        }

        public void setSliderBPos(int sliderBPos) {
            SliderBPos = sliderBPos;
        }

        public int getPanAPos() {
            return PanAPos;
        }

        public void setPanAPos(int panAPos) {
            PanAPos = panAPos;
        }

        public int getPanBPos() {
            return PanBPos;
        }

        public void setPanBPos(int panBPos) {
            PanBPos = panBPos;
        }

        public int getPanDir() {
            return PanDir;
        }

        /**
         * PanDir defaults to 0, which is clockwise per its field comment, so clockwise needs no
         * call.
         */
        public void setPanDir(int panDir) {
            PanDir = panDir;
        }
    }


    /**
     * A,B 点设置
     */
    public static class SetPoint extends Model {
        /**
         * A点设置：0取消A点设置：1设置A点
         * 相机上使用，手机上无效
         */
        private int SetA;
        /**
         * B点设置:0取消A点设置：1设置B点
         * 相机上使用，手机上无效
         */
        private int SetB;

        public int getSetA() {
            return SetA;
        }

        /**
         * 1 sets the point and 0 cancels it, matching SmallMiniCmd.POINT_SET and POINT_CANCEL; the
         * same holds for setSetB.
         */
        public void setSetA(int setA) {
            SetA = setA;
        }

        public int getSetB() {
            return SetB;
        }

        public void setSetB(int setB) {
            SetB = setB;
        }
    }

    /**
     * 电机阻尼控制
     */
    public static class TorqueCtrl extends Model {
        /**
         * Bit0:1：云台电机无阻尼0：云台电机有力
         * Bit1:1：滑块电机无阻尼0：滑块电机有力
         * 保持无阻尼状态ble断开时解除无阻尼状态
         */
        private int CtrlCmd;

        public int getCtrlCmd() {
            return CtrlCmd;
        }

        /**
         * The bits combine: 1 frees only the pan motor, 2 only the slider motor, 3 both, and 0
         * keeps both powered.
         */
        public void setCtrlCmd(int ctrlCmd) {
            CtrlCmd = ctrlCmd;
        }
    }

    /**
     * 方向设置
     */
    public static class Direction extends Model {
        /**
         * 滑块镜像设置
         * Bit0:滑块镜像，0 不镜像，1镜像
         */
        private int SliderMirror;
        /**
         * Bit0：云台镜像0 不镜像
         */
        private int PanMirror;
        /**
         * 从A->B运动0
         * B->A运动：1
         */
        private int RunDir;

        public int getSliderMirror() {
            return SliderMirror;
        }

        /**
         * Only bit 0 is the mirror flag, so 1 mirrors and 0 does not.
         */
        public void setSliderMirror(int sliderMirror) {
            SliderMirror = sliderMirror;
        }

        public int getPanMirror() {
            return PanMirror;
        }

        public void setPanMirror(int panMirror) {
            PanMirror = panMirror;
        }

        public int getRunDir() {
            return RunDir;
        }

        /**
         * 0 and 1 equal SmallMiniCmd.DIRECTION_A_TO_B and DIRECTION_B_TO_A.
         */
        public void setRunDir(int runDir) {
            RunDir = runDir;
        }
    }

    /**
     * 循环模式设置
     */
    public static class Loop extends Model {
        /**
         * 0:关闭循环模式0xff:下一场景（APP使用）0xfe:上一场景（APP使用）1:开启循环模式
         * 相机只可用0 1两状态
         */
        private int LoopCmd;

        public int getLoopCmd() {
            return LoopCmd;
        }

        /**
         * 0 and 1 equal SmallMiniCmd.LOOP_MODE_OFF and LOOP_MODE_ON; 255 and 254 are the app-only
         * scene steps, which the setter stores like any other int.
         */
        public void setLoopCmd(int loopCmd) {
            LoopCmd = loopCmd;
        }
    }

    /**
     * AB点单程预览
     */
    public static class ABPreview extends Model {
        /**
         * 预览方向
         * 0：从A点到B点1：从B点到A点
         */
        private int Direction;
        /**
         * 0: 停止预览
         * 1：开始预览
         */
        private int Preview;

        public int getDirection() {
            return Direction;
        }

        /**
         * Uses the same 0/1 values as SmallMiniCmd.DIRECTION_A_TO_B and DIRECTION_B_TO_A.
         */
        public void setDirection(int direction) {
            Direction = direction;
        }

        public int getPreview() {
            return Preview;
        }

        public void setPreview(int preview) {
            Preview = preview;
        }
    }

    /**
     * 回归设置中心
     */
    public static class BackOrigin  extends Model{
        /**
         * 0：状态查询1：回归设置中心2：停止
         */
        private int OriginCmd;
        /**
         * 复位方向
         */
        private int Direction;

        public int getDirection() {
            return Direction;
        }

        /**
         * No encoding for Direction is given in this class; the value passes through unchanged.
         */
        public void setDirection(int direction) {
            Direction = direction;
        }

        public int getOriginCmd() {
            return OriginCmd;
        }

        public void setOriginCmd(int originCmd) {
            OriginCmd = originCmd;
        }
    }

    /**
     * 设置当前场景
     */
    public static class SaveSceneParam extends Model {
        /**
         * Four mirror flags: one slider flag and one pan flag for each of the two scenes.
         */
        private int Slider1Mirror;
        private int Pan1Mirror;
        private int Slider2Mirror;
        private int Pan2Mirror;

        public int getSlider1Mirror() {
            return Slider1Mirror;
        }

        public void setSlider1Mirror(int slider1Mirror) {
            Slider1Mirror = slider1Mirror;
        }

        public int getPan1Mirror() {
            return Pan1Mirror;
        }

        public void setPan1Mirror(int pan1Mirror) {
            Pan1Mirror = pan1Mirror;
        }

        public int getSlider2Mirror() {
            return Slider2Mirror;
        }

        public void setSlider2Mirror(int slider2Mirror) {
            Slider2Mirror = slider2Mirror;
        }

        public int getPan2Mirror() {
            return Pan2Mirror;
        }

        public void setPan2Mirror(int pan2Mirror) {
            Pan2Mirror = pan2Mirror;
        }
    }

    /**
     * 调节当前场景 A,B 点位置
     */
    public static class AdjScenePos extends Model {
        /**
         * 第一个场景的滑块位置
         */
        private int Slider1Pos;
        /**
         * 第一个场景的云台位置
         */
        private int Pan1Pos;
        /**
         * 第二个场景的滑块位置
         */
        private int Slider2Pos;
        /**
         * 第二个场景的云台位置
         */
        private int Pan2Pos;

        public int getSlider1Pos() {
            return Slider1Pos;
        }

        public void setSlider1Pos(int slider1Pos) {
            Slider1Pos = slider1Pos;
        }

        public int getPan1Pos() {
            return Pan1Pos;
        }

        public void setPan1Pos(int pan1Pos) {
            Pan1Pos = pan1Pos;
        }

        public int getSlider2Pos() {
            return Slider2Pos;
        }

        public void setSlider2Pos(int slider2Pos) {
            Slider2Pos = slider2Pos;
        }

        public int getPan2Pos() {
            return Pan2Pos;
        }

        public void setPan2Pos(int pan2Pos) {
            Pan2Pos = pan2Pos;
        }
    }

    /**
     * 获取场景参数
     */
    public static class GetSceneParam extends Model {
        /**
         * 0：场景1
         * 1：场景2
         */
        private int SceneNum;

        public int getSceneNum() {
            return SceneNum;
        }

        /**
         * Scene numbers are zero-based: 0 selects scene 1 and 1 selects scene 2.
         */
        public void setSceneNum(int sceneNum) {
            SceneNum = sceneNum;
        }
    }

    /**
     * 获取场景列表
     */
    public static class GetScenesList extends Model {
        /**
         * Has no value other than the int default 0 until set, and this class gives it no
         * encoding.
         */
        private int GetList;

        public int getGetList() {
            return GetList;
        }

        public void setGetList(int getList) {
            GetList = getList;
        }
    }

    /**
     * 场景预览
     */
    public static class ScenePreview extends Model {
        /**
         * 预览方向
         * 0：从A点到B点
         * 1：从B点到A点
         */
        private int Direction;
        /**
         * 0：停止预览
         * 1：开始预览
         */
        private int ScenePreView;

        public int getDirection() {
            return Direction;
        }

        public void setDirection(int direction) {
            Direction = direction;
        }

        public int getScenePreView() {
            return ScenePreView;
        }

        /**
         * 0 stops and 1 starts the preview; Direction picks the leg the same way ABPreview does.
         */
        public void setScenePreView(int scenePreView) {
            ScenePreView = scenePreView;
        }
    }

    /**
     * 场景循环模式开关
     */
    public static class SceneLoop extends Model {
        /**
         * 从A->B运动：0
         * B->A运动：1
         */
        private int Direction;
        /**
         * 0：关闭循环模式
         * 1：开启循环模式
         */
        private int LoopCmd;

        public int getDirection() {
            return Direction;
        }

        public void setDirection(int direction) {
            Direction = direction;
        }

        public int getLoopCmd() {
            return LoopCmd;
        }

        /**
         * Takes only 0 and 1, the values of SmallMiniCmd.LOOP_MODE_OFF and LOOP_MODE_ON, unlike
         * Loop, whose codes also include 254 and 255.
         */
        public void setLoopCmd(int loopCmd) {
            LoopCmd = loopCmd;
        }
    }

    /**
     * 定时拍摄参数设置
     */
    public static class TimeLapseParam extends Model {
        /**
         * 0：单次模式
         * 1：定时模式
         * 2：延时模式
         * 3：HDR模式
         * 4：实时模式
         */
        private int LoopCmd;
        /**
         * 延时时间 毫秒
         */
        private int Delay;
        /**
         * 曝光时间 毫秒
         */
        private int Expose;
        /**
         * 帧缓存时间 毫秒
         */
        private int Buffer;
        /** 拍摄帧率 */
        private int Fps;
        /** 合成视频的帧率 */
        private int OutputTime;

        public int getLoopCmd() {
            return LoopCmd;
        }

        /**
         * Selects the shooting mode, 0 to 4 as listed on the field, rather than a loop on/off
         * flag.
         */
        public void setLoopCmd(int loopCmd) {
            LoopCmd = loopCmd;
        }

        public int getDelay() {
            return Delay;
        }

        /**
         * Delay, Expose and Buffer all count milliseconds, so 1500 here means 1.5 s.
         */
        public void setDelay(int delay) {
            Delay = delay;
        }

        public int getExpose() {
            return Expose;
        }

        public void setExpose(int expose) {
            Expose = expose;
        }

        public int getBuffer() {
            return Buffer;
        }

        public void setBuffer(int buffer) {
            Buffer = buffer;
        }

        public int getFps() {
            return Fps;
        }

        public void setFps(int fps) {
            Fps = fps;
        }

        public int getOutputTime() {
            return OutputTime;
        }

        public void setOutputTime(int outputTime) {
            OutputTime = outputTime;
        }
    }

    /**
     * 定时拍摄控制
     */
    public static class TimeLapseStart extends Model {
        /**
         * 0：录制停止
         * 1：录制暂停
         * 2：录制恢复
         * 3：录制开始
         */
        private int TimelapseRun;
        /**
         * 从A->B运动：0
         * B->A运动：1
         */
        private int Direction;
        /**
         * 当前录制时间
         */
        private int TimeNow;

        /**
         * RepType is declared after these accessors and defaults to 0; setting 1 marks a run that
         * ends when the BLE link drops.
         */
        public int getRepType() {
            return RepType;
        }

        public void setRepType(int repType) {
            RepType = repType;
        }

        /**
         * 生命周期类型，　0:一般，1.遇到BLE断开即停止
         */
        private int RepType = 0;

        public int getTimeNow() {
            return TimeNow;
        }

        public void setTimeNow(int timeNow) {
            // Stored as given; this class fixes no unit for the recording time.
            TimeNow = timeNow;
        }

        public int getDirection() {
            return Direction;
        }

        public void setDirection(int direction) {
            Direction = direction;
        }

        public int getTimelapseRun() {
            return TimelapseRun;
        }

        public void setTimelapseRun(int timelapseRun) {
            // 0 to 3 equal SmallMiniCmd.RECORD_STOP, RECORD_PAUSE, RECORD_CONTINUE and RECORD_RUN,
            // in that order.
            TimelapseRun = timelapseRun;
        }
    }

    /**
     * 视频录制参数
     */
    public static class VideoParam extends Model {
        /**
         * 循环模式, 0 : 关闭
         * 1：开启循环
         */
        private int LoopCmd;
        /**
         * 延时录制时间
         * 单位：ms
         * 范围：[1,10s]
         */
        private int Delay;
        /**
         * 快门时间, 单位: ms
         */
        private int Shutter;
        /**
         * 速度 */
        private int Speed;
        /** 时长 单位:0.1s */
        private int Time;

        public int getLoopCmd() {
            return LoopCmd;
        }

        public void setLoopCmd(int loopCmd) {
            LoopCmd = loopCmd;
        }

        public int getDelay() {
            return Delay;
        }

        /**
         * The value is in milliseconds, so the stated 10 s ceiling is 10000; the setter stores any
         * value.
         */
        public void setDelay(int delay) {
            Delay = delay;
        }

        public int getShutter() {
            return Shutter;
        }

        public void setShutter(int shutter) {
            Shutter = shutter;
        }

        public int getSpeed() {
            return Speed;
        }

        public void setSpeed(int speed) {
            Speed = speed;
        }

        public int getTime() {
            return Time;
        }

        /**
         * The unit is 0.1 s, so 300 means 30 s and 5 means half a second.
         */
        public void setTime(int time) {
            Time = time;
        }
    }

    /**
     * 视频录制控制
     * 功能设置:录制的视频是否循坏模式
     */
    public static class VideoStart extends Model {
        /**
         * 单程：0
         * 循环：1
         */
        private int VideoRun;
        /**
         * 从A->B运动：0
         * B->A运动：1
         */
        private int Direction;

        /**
         * Same lifecycle flag as TimeLapseStart: it defaults to 0, and 1 ends the run when BLE
         * disconnects.
         */
        public int getRepType() {
            return RepType;
        }

        public void setRepType(int repType) {
            RepType = repType;
        }

        /**
         * 生命周期类型，　0:一般，1.遇到BLE断开即停止
         */
        private int RepType = 0;

        public int getDirection() {
            return Direction;
        }

        public void setDirection(int direction) {
            Direction = direction;
        }

        public int getVideoRun() {
            return VideoRun;
        }

        public void setVideoRun(int videoRun) {
            // 0 runs one pass and 1 loops; Direction picks the starting leg.
            VideoRun = videoRun;
        }
    }

    /**
     * 定格摄影参数
     */
    public static class StopMotionParam extends Model {

        /**
         * 延时 单位： 毫秒
         */
        private int Delay;
        /**
         * FPS, Frame, OutputTime, PanDir and SliderDir have no unit or encoding given here; their
         * setters store values unchanged.
         */
        private int FPS;
        private int Frame;
        private int OutputTime;
        private int PanDir;
        /**
         * 单位0.1s*/
        private int Shutter;
        private int SliderDir;

        public int getFPS() {
            return FPS;
        }

        public void setFPS(int fps) {
            FPS = fps;
        }

        public int getOutputTime() {
            return OutputTime;
        }

        public void setOutputTime(int outputTime) {
            OutputTime = outputTime;
        }

        public int getDelay() {
            return Delay;
        }

        public void setDelay(int delay) {
            Delay = delay;
        }

        public int getSliderDir() {
            return SliderDir;
        }

        public void setSliderDir(int sliderDir) {
            SliderDir = sliderDir;
        }

        public int getPanDir() {
            return PanDir;
        }

        public void setPanDir(int panDir) {
            PanDir = panDir;
        }

        public int getShutter() {
            return Shutter;
        }

        public void setShutter(int shutter) {
            // Shutter counts 0.1 s steps while Delay counts milliseconds, so Shutter 5 and Delay
            // 500 both mean half a second.
            Shutter = shutter;
        }

        public int getFrame() {
            return Frame;
        }

        public void setFrame(int frame) {
            Frame = frame;
        }
    }

    /**
     * 定格摄影控制
     */
    public static class StopMotionStart extends Model {

        /**
         * 0: 向 A 方向下一张
         * 1:向 B 方向下一张
         * 2: 关闭运动
         * 3:关闭后最后一张，平台归位
         */
        private int StopMotionStart;
        /**
         * 停止运动方向, 0:从A->B运动,1:从B->A运动
         */
        private int Direction;

        public int getRepType() {
            return RepType;
        }

        public void setRepType(int repType) {
            RepType = repType;
        }

        /**
         * 生命周期类型，　0:一般，1.遇到BLE断开即停止
         */
        private int RepType = 0;

        /**
         * The field shares the class's name, which Java allows because type and variable names
         * live apart; getSimpleName() still yields "StopMotionStart", which the map assigns 21.
         */
        public int getStopMotionStart() {
            return StopMotionStart;
        }

        public void setStopMotionStart(int stopMotionStart) {
            StopMotionStart = stopMotionStart;
        }

        public int getDirection() {
            return Direction;
        }

        public void setDirection(int direction) {
            Direction = direction;
        }
    }

    /**
     * Carries no fields of its own; constructing it only resolves Seril to 22 through the map and
     * starts RetryCount at 0.
     */
    public static class Basicinfo extends Model {
    }

    /**
     * 拍照命令
     * 延时视频模式(或者相机在直接留时)下，
     * HDR模式特殊处理，
     * 其他模式都为确定拍照命令
     */
    public static class TakePhoto extends Model {
        /**
         * Code starts at 32 and keeps it unless setCode is called; ManualCallBack, ManualLoop and
         * CallBack use the same default.
         */
        private int code = 32;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    public static class ManualCallBack extends Model {
        private int Code = 32;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }
    }

    public static class ManualLoop extends Model {
        private int Code = 32;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }
    }

    /**
     * 固件升级
     */
    public static class Update extends Model {
        /**
         * 包名例如"app.fsd_agfnn_bjguh_.bin"
         */
        private String PName;
        /**
         * 每包大小
         */
        private int PackageSize;
        /**
         * 数据总大小
         */
        private int FSize;
        /**
         * 升级部分
         * A1< 128
         * 易云台
         * V1< 129
         * 易轨道
         * A1< 130
         * A1V1< 131
         * 同时升级
         */
        private int Axis;
        /**
         * Held by reference: setI_md5 stores the caller's array and getI_md5 returns that same
         * array, so later changes to it show through.
         */
        private byte[] i_md5;

        public String getPName() {
            return PName;
        }

        public void setPName(String PName) {
            this.PName = PName;
        }

        public int getPackageSize() {
            return PackageSize;
        }

        public void setPackageSize(int packageSize) {
            PackageSize = packageSize;
        }

        public int getFSize() {
            return FSize;
        }

        public void setFSize(int FSize) {
            this.FSize = FSize;
        }

        public int getAxis() {
            return Axis;
        }

        /**
         * Any int is stored; the selector codes listed on the field are not checked here.
         */
        public void setAxis(int axis) {
            Axis = axis;
        }

        public byte[] getI_md5() {
            return i_md5;
        }

        public void setI_md5(byte[] i_md5) {
            this.i_md5 = i_md5;
        }
    }

    public static class Update1 extends Model {
        /**
         * Shares the caller's array in the same way as Update's byte field; the setter does not
         * copy it.
         */
        private byte[] Data;

        public byte[] getData() {
            return Data;
        }

        public void setData(byte[] data) {
            Data = data;
        }
    }

    public static class ReConnect extends Model {
        /**
         * 配合重新连接返回包
         * 检查完设备信息情况回复期状态
         * 正常运行状态： 0x01
         * 崩溃状态：0x00回应
         */
        private int ReqStatus = 1;

        public int getReqStatus() {
            return ReqStatus;
        }

        /**
         * ReqStatus starts at 1, the normal-running reply, so only a crash reply needs
         * setReqStatus(0).
         */
        public void setReqStatus(int reqStatus) {
            ReqStatus = reqStatus;
        }
    }

    public static class CallBack extends Model {
        private int Code = 32;

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

    }

    /**
     * A,B点方向切换
     * int Direction 1 Y 
     * int SliderA 1 Y 
     * int SliderB 1 Y 
     * int PanA 1 Y 
     * int PanB 1 Y
     */
    public static class ExchangeDirection extends Model {
        /**
         * 1：交换A,B点，0: 恢复原始状态
         */
        private int Direction;
        /**
         * 滑块A点
         */
        private int SliderA;
        /**
         * 滑块B点
         */
        private int SliderB;
        /**
         * 云台A点
         */
        private int PanA;
        /**
         * 云台B点
         */
        private int PanB;

        public int getDirection() {
            return Direction;
        }

        /**
         * Only 0 and 1 carry meaning per the field comment; the setter stores any int.
         */
        public void setDirection(int direction) {
            Direction = direction;
        }

        public int getSliderA() {
            return SliderA;
        }

        public void setSliderA(int sliderA) {
            SliderA = sliderA;
        }

        public int getSliderB() {
            return SliderB;
        }

        public void setSliderB(int sliderB) {
            SliderB = sliderB;
        }

        public int getPanA() {
            return PanA;
        }

        public void setPanA(int panA) {
            PanA = panA;
        }

        public int getPanB() {
            return PanB;
        }

        public void setPanB(int panB) {
            PanB = panB;
        }
    }
}
