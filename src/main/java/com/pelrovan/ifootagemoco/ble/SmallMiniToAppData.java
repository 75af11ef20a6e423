/*
 * Declares mutable value holders, one static nested class per kind of record, and every one of
 * them extends Model. Each record therefore carries Seril and the status Code that isSuccess
 * tests. The classes hold ints, one long, Strings and Integer lists. Their getters and setters
 * only read or assign a field: nothing validates, converts or range-checks, so whatever a caller
 * stores comes back unchanged. Several subclasses add no fields and differ from Model only by
 * type. Nothing is synchronized, so sharing an instance between threads depends on the caller's
 * own synchronization.
 */
package com.pelrovan.ifootagemoco.ble;

import java.util.List;

/**
 * The annotation only silences unused-member warnings and changes no behavior.
 */
@SuppressWarnings("unused")
public class SmallMiniToAppData {

    /**
     * Base of every record here, supplying Seril, Code and the success test that all subclasses
     * inherit.
     */
    public static class Model {
        /**
         * Seril is stored and returned as given and reads 0 when unset; nothing in this file
         * compares it or ties it to Code.
         */
        private int Seril;
        /**
         * Code starts at -1 instead of Java's default 0, so a record whose Code was never set can
         * be told apart from one that holds a 0.
         */
        private int Code = -1;

        public int getCode() {
            return this.Code;
        }

        public void setCode(int code) {
            this.Code = code;
        }

        public int getSeril() {
            return this.Seril;
        }

        public void setSeril(int seril) {
            this.Seril = seril;
        }

        /**
         * Success depends on Code alone: 32 gives true, while -1 (the initial value), 0 or any
         * other number gives false. Subclass fields such as Status, AllDone or Warning play no
         * part in it.
         */
        public boolean isSuccess() {
            return this.Code == 32;
        }
    }

    /**
     * Largest record, with twenty int fields, each read and written only through its own getter
     * and setter. Every one starts at 0, so an unset field cannot be told apart from a stored 0.
     */
    public static class ReConnect extends Model {
        private int Buffer;
        private int Delay;
        private int Direction;
        private int Fps;
        private int Frame;
        private int Loop;
        private int OutputTime;
        /**
         * Positions come in A and B pairs for Pan and for Slider, next to the SetAStatus and
         * SetBStatus flags; the code keeps no link between a position and its flag.
         */
        private int PanAPos;
        private int PanBPos;
        private int Platform;
        private int RunMode;
        private int SetAStatus;
        private int SetBStatus;
        private int Shutter;
        private int SliderAPos;
        private int SliderBPos;
        private int Speed;
        /**
         * Status is a separate field from the inherited Code. isSuccess ignores it, so a caller
         * that needs it must read getStatus itself.
         */
        private int Status;
        private int Time;
        private int TorqueStatus;

        public int getBuffer() {
            return this.Buffer;
        }

        public int getDelay() {
            return this.Delay;
        }

        public int getDirection() {
            return this.Direction;
        }

        public int getFps() {
            return this.Fps;
        }

        public int getFrame() {
            return this.Frame;
        }

        public int getLoop() {
            return this.Loop;
        }

        public int getOutputTime() {
            return this.OutputTime;
        }

        public int getPanAPos() {
            return this.PanAPos;
        }

        public int getPanBPos() {
            return this.PanBPos;
        }

        public int getPlatform() {
            return this.Platform;
        }

        public int getRunMode() {
            return this.RunMode;
        }

        public int getSetAStatus() {
            return this.SetAStatus;
        }

        public int getSetBStatus() {
            return this.SetBStatus;
        }

        public int getShutter() {
            return this.Shutter;
        }

        public int getSliderAPos() {
            return this.SliderAPos;
        }

        public int getSliderBPos() {
            return this.SliderBPos;
        }

        public int getSpeed() {
            return this.Speed;
        }

        public int getStatus() {
            return this.Status;
        }

        public int getTime() {
            return this.Time;
        }

        public int getTorqueStatus() {
            return this.TorqueStatus;
        }

        public void setBuffer(int buffer) {
            this.Buffer = buffer;
        }

        public void setDelay(int delay) {
            this.Delay = delay;
        }

        public void setDirection(int direction) {
            this.Direction = direction;
        }

        public void setFps(int fps) {
            this.Fps = fps;
        }

        public void setFrame(int frame) {
            this.Frame = frame;
        }

        public void setLoop(int loop) {
            this.Loop = loop;
        }

        public void setOutputTime(int outputTime) {
            this.OutputTime = outputTime;
        }

        public void setPanAPos(int panAPos) {
            this.PanAPos = panAPos;
        }

        public void setPanBPos(int panBPos) {
            this.PanBPos = panBPos;
        }

        public void setPlatform(int platform) {
            this.Platform = platform;
        }

        public void setRunMode(int runMode) {
            this.RunMode = runMode;
        }

        public void setSetAStatus(int setAStatus) {
            this.SetAStatus = setAStatus;
        }

        public void setSetBStatus(int setBStatus) {
            this.SetBStatus = setBStatus;
        }

        public void setShutter(int shutter) {
            this.Shutter = shutter;
        }

        public void setSliderAPos(int sliderAPos) {
            this.SliderAPos = sliderAPos;
        }

        public void setSliderBPos(int sliderBPos) {
            this.SliderBPos = sliderBPos;
        }

        public void setSpeed(int speed) {
            this.Speed = speed;
        }

        public void setStatus(int status) {
            this.Status = status;
        }

        public void setTime(int time) {
            this.Time = time;
        }

        public void setTorqueStatus(int torqueStatus) {
            this.TorqueStatus = torqueStatus;
        }
    }

    /**
     * Adds nothing to Model, so its only data are Seril and Code, and its type is its sole
     * difference from the other empty records.
     */
    public static class TimeLapseParam extends Model {
    }

    /**
     * Seven int fields, all starting at 0. Progress, AllDone, Frame and RunTime are kept exactly
     * as set with no range check, so a negative RunTime or a Progress past any expected maximum is
     * returned unchanged.
     */
    public static class TimeLapseStart extends Model {
        private int AllDone;
        private int Frame;
        private int LoopCmd;
        private int Progress;
        private int RunDir;
        private int RunTime;
        private int StartMode;

        public int getLoopCmd() {
            return this.LoopCmd;
        }

        public void setLoopCmd(int loopCmd) {
            this.LoopCmd = loopCmd;
        }

        public int getRunDir() {
            return this.RunDir;
        }

        public void setRunDir(int runDir) {
            this.RunDir = runDir;
        }

        public int getStartMode() {
            return this.StartMode;
        }

        public void setStartMode(int startMode) {
            this.StartMode = startMode;
        }

        public int getAllDone() {
            return this.AllDone;
        }

        public void setAllDone(int allDone) {
            this.AllDone = allDone;
        }

        public int getFrame() {
            return this.Frame;
        }

        public void setFrame(int frame) {
            this.Frame = frame;
        }

        public int getRunTime() {
            return this.RunTime;
        }

        public void setRunTime(int runTime) {
            this.RunTime = runTime;
        }

        public int getProgress() {
            return this.Progress;
        }

        public void setProgress(int progress) {
            this.Progress = progress;
        }
    }

    /**
     * Empty record like TimeLapseParam; it carries only Seril and Code.
     */
    public static class VideoParm extends Model {
    }

    /**
     * Shares LoopCmd, RunDir, StartMode, AllDone, RunTime and Progress with TimeLapseStart but has
     * no common parent with it besides Model. Code handling both must treat them as separate
     * types. It adds Warning and has no Frame.
     */
    public static class VideoStart extends Model {
        private int AllDone;
        private int LoopCmd;
        private int Progress;
        private int RunDir;
        private int RunTime;
        private int StartMode;
        private int Warning;

        public int getWarning() {
            return this.Warning;
        }

        public void setWarning(int warning) {
            this.Warning = warning;
        }

        public int getLoopCmd() {
            return this.LoopCmd;
        }

        public void setLoopCmd(int loopCmd) {
            this.LoopCmd = loopCmd;
        }

        public int getRunDir() {
            return this.RunDir;
        }

        public void setRunDir(int runDir) {
            this.RunDir = runDir;
        }

        public int getStartMode() {
            return this.StartMode;
        }

        public void setStartMode(int startMode) {
            this.StartMode = startMode;
        }

        public int getAllDone() {
            return this.AllDone;
        }

        public void setAllDone(int allDone) {
            this.AllDone = allDone;
        }

        public int getRunTime() {
            return this.RunTime;
        }

        public void setRunTime(int runTime) {
            this.RunTime = runTime;
        }

        public int getProgress() {
            return this.Progress;
        }

        public void setProgress(int progress) {
            this.Progress = progress;
        }
    }

    /**
     * Empty record: only the inherited Seril and Code.
     */
    public static class StopMotionParam extends Model {
    }

    /**
     * Holds the progress fields of TimeLapseStart minus LoopCmd and RunDir. It is again unrelated
     * to that class except through Model.
     */
    public static class StopMotionStart extends Model {
        private int AllDone;
        private int Frame;
        private int Progress;
        private int RunTime;
        private int StartMode;

        public int getProgress() {
            return this.Progress;
        }

        public void setProgress(int progress) {
            this.Progress = progress;
        }

        public int getRunTime() {
            return this.RunTime;
        }

        public void setRunTime(int runTime) {
            this.RunTime = runTime;
        }

        public int getStartMode() {
            return this.StartMode;
        }

        public void setStartMode(int startMode) {
            this.StartMode = startMode;
        }

        public int getAllDone() {
            return this.AllDone;
        }

        public void setAllDone(int allDone) {
            this.AllDone = allDone;
        }

        public int getFrame() {
            return this.Frame;
        }

        public void setFrame(int frame) {
            this.Frame = frame;
        }
    }

    /**
     * SysTemTime is the only long field in the file, so it can hold values beyond the int range.
     * Battery, ChargeStatus and LcdStatus are ints starting at 0.
     */
    public static class BasicInfo extends Model {
        private int Battery;
        private int ChargeStatus;
        private int LcdStatus;
        private long SysTemTime;

        public int getChargeStatus() {
            return this.ChargeStatus;
        }

        public void setChargeStatus(int chargeStatus) {
            this.ChargeStatus = chargeStatus;
        }

        public int getLcdStatus() {
            return this.LcdStatus;
        }

        public void setLcdStatus(int lcdStatus) {
            this.LcdStatus = lcdStatus;
        }

        public long getSysTemTime() {
            return this.SysTemTime;
        }

        public void setSysTemTime(long sysTemTime) {
            this.SysTemTime = sysTemTime;
        }

        public int getBattery() {
            return this.Battery;
        }

        public void setBattery(int battery) {
            this.Battery = battery;
        }
    }

    /**
     * Its Status is independent of the inherited Code. isSuccess looks only at Code, so a record
     * can report success with any Status value.
     */
    public static class BackOrigin extends Model {
        private int Status;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }
    }

    /**
     * Holds one value each for Pan1, Pan2, Slider1 and Slider2, plus CombinationType and
     * OriginStatus. GetSceneParam uses the same Pan and Slider names for lists instead of single
     * ints.
     */
    public static class PositionInfo extends Model {

        private int CombinationType;
        private int OriginStatus;
        private int Pan1;
        private int Pan2;

        private int Slider1;

        private int Slider2;

        public int getOriginStatus() {
            return OriginStatus;
        }

        public void setOriginStatus(int originStatus) {
            this.OriginStatus = originStatus;
        }

        public int getCombinationType() {
            return CombinationType;
        }

        public void setCombinationType(int combinationType) {
            this.CombinationType = combinationType;
        }

        public int getSlider1() {
            return Slider1;
        }

        public void setSlider1(int slider1) {
            this.Slider1 = slider1;
        }

        public int getPan1() {
            return Pan1;
        }

        public void setPan1(int pan1) {
            this.Pan1 = pan1;
        }

        public int getSlider2() {
            return Slider2;
        }

        public void setSlider2(int slider2) {
            this.Slider2 = slider2;
        }

        public int getPan2() {
            return Pan2;
        }

        public void setPan2(int pan2) {
            this.Pan2 = pan2;
        }
    }

    /**
     * The int field TakePhoto shares the class's name, which Java allows. getTakePhoto returns
     * that int, not an instance of the class.
     */
    public static class TakePhoto extends Model {

        private int Frame;

        private int TakePhoto;

        public int getFrame() {
            return Frame;
        }

        public void setFrame(int frame) {
            this.Frame = frame;
        }

        public int getTakePhoto() {
            return TakePhoto;
        }

        public void setTakePhoto(int takePhoto) {
            this.TakePhoto = takePhoto;
        }

    }

    /**
     * Empty record: only Seril and Code.
     */
    public static class ExchangeDirection extends Model {
    }

    /**
     * Has the same four A/B positions and TorqueStatus as ReConnect, but its flags are named SetA
     * and SetB rather than SetAStatus and SetBStatus. Copying between the two types means mapping
     * those names by hand.
     */
    public static class CallBack extends Model {
        private int PanAPos;
        private int PanBPos;
        private int SetA;
        private int SetB;
        private int SliderAPos;
        private int SliderBPos;
        private int TorqueStatus;

        public int getSetA() {
            return SetA;
        }

        public void setSetA(int setA) {
            this.SetA = setA;
        }

        public int getSetB() {
            return SetB;
        }

        public void setSetB(int setB) {
            this.SetB = setB;
        }

        public int getTorqueStatus() {
            return TorqueStatus;
        }

        public void setTorqueStatus(int torqueStatus) {
            this.TorqueStatus = torqueStatus;
        }

        public int getSliderAPos() {
            return SliderAPos;
        }

        public void setSliderAPos(int sliderAPos) {
            this.SliderAPos = sliderAPos;
        }

        public int getSliderBPos() {
            return SliderBPos;
        }

        public void setSliderBPos(int sliderBPos) {
            this.SliderBPos = sliderBPos;
        }

        public int getPanAPos() {
            return PanAPos;
        }

        public void setPanAPos(int panAPos) {
            this.PanAPos = panAPos;
        }

        public int getPanBPos() {
            return PanBPos;
        }

        public void setPanBPos(int panBPos) {
            this.PanBPos = panBPos;
        }

    }

    /**
     * Keeps a single TrackLen, where DeviceInfo keeps three, TrackLen1 to TrackLen3.
     */
    public static class PlatformType extends Model {
        private int TrackLen;

        public int getTrackLen() {
            return TrackLen;
        }

        public void setTrackLen(int trackLen) {
            this.TrackLen = trackLen;
        }
    }

    /**
     * Fields come in numbered groups 1, 2 and 3, but the groups are not complete. Only group 1 has
     * FRVer1, FVer1 and MotorVer1. Group 3 has FVe3 and no SVer or PVer, and Bat exists only for 1
     * and 2.
     */
    public static class DeviceInfo extends Model {
        private int Bat1;
        private int Bat2;
        /**
         * The six String fields start as null, not empty, so callers must allow for null before
         * using them.
         */
        private String BleName1;
        private String BleName2;
        private String BleName3;
        private int CombinationType;
        private int FVe3;
        /**
         * Five version fields start at 65535 instead of 0: FRVer1, FVer1, MotorVer1, PVer1 and
         * SVer1. A new instance reads 65535 from those getters until they are set, while PVer2,
         * SVer2 and FVe3 read 0. Any check for an unset version must use the right initial value
         * for each field.
         */
        private int FRVer1 = 65535;
        private int FVer1 = 65535;
        private int MotorVer1 = 65535;
        private String Name1;
        private String Name2;
        private String Name3;
        private int PVer1 = 65535;
        private int PVer2;
        private int SVer1 = 65535;
        private int SVer2;
        private int TrackLen1;
        private int TrackLen2;
        private int TrackLen3;

        public int getMotorVer1() {
            return MotorVer1;
        }

        public void setMotorVer1(int motorVer1) {
            this.MotorVer1 = motorVer1;
        }

        public int getFRVer1() {
            return FRVer1;
        }

        public void setFRVer1(int fRVer1) {
            this.FRVer1 = fRVer1;
        }

        public int getFVer1() {
            return FVer1;
        }

        public void setFVer1(int fVer1) {
            this.FVer1 = fVer1;
        }

        public int getCombinationType() {
            return CombinationType;
        }

        public void setCombinationType(int combinationType) {
            this.CombinationType = combinationType;
        }

        public String getBleName1() {
            return BleName1;
        }

        public void setBleName1(String bleName1) {
            this.BleName1 = bleName1;
        }

        public int getTrackLen1() {
            return TrackLen1;
        }

        public void setTrackLen1(int trackLen1) {
            this.TrackLen1 = trackLen1;
        }

        public String getName1() {
            return Name1;
        }

        public void setName1(String name1) {
            this.Name1 = name1;
        }

        public int getSVer1() {
            return SVer1;
        }

        public void setSVer1(int sVer1) {
            this.SVer1 = sVer1;
        }

        public int getPVer1() {
            return PVer1;
        }

        public void setPVer1(int pVer1) {
            this.PVer1 = pVer1;
        }

        public int getBat1() {
            return Bat1;
        }

        public void setBat1(int bat1) {
            this.Bat1 = bat1;
        }

        public String getBleName2() {
            return BleName2;
        }

        public void setBleName2(String bleName2) {
            this.BleName2 = bleName2;
        }

        public int getTrackLen2() {
            return TrackLen2;
        }

        public void setTrackLen2(int trackLen2) {
            this.TrackLen2 = trackLen2;
        }

        public String getName2() {
            return Name2;
        }

        public void setName2(String name2) {
            this.Name2 = name2;
        }

        public int getSVer2() {
            return SVer2;
        }

        public void setSVer2(int sVer2) {
            this.SVer2 = sVer2;
        }

        public int getPVer2() {
            return PVer2;
        }

        public void setPVer2(int pVer2) {
            this.PVer2 = pVer2;
        }

        public int getBat2() {
            return Bat2;
        }

        public void setBat2(int bat2) {
            this.Bat2 = bat2;
        }

        public String getBleName3() {
            return BleName3;
        }

        public void setBleName3(String bleName3) {
            this.BleName3 = bleName3;
        }

        public String getName3() {
            return Name3;
        }

        public void setName3(String name3) {
            this.Name3 = name3;
        }

        public int getTrackLen3() {
            return TrackLen3;
        }

        public void setTrackLen3(int trackLen3) {
            this.TrackLen3 = trackLen3;
        }

        public int getFVe3() {
            return FVe3;
        }

        public void setFVe3(int fVe3) {
            this.FVe3 = fVe3;
        }
    }

    /**
     * Empty record: only Seril and Code.
     */
    public static class CtrlLcd extends Model {
    }

    /**
     * Mode is a separate empty subclass, not Model itself. Because it extends Model, passing one
     * where the other is expected still compiles when Model is the declared type.
     */
    public static class Mode extends Model {
    }

    public static class AdjPosition extends Model {
        private int PanActualPos;
        private int SliderActualPos;
    }

    /**
     * Its TorqueStatus is its own field, unrelated to those in ReConnect and CallBack; no shared
     * type exposes it.
     */
    public static class TorqueCtrl extends Model {
        private int TorqueStatus;

        public int getTorqueStatus() {
            return TorqueStatus;
        }

        public void setTorqueStatus(int torqueStatus) {
            this.TorqueStatus = torqueStatus;
        }
    }

    /**
     * Empty record, distinct from SetPoint just below, which holds the positions.
     */
    public static class SetPointPos extends Model {
    }

    /**
     * Holds only the four A/B positions, without CallBack's SetA, SetB or TorqueStatus.
     */
    public static class SetPoint extends Model {
        private int PanAPos;
        private int PanBPos;
        private int SliderAPos;
        private int SliderBPos;

        public int getSliderAPos() {
            return SliderAPos;
        }

        public void setSliderAPos(int sliderAPos) {
            this.SliderAPos = sliderAPos;
        }

        public int getSliderBPos() {
            return SliderBPos;
        }

        public void setSliderBPos(int sliderBPos) {
            this.SliderBPos = sliderBPos;
        }

        public int getPanAPos() {
            return PanAPos;
        }

        public void setPanAPos(int panAPos) {
            this.PanAPos = panAPos;
        }

        public int getPanBPos() {
            return PanBPos;
        }

        public void setPanBPos(int panBPos) {
            this.PanBPos = panBPos;
        }
    }

    /**
     * Direction and Loop are empty records carrying only Seril and Code. They are types of their
     * own, separate from ReConnect's Direction and Loop int fields.
     */
    public static class Direction extends Model {
    }

    public static class Loop extends Model {
    }

    /**
     * The only record with TotalTime next to RunTime. Nothing checks that RunTime is at most
     * TotalTime or derives Progress from them: RunTime 30 with TotalTime 60 still returns whatever
     * Progress was set, not 50.
     */
    public static class ABPreview extends Model {
        private int AllDone;
        private int Progress;
        private int RunTime;
        private int TotalTime;

        public int getTotalTime() {
            return TotalTime;
        }

        public void setTotalTime(int totalTime) {
            this.TotalTime = totalTime;
        }

        public int getRunTime() {
            return RunTime;
        }

        public void setRunTime(int runTime) {
            this.RunTime = runTime;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            this.Progress = progress;
        }

        public int getAllDone() {
            return AllDone;
        }

        public void setAllDone(int allDone) {
            this.AllDone = allDone;
        }
    }

    /**
     * SceneNum and SceneArray are set independently. Nothing keeps SceneNum equal to
     * SceneArray.size(), and SceneArray stays null until it is set.
     */
    public static class GetScenesList extends Model {
        private List<Integer> SceneArray;
        private int SceneNum;

        public int getSceneNum() {
            return SceneNum;
        }

        public void setSceneNum(int sceneNum) {
            this.SceneNum = sceneNum;
        }

        public List<Integer> getSceneArray() {
            return SceneArray;
        }

        /**
         * The setter stores the caller's list reference and the getter returns that same
         * reference. Later changes to the list made through either side show up in this record.
         */
        public void setSceneArray(List<Integer> sceneArray) {
            this.SceneArray = sceneArray;
        }
    }

    /**
     * Pan1, Pan2, Slider1 and Slider2 are lists here, each null until set. The code does not
     * require the four lists to have equal lengths or match SceneNum in GetScenesList.
     */
    public static class GetSceneParam extends Model {
        private int CombinationType;
        private List<Integer> Pan1;
        private List<Integer> Pan2;
        private List<Integer> Slider1;
        private List<Integer> Slider2;

        public int getCombinationType() {
            return CombinationType;
        }

        public void setCombinationType(int combinationType) {
            this.CombinationType = combinationType;
        }

        public List<Integer> getSlider1() {
            return Slider1;
        }

        public void setSlider1(List<Integer> slider1) {
            this.Slider1 = slider1;
        }

        public List<Integer> getSlider2() {
            return Slider2;
        }

        public void setSlider2(List<Integer> slider2) {
            this.Slider2 = slider2;
        }

        public List<Integer> getPan1() {
            return Pan1;
        }

        public void setPan1(List<Integer> pan1) {
            this.Pan1 = pan1;
        }

        public List<Integer> getPan2() {
            return Pan2;
        }

        public void setPan2(List<Integer> pan2) {
            this.Pan2 = pan2;
        }
    }

    /**
     * AdjScenePos, SaveSceneParam, SceneLoop and ScenePreview add no fields; like the other empty
     * records they carry only Seril and Code.
     */
    public static class AdjScenePos extends Model {
    }

    public static class SaveSceneParam extends Model {
    }

    public static class SceneLoop extends Model {
    }

    public static class ScenePreview extends Model {
    }

    /**
     * Adds only ProductNum to the Model fields.
     */
    public static class Improve extends Model {
        private int ProductNum;

        public int getProductNum() {
            return ProductNum;
        }

        public void setProductNum(int productNum) {
            this.ProductNum = productNum;
        }
    }

    /**
     * Update1 below repeats AxisRsp and adds PackageCount and Progress, but it does not extend
     * Update. A variable typed as Update cannot hold an Update1.
     */
    public static class Update extends Model {
        private int AxisRsp;

        public int getAxisRsp() {
            return AxisRsp;
        }

        public void setAxisRsp(int axisRsp) {
            this.AxisRsp = axisRsp;
        }
    }

    public static class Update1 extends Model {
        private int AxisRsp;
        private int PackageCount;
        /**
         * Progress is stored as given and is not computed from PackageCount.
         */
        private int Progress;

        public int getPackageCount() {
            return PackageCount;
        }

        public void setPackageCount(int packageCount) {
            this.PackageCount = packageCount;
        }

        public int getAxisRsp() {
            return AxisRsp;
        }

        public void setAxisRsp(int axisRsp) {
            this.AxisRsp = axisRsp;
        }

        public int getProgress() {
            return Progress;
        }

        public void setProgress(int progress) {
            this.Progress = progress;
        }
    }

    /**
     * Shares Buffer, Delay, Fps, OutputTime, RunMode and Time with ReConnect and adds Expose and
     * RunCmd. The two classes are unrelated beyond Model, so values must be copied field by field.
     */
    public static class ManualCallBack extends Model {
        private int Buffer;
        private int Delay;
        private int Expose;
        private int Fps;
        private int OutputTime;
        private int RunCmd;
        private int RunMode;
        private int Time;

        public int getRunMode() {
            return RunMode;
        }

        public void setRunMode(int runMode) {
            this.RunMode = runMode;
        }

        public int getRunCmd() {
            return RunCmd;
        }

        public void setRunCmd(int runCmd) {
            this.RunCmd = runCmd;
        }

        public int getExpose() {
            return Expose;
        }

        public void setExpose(int expose) {
            this.Expose = expose;
        }

        public int getBuffer() {
            return Buffer;
        }

        public void setBuffer(int buffer) {
            this.Buffer = buffer;
        }

        public int getOutputTime() {
            return OutputTime;
        }

        public void setOutputTime(int outputTime) {
            this.OutputTime = outputTime;
        }

        public int getDelay() {
            return Delay;
        }

        public void setDelay(int delay) {
            this.Delay = delay;
        }

        public int getFps() {
            return Fps;
        }

        public void setFps(int fps) {
            this.Fps = fps;
        }

        public int getTime() {
            return Time;
        }

        public void setTime(int time) {
            this.Time = time;
        }
    }

    /**
     * Holds just the LoopCmd and RunDir pair that also appears in TimeLapseStart and VideoStart,
     * here without any progress fields.
     */
    public static class ManualLoop extends Model {
        private int LoopCmd;
        private int RunDir;

        public int getRunDir() {
            return RunDir;
        }

        public void setRunDir(int runDir) {
            this.RunDir = runDir;
        }

        public int getLoopCmd() {
            return LoopCmd;
        }

        public void setLoopCmd(int loopCmd) {
            this.LoopCmd = loopCmd;
        }
    }
}
