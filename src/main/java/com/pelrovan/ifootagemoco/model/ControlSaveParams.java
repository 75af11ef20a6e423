/*
 * Keeps motion-control settings entirely through static SPUtils calls, so the class has no fields
 * and every instance reads and writes the same stored values. Most keys carry a c_ prefix, which
 * keeps values such as delay mode, video speed and video time apart from the same-named ones in
 * CameraSaveParams; the speed-percent and time-from keys have no prefix. Timelapse, video and stop
 * motion each have their own slider and pan A and B positions, progress and reverse flag, so
 * points set in one mode do not carry into another. getTimelapseIntervalInS is the only derived
 * value.
 */
package com.pelrovan.ifootagemoco.model;

import com.pelrovan.ifootagemoco.control.ControlConfig;
import com.pelrovan.ifootagemoco.utils.SPUtils;

public class ControlSaveParams {

    /**
     * Both speed percents default to 0.5 when unset, and the stored float is returned as written,
     * with no clamping here.
     */
    public float getSlideSpeedPercent() {
        return SPUtils.getFloat("SlideSpeedPercent", 0.5f);
    }

    public void setSlideSpeedPercent(float slideSpeedPercent) {
        SPUtils.putFloat("SlideSpeedPercent", slideSpeedPercent);
    }

    public float getPanSpeedPercent() {
        return SPUtils.getFloat("PanSpeedPercent", 0.5f);
    }

    public void setPanSpeedPercent(float panSpeedPercent) {
        SPUtils.putFloat("PanSpeedPercent", panSpeedPercent);
    }

    public int getTimeFromSpeedInMs() {
        return SPUtils.getInt("TimeFromSpeedInMs", 0);
    }

    /**
     * The argument is stored as given under TimeFromSpeedInMs; its parameter name does not change
     * what is written.
     */
    public void setTimeFromSpeedInMs(int hourPosition) {
        SPUtils.putInt("TimeFromSpeedInMs", hourPosition);
    }

    public int getTimeFromTimeInMs() {
        return SPUtils.getInt("TimeFromTimeInMs", 0);
    }

    public void setTimeFromTimeInMs(int timeFromTimeInMs) {
        SPUtils.putInt("TimeFromTimeInMs", timeFromTimeInMs);
    }


    /**
     * Defaults to 0 for TS mode and to 3 for control mode when never set.
     */
    public int getTSMode() {
        return SPUtils.getInt("c_TSMode", 0);
    }

    public void setTSMode(int mode) {
        SPUtils.putInt("c_TSMode", mode);
    }


    public int getControlMode() {
        return SPUtils.getInt("c_ControlMode", 3);
    }

    public void setControlMode(int mode) {
        SPUtils.putInt("c_ControlMode", mode);
    }

    /**
     * Exposure and buffer both default to 1 and feed getTimelapseIntervalInS.
     */
    public float getExposure() {
        return SPUtils.getFloat("c_Exposure", 1f);
    }

    public void setExposure(float mExposure) {
        SPUtils.putFloat("c_Exposure", mExposure);
    }

    public float getBuffer() {
        return SPUtils.getFloat("c_Buffer", 1f);
    }

    public void setBuffer(float mBuffer) {
        SPUtils.putFloat("c_Buffer", mBuffer);
    }

    /**
     * Defaults to false, so unless bulb is enabled the interval equals the buffer alone.
     */
    public boolean isBulbEnable() {
        return SPUtils.getBoolean("c_BulbEnable", false);
    }

    public void setBulbEnable(boolean BulbEnable) {
        SPUtils.putBoolean("c_BulbEnable", BulbEnable);
    }


    public boolean isTimelapseLoop() {
        return SPUtils.getBoolean("c_TimelapseLoop", false);
    }

    /**
     * The timelapse and video loop flags are independent keys, and both are false by default.
     */
    public void setTimelapseLoop(boolean mTimelapseLoop) {
        SPUtils.putBoolean("c_TimelapseLoop", mTimelapseLoop);
    }

    public boolean isVideoLoop() {
        return SPUtils.getBoolean("c_VideoLoop", false);
    }

    public void setVideoLoop(boolean mVideoLoop) {
        SPUtils.putBoolean("c_VideoLoop", mVideoLoop);
    }

    /**
     * A and B positions for every axis and mode default to 0, so before any point is set, A equals
     * B.
     */
    public int getTimelapseSliderA() {
        return SPUtils.getInt("c_TimelapseSliderA", 0);
    }

    public void setTimelapseSliderA(int TimelapseSliderA) {
        SPUtils.putInt("c_TimelapseSliderA", TimelapseSliderA);
    }

    public int getTimelapseSliderB() {
        return SPUtils.getInt("c_TimelapseSliderB", 0);
    }

    public void setTimelapseSliderB(int TimelapseSliderB) {
        SPUtils.putInt("c_TimelapseSliderB", TimelapseSliderB);
    }

    /**
     * The default comes from ControlConfig, as do the other progress defaults, so changing those
     * constants changes what is returned when no progress was stored.
     */
    public int getTimelapseSliderProgress() {
        return SPUtils.getInt("c_TimelapseSliderProgress", ControlConfig.TimelapseSliderProgress);
    }

    public void setTimelapseSliderProgress(int TimelapseSliderProgress) {
        SPUtils.putInt("c_TimelapseSliderProgress", TimelapseSliderProgress);
    }

    /**
     * Reverse flags for every axis and mode default to false.
     */
    public boolean isTimelapseSliderIsReverse() {
        return SPUtils.getBoolean("c_TimelapseSliderIsReverse", false);
    }

    public void setTimelapseSliderIsReverse(boolean mTimelapseSliderIsReverse) {
        SPUtils.putBoolean("c_TimelapseSliderIsReverse", mTimelapseSliderIsReverse);
    }

    public int getTimelapsePanA() {
        return SPUtils.getInt("c_TimelapsePanA", 0);
    }

    public void setTimelapsePanA(int TimelapsePanA) {
        SPUtils.putInt("c_TimelapsePanA", TimelapsePanA);
    }

    public int getTimelapsePanB() {
        return SPUtils.getInt("c_TimelapsePanB", 0);
    }

    public void setTimelapsePanB(int TimelapsePanB) {
        SPUtils.putInt("c_TimelapsePanB", TimelapsePanB);
    }

    public int getTimelapsePanProgress() {
        return SPUtils.getInt("c_TimelapsePanProgress", ControlConfig.TimelapsePanProgress);
    }

    public void setTimelapsePanProgress(int TimelapsePanProgress) {
        SPUtils.putInt("c_TimelapsePanProgress", TimelapsePanProgress);
    }

    public boolean isTimelapsePanIsReverse() {
        return SPUtils.getBoolean("c_TimelapsePanIsReverse", false);
    }

    public void setTimelapsePanIsReverse(boolean TimelapsePanIsReverse) {
        SPUtils.putBoolean("c_TimelapsePanIsReverse", TimelapsePanIsReverse);
    }

    public int getVideoSliderA() {
        return SPUtils.getInt("c_VideoSliderA", 0);
    }

    public void setVideoSliderA(int VideoSliderA) {
        SPUtils.putInt("c_VideoSliderA", VideoSliderA);
    }

    public int getVideoSliderB() {
        return SPUtils.getInt("c_VideoSliderB", 0);
    }

    public void setVideoSliderB(int VideoSliderB) {
        SPUtils.putInt("c_VideoSliderB", VideoSliderB);
    }

    public int getVideoSliderProgress() {
        return SPUtils.getInt("c_VideoSliderProgress", ControlConfig.VideoSliderProgress);
    }

    public void setVideoSliderProgress(int VideoSliderProgress) {
        SPUtils.putInt("c_VideoSliderProgress", VideoSliderProgress);
    }

    public boolean isVideoSliderIsReverse() {
        return SPUtils.getBoolean("c_VideoSliderIsReverse", false);
    }

    public void setVideoSliderIsReverse(boolean VideoSliderIsReverse) {
        SPUtils.putBoolean("c_VideoSliderIsReverse", VideoSliderIsReverse);
    }

    public int getVideoPanA() {
        return SPUtils.getInt("c_VideoPanA", 0);
    }

    public void setVideoPanA(int VideoPanA) {
        SPUtils.putInt("c_VideoPanA", VideoPanA);
    }

    public int getVideoPanB() {
        return SPUtils.getInt("c_VideoPanB", 0);
    }

    public void setVideoPanB(int VideoPanB) {
        SPUtils.putInt("c_VideoPanB", VideoPanB);
    }

    /**
     * Only video pan has an offset, and it defaults to 90 when unset.
     */
    public int getVideoPanOffset() {
        return SPUtils.getInt("c_VideoPanOffset", 90);
    }

    public void setVideoPanOffset(int VideoPanOffset) {
        SPUtils.putInt("c_VideoPanOffset", VideoPanOffset);
    }

    public int getVideoPanProgress() {
        return SPUtils.getInt("c_VideoPanProgress", ControlConfig.VideoPanProgress);
    }

    public void setVideoPanProgress(int VideoPanProgress) {
        SPUtils.putInt("c_VideoPanProgress", VideoPanProgress);
    }

    public boolean isVideoPanIsReverse() {
        return SPUtils.getBoolean("c_VideoPanIsReverse", false);
    }

    public void setVideoPanIsReverse(boolean VideoPanIsReverse) {
        SPUtils.putBoolean("c_VideoPanIsReverse", VideoPanIsReverse);
    }

    public int getStopmotionSliderA() {
        return SPUtils.getInt("c_StopmotionSliderA", 0);
    }

    public void setStopmotionSliderA(int StopmotionSliderA) {
        SPUtils.putInt("c_StopmotionSliderA", StopmotionSliderA);
    }

    public int getStopmotionSliderB() {
        return SPUtils.getInt("c_StopmotionSliderB", 0);
    }

    public void setStopmotionSliderB(int StopmotionSliderB) {
        SPUtils.putInt("c_StopmotionSliderB", StopmotionSliderB);
    }

    public int getStopmotionSliderProgress() {
        return SPUtils.getInt("c_StopmotionSliderProgress", ControlConfig.StopMotionSliderProgress);
    }

    public void setStopmotionSliderProgress(int StopmotionSliderProgress) {
        SPUtils.putInt("c_StopmotionSliderProgress", StopmotionSliderProgress);
    }

    public boolean isStopmotionSliderIsReverse() {
        return SPUtils.getBoolean("c_StopmotionSliderIsReverse", false);
    }

    public void setStopmotionSliderIsReverse(boolean StopmotionSliderIsReverse) {
        SPUtils.putBoolean("c_StopmotionSliderIsReverse", StopmotionSliderIsReverse);
    }

    /**
     * This key spells StopMotion with a capital M, unlike the method name, and pan B does the
     * same. The pan progress and reverse keys and all stop-motion slider keys use Stopmotion.
     * Editing either spelling would stop earlier values from being read.
     */
    public int getStopmotionPanA() {
        return SPUtils.getInt("c_StopMotionPanA", 0);
    }

    public void setStopmotionPanA(int StopmotionPanA) {
        SPUtils.putInt("c_StopMotionPanA", StopmotionPanA);
    }

    public int getStopmotionPanB() {
        return SPUtils.getInt("c_StopMotionPanB", 0);
    }

    public void setStopmotionPanB(int StopMotionPanB) {
        SPUtils.putInt("c_StopMotionPanB", StopMotionPanB);
    }

    public int getStopmotionPanProgress() {
        return SPUtils.getInt("c_StopmotionPanProgress", ControlConfig.StopMotionPanProgress);
    }

    public void setStopmotionPanProgress(int StopmotionPanProgress) {
        SPUtils.putInt("c_StopmotionPanProgress", StopmotionPanProgress);
    }

    public boolean isStopmotionPanIsReverse() {
        return SPUtils.getBoolean("c_StopmotionPanIsReverse", false);
    }

    public void setStopmotionPanIsReverse(boolean StopmotionPanIsReverse) {
        SPUtils.putBoolean("c_StopmotionPanIsReverse", StopmotionPanIsReverse);
    }


    /**
     * Uses the same default of 1 as CameraSaveParams.getDelayMode, but the c_delayMode key keeps
     * the two values separate.
     */
    public int getDelayMode() {
        return SPUtils.getInt("c_delayMode", 1);
    }

    public void setDelayMode(int delayMode) {
        SPUtils.putInt("c_delayMode", delayMode);
    }

    /**
     * With bulb enabled the interval is exposure plus buffer, which is 1 + 1 = 2 with the
     * defaults; with bulb off it is just the buffer, 1 by default. Nothing is stored: the value is
     * recomputed from three keys on every call.
     */
    public float getTimelapseIntervalInS() {
        if (isBulbEnable()) {
            return getExposure() + getBuffer();
        } else {
            return getBuffer();
        }
    }

    /**
     * Defaults to 0.001, far from the default of 1 that CameraSaveParams uses for its own video
     * speed key.
     */
    public float getVideoSpeed() {
        return SPUtils.getFloat("c_VideoSpeed", 0.001f);
    }

    public void setVideoSpeed(float videoSpeed) {
        SPUtils.putFloat("c_VideoSpeed", videoSpeed);
    }

    public int getVideoTimeInMS() {
        return SPUtils.getInt("c_VideoTimeInMS", 0);
    }

    public void setVideoTimeInMS(int videoTimeInMS) {
        SPUtils.putInt("c_VideoTimeInMS", videoTimeInMS);
    }

    /**
     * Both direction and output time default to 0 when unset.
     */
    public int getVideoDirection() {
        return SPUtils.getInt("c_VideoDirection", 0);
    }

    public void setVideoDirection(int videoDirection) {
        SPUtils.putInt("c_VideoDirection", videoDirection);
    }

    public int getControlOutputTimeInS() {
        return SPUtils.getInt("c_ControlOutputTimeInS", 0);
    }

    public void setControlOutputTimeInS(int controlOutputTimeInS) {
        SPUtils.putInt("c_ControlOutputTimeInS", controlOutputTimeInS);
    }

    /**
     * Frame rate defaults to 30 under the key c_Fps, which does not match the method name.
     */
    public int getControlFps() {
        return SPUtils.getInt("c_Fps", 30);
    }

    public void setControlFps(int controlFps) {
        SPUtils.putInt("c_Fps", controlFps);
    }


}
