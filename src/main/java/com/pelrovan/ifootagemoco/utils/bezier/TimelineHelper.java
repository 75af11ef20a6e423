/*
 * Runs a camera-motion job on two Bluetooth devices, a slider and an x2 unit, both reached through
 * BLEService. Each device has a small state machine held in slider_control and x2_control. Public
 * calls such as startPlay, play, stopPlay, nextFrame and beforeFrame set a state and start a timer
 * that keeps re-sending one command. Device status reports come back through resolver or
 * onStopMotion, which read the state, cancel that timer and start the next step. A video or
 * timelapse start runs stop, clearData, mode setup (play time, timelapse settings or curve
 * upload), reset and then play; stop-motion setup goes through onStopMotion. setBezier supplies
 * the curves and point counts these steps read. Results reach the UI through OnPlayListener.
 */
package com.pelrovan.ifootagemoco.utils.bezier;

import android.util.Log;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;
import com.pelrovan.ifootagemoco.bean.Slider0x02;
import com.pelrovan.ifootagemoco.bean.StopMotion;
import com.pelrovan.ifootagemoco.bean.X20x02;
import com.pelrovan.ifootagemoco.service.BLEService;
import com.pelrovan.ifootagemoco.utils.IFootageLibUtils;
import com.pelrovan.ifootagemoco.utils.PlayTimer;
import com.pelrovan.ifootagemoco.utils.Timer;
import com.pelrovan.ifootagemoco.widget.timeline.Point;
import com.pelrovan.ifootagemoco.widget.timeline.TimelineView;

import java.util.ArrayList;
import java.util.List;

public class TimelineHelper {

    private final String TAG = TimelineHelper.class.getSimpleName();

    /**
     * The CONTROL_ values are the states stored in slider_control and x2_control. Each one names
     * the last command sent to that device, and resolver and onStopMotion branch on it to decide
     * what a status report means.
     */
    private final int CONTROL_CLEAR_DATA = 0x01;

    private final int CONTROL_SET_PLAY_TIME = 0x02;
    private final int CONTROL_BEZIER = 0x03;
    private final int CONTROL_RESET = 0x0E;
    private final int CONTROL_PLAY = 0x0B;
    private final int CONTROL_STOP = 0x0C;
    private final int CONTROL_CANCEL = -1;
    private final int CONTROL_STOP_MOTION = 0x0F;
    private final int CONTROL_STOP_MOTION_MOVE = 0x10;
    private final int CONTROL_STOP_MOTION_ON_START = 0x11;
    private final int CONTROL_STOP_VIDEO_ONSTART = 0x12;
    /**
     * RUN_MODE_ values pick the setup sent after clearing. Video sends a play time, time sends
     * timelapse settings, and stop uploads curves for stop motion. play() does nothing for
     * RUN_MODE_ORIGIN.
     */
    public static final int RUN_MODE_TIME = 1;
    public static final int RUN_MODE_VIDEO = 2;
    public static final int RUN_MODE_STOP = 3;
    public static final int RUN_MODE_ORIGIN = 4;

    /**
     * These hold the last frame each device reported in onStopMotion. nextFrame and beforeFrame
     * compute their target frame from them.
     */
    private int sliderFrame;
    private int x2Frame;
    /**
     * isPlay is the run status sent by play(). It toggles between 5 (calls onPlay) and 3 (calls
     * onPause), and startPlay's play timers set it to 5.
     */
    private int isPlay;
    /**
     * isLoops is sent with every run-status command. It is overwritten by the isLoops value in
     * each device's progress report.
     */
    private int isLoops;
    /**
     * These settings are only stored here. They are sent later, when a device report arrives in
     * the CONTROL_CLEAR_DATA state, or by reset, play and the stop-motion setup.
     */
    private int mInterval;
    private float mExposure;
    private int mFrames;
    private int mMode;
    private int mBufferSecond;

    /**
     * There is one repeating PlayTimer per device for the current command. Each new command
     * cancels the old timer first, so at most one is pending per device until a status report
     * cancels it.
     */
    private PlayTimer sliderTimer;
    private PlayTimer x2Timer;
    /**
     * These are Timer-based repeaters used for play/pause and frame moves. cancelOrder stops and
     * clears both.
     */
    private Timer slideOrder;
    private Timer x2Order;
    /**
     * There is one upload timer per curve (slider, pan, tilt). Each retries sendBezier until a
     * later report replaces it.
     */
    private Timer sliderBezieTimer;
    private Timer panBezierTimer;
    private Timer x2BezierTimer;
    /**
     * These are the point lists per axis; position lists pair with time lists of the same name.
     * Their sizes are sent to the devices as point counts.
     */
    public List<float[]> slider;
    public List<float[]> sliderTime;
    public List<float[]> pan;
    public List<float[]> panTime;
    public List<float[]> tilt;
    public List<float[]> tiltTime;

    private int runMode;
    private int runTime;
    /**
     * Both states start at 0, which matches no CONTROL_ constant. Until a command sets them,
     * resolver and onStopMotion ignore reports.
     */
    private int slider_control = 0;
    private int x2_control = 0;

    /**
     * One PostBezier per curve, built in setBezier. A null one counts as already uploaded in
     * onBezier.
     */
    private PostBezier mSliderBezier;
    private PostBezier mPanBezier;
    private PostBezier mTiltBezier;

    private BLEService mBLEService;

    private byte[] mBytes = new byte[]{0x00, 0x01, 0x03, 0x07, 0x0f, 0x1f, 0x3f, 0x7f, (byte) 0xff};
    /**
     * These eight-entry index tables are handed to each curve's PostBezier in setBezier: the
     * Number table as the Y index, the TimeTitls table as the X index.
     */
    private byte[] sliderNumber = new byte[]{(byte) 0xA0, (byte) 0xA1, (byte) 0xA2, (byte) 0xA3,
            (byte) 0xA4, (byte) 0xA5, (byte) 0xA6, (byte) 0xA7};
    private byte[] sliderTimeTitls = new byte[]{(byte) 0xA8, (byte) 0xA9, (byte) 0xAA, (byte) 0xAB,
            (byte) 0xAC, (byte) 0xAD, (byte) 0xAE, (byte) 0xAf};

    private byte[] panNumber = new byte[]{(byte) 0x50, (byte) 0x51, (byte) 0x52, (byte) 0x53,
            (byte) 0x54, (byte) 0x55, (byte) 0x56, (byte) 0x57};
    private byte[] panTimeTitls = new byte[]{(byte) 0x58, (byte) 0x59, (byte) 0x5A, (byte) 0x5B,
            (byte) 0x5C, (byte) 0x5D, (byte) 0x5E, (byte) 0x5f};

    private byte[] tiltNumber = new byte[]{(byte) 0x60, (byte) 0x61, (byte) 0x62, (byte) 0x63,
            (byte) 0x64, (byte) 0x65, (byte) 0x66, (byte) 0x67};
    private byte[] tiltTimeTitls = new byte[]{(byte) 0x68, (byte) 0x69, (byte) 0x6A, (byte) 0x6B,
            (byte) 0x6C, (byte) 0x6D, (byte) 0x6E, (byte) 0x6f};

    private int index = 0;
    /**
     * Each flag is true once that curve has finished uploading, or from setBezier when its device
     * is absent. reset runs only when all three are true.
     */
    private boolean postSliderDone = false;
    private boolean postPanDone = false;
    private boolean postTiltDone = false;

    /**
     * These are the reset-complete flags per device. They start true for an absent device, so the
     * one connected device can proceed alone.
     */
    private boolean isSliderReset = false;
    private boolean isX2Reset = false;
    /**
     * When origin is set, finishing the reset calls onOrigin instead of starting play or moving to
     * frame 0.
     */
    private boolean origin = false;
    private boolean isPlaying = false;

    public void setOnPlayListener(OnPlayListener listener) {
        mOnPlayListener = listener;
    }

    public void removeOnPlayListener() {
        mOnPlayListener = null;
    }

    /**
     * Zeroes playTime so the next startPlay computes a new start time. It then sends clear
     * commands to both devices and sets CONTROL_CLEAR_DATA, so the next status report starts the
     * setup for the current runMode.
     */
    public void clearData() {
        Log.e("stop", "=====开始清除数据=====");
        playTime = 0L;
        clearDeviceBezice();
        slider_control = CONTROL_CLEAR_DATA;
        x2_control = CONTROL_CLEAR_DATA;
    }

    /**
     * In stop-motion mode this repeats a stop-motion command (action 4) with each device's current
     * frame. Other modes clear the devices instead. Both paths set CONTROL_STOP, which no report
     * handler branches on, so later reports are ignored until another command.
     */
    public void stopPlay() {
        Log.e("play", "=====stop play==========");
        if (runMode == RUN_MODE_STOP) {
            // tim is captured once so both repeated sends carry the same timestamp.
            long tim = System.currentTimeMillis();
            cancelSliderTimer();
            cancelX2Timer();
            cancelOrder();
            slideOrder = postOrder((elapsedTime, millisUntilFinished, index) ->
                    mBLEService.setSliderStopMotion(4, tim, sliderFrame, 0));
            x2Order = postOrder((elapsedTime, millisUntilFinished, index) ->
                    mBLEService.setX2StopMotion(4, tim, x2Frame, 0));

        } else
            clearDeviceBezice();
        isPlaying = false;
        slider_control = CONTROL_STOP;
        x2_control = CONTROL_STOP;


    }

    /**
     * Holds the control byte of the last report seen in the CONTROL_PLAY state. setIsLoops treats
     * 0 as stopped.
     */
    private int device_control;

    /**
     * These are the stopped flags per device during a start. startPlay presets them true for an
     * absent device, and the device confirming second triggers clearData.
     */
    private boolean isSliderStop = false;
    private boolean isX2Stop = false;

    /**
     * First step of a stop-motion start. It repeats a stop command to both devices and sets
     * CONTROL_STOP_MOTION_ON_START; onStopMotion then waits for control 0x04 from each device
     * before clearing data.
     */
    private void stopMotionForStart() {
        cancelSliderTimer();
        cancelX2Timer();
        cancelOrder();

        long tim = System.currentTimeMillis();

        slideOrder = postOrder((elapsedTime, millisUntilFinished, index) ->
                mBLEService.setSliderStopMotion(4, tim, sliderFrame, 0));
        x2Order = postOrder((elapsedTime, millisUntilFinished, index) ->
                mBLEService.setX2StopMotion(4, tim, x2Frame, 0));
        slider_control = CONTROL_STOP_MOTION_ON_START;
        x2_control = CONTROL_STOP_MOTION_ON_START;
    }

    private void cancelOrder() {
        if (slideOrder != null) {
            slideOrder.stopTime();
            slideOrder = null;
        }
        if (x2Order != null) {
            x2Order.stopTime();
            x2Order = null;
        }
    }

    /**
     * Starts the repeating Timer at once with the same 150/50 arguments createTimer gives
     * PlayTimer, and returns it for cancelOrder.
     */
    private Timer postOrder(Timer.OnTimerListener listener) {
        Timer timer = new Timer(150, 50, listener);
        timer.startTime();
        return timer;
    }

    /**
     * The timestamp is one second ahead of now and shared by both clear commands. The state is
     * left unchanged, so callers set it themselves.
     */
    private void clearDeviceBezice() {
        cancelSliderTimer();
        cancelX2Timer();
        long tim = System.currentTimeMillis() + 1000;
        sliderTimer = createTimer(l -> mBLEService.clearSlider(tim));
        x2Timer = createTimer(l -> mBLEService.clearX2(tim));
        sliderTimer.start();
        x2Timer.start();
    }

    /**
     * Second path of a start, used for video, time and origin runs. Both devices are told to
     * clear, and resolver's CONTROL_STOP_VIDEO_ONSTART branch marks each one stopped until both
     * are, then calls clearData.
     */
    private void stopPlayVideo() {
        cancelSliderTimer();
        cancelX2Timer();
        slider_control = CONTROL_STOP_VIDEO_ONSTART;
        x2_control = CONTROL_STOP_VIDEO_ONSTART;
        long tim = System.currentTimeMillis() + 1000;
        Log.e(TAG, "==========stopPlayVideo==========");
        sliderTimer = createTimer(l -> {
            Log.e(TAG, "===slider ==stopPlayVide======");
            mBLEService.clearSlider(tim);
        });
        x2Timer = createTimer(l -> {
            Log.e(TAG, "===x2 ==stopPlayVide======");
            mBLEService.clearX2(tim);
        });
        sliderTimer.start();
        x2Timer.start();
    }

    private void cancelSliderTimer() {
        if (sliderTimer != null) {
            sliderTimer.cancel();
            sliderTimer = null;
        }
    }

    private void cancelX2Timer() {
        if (x2Timer != null) {
            x2Timer.cancel();
            x2Timer = null;
        }
    }

    /**
     * Builds one PostBezier per curve, with time lists as X and position lists as Y, and device
     * type 1 for the slider and 2 for pan and tilt. It then presets the reset and upload-done
     * flags to true for any absent device, so a single device can finish alone.
     */
    public void setBezier(List<float[]> slider, List<float[]> sliderTime, List<float[]> pan, List<float[]> panTime, List<float[]> tilt, List<float[]> tiltTime) {
        this.slider = slider;
        this.sliderTime = sliderTime;
        this.pan = pan;
        this.panTime = panTime;
        this.tilt = tilt;
        this.tiltTime = tiltTime;
        mSliderBezier = new PostBezier(mBLEService);
        mSliderBezier.setDeviceType(1);
        mSliderBezier.setBezierX(sliderTime);
        mSliderBezier.setBezierY(slider);
        mSliderBezier.setIndexX(sliderTimeTitls);
        mSliderBezier.setIndexY(sliderNumber);

        mPanBezier = new PostBezier(mBLEService);
        mPanBezier.setDeviceType(2);
        mPanBezier.setBezierX(panTime);
        mPanBezier.setBezierY(pan);
        mPanBezier.setIndexX(panTimeTitls);
        mPanBezier.setIndexY(panNumber);

        mTiltBezier = new PostBezier(mBLEService);
        mTiltBezier.setDeviceType(2);
        mTiltBezier.setBezierX(tiltTime);
        mTiltBezier.setBezierY(tilt);
        mTiltBezier.setIndexX(tiltTimeTitls);
        mTiltBezier.setIndexY(tiltNumber);

        isSliderReset = mBLEService.sliderDevice == null;
        isX2Reset = mBLEService.x2Device == null;

        postSliderDone = mBLEService.sliderDevice == null;
        postPanDone = mBLEService.x2Device == null;
        postTiltDone = mBLEService.x2Device == null;
    }

    private void setSliderPlayTime(int time) {
        Log.e("helper", "=======发送播放时间=======");
        // A null slider list sends a point count of 0.
        int points;
        if (slider == null) points = 0;
        else points = slider.size();
        cancelSliderTimer();
        sliderTimer = createTimer(l -> mBLEService.setSliderVoideTime(time, points));
        sliderTimer.start();
        slider_control = CONTROL_SET_PLAY_TIME;
    }

    private void setX2PlayTime(int time) {
        int panPoints;

        if (pan == null) panPoints = 0;
        else panPoints = pan.size();

        int tiltPoints;
        if (tilt == null) tiltPoints = 0;
        else tiltPoints = tilt.size();

        cancelX2Timer();
        x2Timer = createTimer(l -> mBLEService.setX2VoideTime(time, panPoints, tiltPoints));
        x2Timer.start();
        x2_control = CONTROL_SET_PLAY_TIME;
    }

    /**
     * One shared timestamp, one second ahead, is used for both devices. CONTROL_RESET makes the
     * next reports go to the reset branches, which decide between starting play and reporting
     * origin.
     */
    private void reset() {
        Log.e("reset", "=======发送归0==============");
        long tim = System.currentTimeMillis() + 1000;
        cancelSliderTimer();
        cancelX2Timer();
        resetSlider(tim);
        resetX2(tim);
        slider_control = CONTROL_RESET;
        x2_control = CONTROL_RESET;
    }

    private void resetSlider(long tim) {
        cancelSliderTimer();
        // runMode is read each time the timer fires, not when the reset is created. Stop mode
        // resets with a stop-motion command carrying frames and interval; other modes use a
        // run-status command.
        sliderTimer = createTimer(l -> {
            if (runMode == RUN_MODE_STOP)
                mBLEService.setSliderStopMotion(0, tim, mFrames, mInterval);
            else
                mBLEService.setSliderRunStatus(0, tim, isLoops);
        });
        sliderTimer.start();
    }

    private void resetX2(long tim) {
        cancelX2Timer();
        x2Timer = createTimer(l -> {
            if (runMode == RUN_MODE_STOP)
                mBLEService.setX2StopMotion(0, tim, mFrames, mInterval);
            else
                mBLEService.setX2RunStatus(0, tim, isLoops);
        });
        x2Timer.start();
    }

    /**
     * playTime is kept across startPlay(int) calls until clearData zeroes it. Restarts after a
     * reset or report therefore reuse the same start time.
     */
    private long playTime = 0;

    /**
     * Play timers start only for connected devices. Each tick sends run status 2 with playTime,
     * calls onPlay and sets CONTROL_PLAY while the state is RESET or PLAY. It keeps re-sending
     * until a progress report with a matching isLoops cancels the timer.
     */
    private void startPlay(int isLoops) {
        if (playTime == 0) playTime = System.currentTimeMillis() + 1000;
        cancelSliderTimer();
        cancelX2Timer();

        Log.e("play", "================开始播放=======================");

        if (mBLEService.sliderDevice != null) {
            sliderTimer = new PlayTimer(1000L, 100L, l -> {
                if (slider_control == CONTROL_RESET || slider_control == CONTROL_PLAY) {
                    isPlay = 5;
                    Log.e("stop", "=发送slider开始播放=========>>>>>" + playTime);
                    isPlaying = true;
                    mBLEService.setSliderRunStatus(2, playTime, isLoops);
                    if (mOnPlayListener != null)
                        mOnPlayListener.onPlay(runMode, false);
                    slider_control = CONTROL_PLAY;
                }
            });
            sliderTimer.start();
        }

        if (mBLEService.x2Device != null) {
            x2Timer = new PlayTimer(1000L, 100L, l -> {
                if (x2_control == CONTROL_RESET || x2_control == CONTROL_PLAY) {
                    isPlay = 5;
                    Log.e("stop", "=发送x2开始播放=========>>>>>" + playTime);
                    isPlaying = true;
                    mBLEService.setX2RunStatus(2, playTime, isLoops);
                    if (mOnPlayListener != null)
                        mOnPlayListener.onPlay(runMode, false);
                    x2_control = CONTROL_PLAY;
                }
            });
            x2Timer.start();
        }
    }

    /**
     * Sends run status 2 with time 0 and the new loop flag to both devices. If the last report in
     * the play state had control 0, the job is also treated as stopped and onStop is called.
     */
    public void setIsLoops(int islo) {
        isLoops = islo;
        System.currentTimeMillis();
        cancelSliderTimer();
        cancelX2Timer();
        sliderTimer = createTimer(l -> mBLEService.setSliderRunStatus(2, 0, isLoops));
        sliderTimer.start();
        x2Timer = createTimer(l -> mBLEService.setX2RunStatus(2, 0, isLoops));
        x2Timer.start();

        if (device_control == 0) {
            if (mOnPlayListener != null)
                mOnPlayListener.onStop();
            slider_control = CONTROL_STOP;
            x2_control = CONTROL_STOP;
            isPlaying = false;
        }
    }

    /**
     * Resets both states and records mode, time and origin flag. A stop-motion run without origin
     * begins with stopMotionForStart. Every other case goes through stopPlayVideo, whose reports
     * lead to clearData and the setup for runMode.
     */
    public void startPlay(int runTime, int runMode, boolean b) {
        this.origin = b;
        this.runMode = runMode;
        this.runTime = runTime;
        isLoops = 0;
        slider_control = 0;
        x2_control = 0;
        isSliderStop = mBLEService.sliderDevice == null;
        isX2Stop = mBLEService.x2Device == null;
        if (this.runMode == TimelineHelper.RUN_MODE_STOP && !b) {
            stopMotionForStart();
        } else {
            stopPlayVideo();
        }
        Log.e("startPlay", "start play =====>>" + b);
    }

    /**
     * Only stores the timelapse arguments. resolver sends them when each device reports in the
     * CONTROL_CLEAR_DATA state with runMode RUN_MODE_TIME.
     */
    public void setTimelapseSetArg(int interval, float exposure, int frame, int mode, int bufferSecond) {
        this.mInterval = interval;
        this.mExposure = exposure;
        this.mFrames = frame;
        this.mMode = mode;
        this.mBufferSecond = bufferSecond;
    }

    public void setStopMotion(int interval, int frame) {
        this.mInterval = interval;
        this.mFrames = frame;
    }

    /**
     * With toStart the target is frame 0. Otherwise, with both devices connected, the nested
     * ternary picks the larger frame (slider 5, x2 7 gives 7). With one device it uses that
     * device's frame, raised to 0 if negative. onPlay fires only when not already playing.
     */
    public void nextFrame(int motionMode, boolean toStart) {
        long tim = System.currentTimeMillis() + 1000;
        Log.e("frame", "next sliderFrame==" + sliderFrame + " x2Frame=" + x2Frame);
        cancelSliderTimer();
        cancelX2Timer();
        boolean f;
        boolean f2;
        f = mBLEService.sliderDevice != null;
        f2 = mBLEService.x2Device != null;
        // frame stays 0 when toStart is set or no device is connected.
        int frame = 0;
        if (!toStart) {
            if (f && f2) {
                frame = sliderFrame == x2Frame ? sliderFrame : (sliderFrame > x2Frame ? sliderFrame : x2Frame);
            } else if (f) {
                frame = sliderFrame < 0 ? 0 : sliderFrame;
            } else if (f2) {
                frame = x2Frame < 0 ? 0 : x2Frame;
            }
        }
        int targetFrame = frame;

        cancelOrder();
        if (f)
            slideOrder = postOrder((elapsedTime, millisUntilFinished, index) -> mBLEService.setSliderStopMotion(2, tim, targetFrame, motionMode));
        if (f2)
            x2Order = postOrder((elapsedTime, millisUntilFinished, index) -> mBLEService.setX2StopMotion(2, tim, targetFrame, motionMode));
        slider_control = CONTROL_STOP_MOTION_MOVE;
        x2_control = CONTROL_STOP_MOTION_MOVE;
        if (mOnPlayListener != null && !isPlaying)
            mOnPlayListener.onPlay(runMode, false);
        isPlaying = true;
    }

    /**
     * Every per-device command goes through this PlayTimer with arguments 150 and 50. The listener
     * repeats until the timer is cancelled.
     */
    private PlayTimer createTimer(PlayTimer.OnTimerListener listener) {
        return new PlayTimer(150, 50, listener);
    }

    /**
     * Chooses the source frame by connection status rather than by device nulls, then computes
     * max(frame, 2) - 1. So frame 0 or 1 gives 1, and frame 6 gives 5. Each connected device then
     * repeats a stop-motion command with action 3 and that target.
     */
    public void beforeFrame(int motionMode) {
        long tim = System.currentTimeMillis() + 1000;
        Log.e("frame", "before sliderFrame==" + sliderFrame + " x2Frame=" + x2Frame);
        cancelSliderTimer();
        cancelX2Timer();
        cancelOrder();
        boolean f;
        boolean f2;
        f = mBLEService.sliderDevice != null;
        f2 = mBLEService.x2Device != null;
        int frame;
        if (isOnlySlider()) {
            frame = sliderFrame;
        } else if (isOnlyX2()) {
            frame = x2Frame;
        } else {
            frame = sliderFrame == x2Frame ? sliderFrame : (sliderFrame > x2Frame ? sliderFrame : x2Frame);
        }
        int targetFrame = (frame < 2 ? 2 : frame) - 1;

        if (targetFrame < 0) {
            stopPlay();
            if (mOnPlayListener != null) mOnPlayListener.onStop();
            return;
        }
        Log.e("frame", "frame====>>" + targetFrame);
        if (f)
            slideOrder = postOrder((elapsedTime, millisUntilFinished, index) -> mBLEService.setSliderStopMotion(3, tim, targetFrame, motionMode));
        if (f2)
            x2Order = postOrder((elapsedTime, millisUntilFinished, index) -> mBLEService.setX2StopMotion(3, tim, targetFrame, motionMode));
        slider_control = CONTROL_STOP_MOTION_MOVE;
        x2_control = CONTROL_STOP_MOTION_MOVE;
    }

    /**
     * Sends nothing; it only marks both devices as playing. Later reports then reach the
     * CONTROL_PLAY branches for progress, pause and stop handling.
     */
    public void reconnection(int runMode) {
        this.runMode = runMode;
        if (mOnPlayListener != null) mOnPlayListener.onPlay(runMode, false);
        slider_control = CONTROL_PLAY;
        x2_control = CONTROL_PLAY;
        isPlaying = true;
    }

    /**
     * Each tick sends the current time with frames and interval. CONTROL_STOP_MOTION makes the
     * next slider onStopMotion report start the curve upload.
     */
    private void setSliderStopMotion() {
        cancelSliderTimer();
        sliderTimer = createTimer(l -> mBLEService.setSliderStopMotion(2, System.currentTimeMillis(), mFrames, mInterval));
        sliderTimer.start();
        slider_control = CONTROL_STOP_MOTION;
    }

    private void setX2StopMotion() {
        cancelX2Timer();
        x2Timer = createTimer(l -> mBLEService.setX2StopMotion(2, System.currentTimeMillis(), mFrames, mInterval));
        x2Timer.start();
        x2_control = CONTROL_STOP_MOTION;
    }

    /**
     * All commands share one timestamp, one second ahead. In time and video modes the lambdas read
     * isPlay when they fire, so they send the value just toggled.
     */
    public void play(boolean fromProgress) {
        long time = System.currentTimeMillis() + 1000;
        switch (runMode) {
            case RUN_MODE_ORIGIN:
                break;
            case RUN_MODE_TIME:
            case RUN_MODE_VIDEO:
                if (isPlay == 5) {
                    isPlay = 3;
                    if (mOnPlayListener != null) mOnPlayListener.onPause();
                } else {
                    isPlay = 5;
                    if (mOnPlayListener != null)
                        mOnPlayListener.onPlay(runMode, fromProgress);
                }
                cancelSliderTimer();
                cancelX2Timer();
                cancelOrder();
                slideOrder = postOrder((elapsedTime, millisUntilFinished, index) -> mBLEService.setSliderRunStatus(isPlay, time, isLoops));
                x2Order = postOrder((elapsedTime, millisUntilFinished, index) -> mBLEService.setX2RunStatus(isPlay, time, isLoops));
                break;
            case RUN_MODE_STOP:
                // Stop mode sends the stop-motion command with action 4 plus frames and interval
                // to both devices. isPlay is not touched.
                cancelSliderTimer();
                cancelX2Timer();
                sliderTimer = createTimer(l -> mBLEService.setSliderStopMotion(4, time, mFrames, mInterval));
                sliderTimer.start();
                x2Timer = createTimer(l -> mBLEService.setX2StopMotion(4, time, mFrames, mInterval));
                x2Timer.start();
                break;
        }
    }

    /**
     * Each tick retries sendBezier(0, 0). The state becomes CONTROL_BEZIER, so each later slider
     * report goes to postSlider with the bytes the device echoes.
     */
    public void startPostSliderBezier() {
        if (mSliderBezier != null) {
            mSliderBezier.setType(1);
            cancelSliderBezier();
            sliderBezieTimer = new Timer(500, 50, (elapsedTime, millisUntilFinished, integer) -> {
                Log.e("startPostSliderBezier", " 发送 slider 曲线");
                postSliderDone = mSliderBezier.sendBezier((byte) 0, (byte) 0);
            });
            sliderBezieTimer.startTime();
            slider_control = CONTROL_BEZIER;
        }
    }

    private void cancelSliderBezier() {
        if (sliderBezieTimer != null) {
            sliderBezieTimer.cancel();
            sliderBezieTimer = null;
        }
    }

    /**
     * Starts separate retry timers for pan and tilt and sets x2_control to CONTROL_BEZIER. postX2
     * then takes over when the x2 unit reports.
     */
    public void startPostX2Bezier() {
        if (mPanBezier != null) {
            mPanBezier.setType(1);
            cancelPanBezier();
            panBezierTimer = new Timer(500, 50, (elapsedTime, millisUntilFinished, integer) -> {
                Log.e("startPostX2Bezier", "发送 pan  曲线");
                postPanDone = mPanBezier.sendBezier((byte) 0, (byte) 0);
            });
            panBezierTimer.startTime();
            x2_control = CONTROL_BEZIER;
        }
        if (mTiltBezier != null) {
            mTiltBezier.setType(1);
            cancelX2Bezier();
            x2BezierTimer = new Timer(500, 50, (elapsedTime, millisUntilFinished, integer) -> {
                Log.e("startPostX2Bezier", "发送 tilt  曲线");
                postTiltDone = mTiltBezier.sendBezier((byte) 0, (byte) 0);
            });
            x2BezierTimer.startTime();
            x2_control = CONTROL_BEZIER;
        }
    }

    private void cancelPanBezier() {
        if (panBezierTimer != null) {
            panBezierTimer.stopTime();
            panBezierTimer = null;
        }
    }

    private void cancelX2Bezier() {
        if (x2BezierTimer != null) {
            x2BezierTimer.stopTime();
            x2BezierTimer = null;
        }
    }

    /**
     * A missing curve counts as sent, and an unknown mode returns false. The first argument is
     * passed to sendBezier second, so postSlider's (time, data) becomes sendBezier(data, time).
     */
    private boolean onBezier(byte num, byte index, int mode) {
        if (mode == 1) {
            return mSliderBezier == null || mSliderBezier.sendBezier(index, num);
        } else if (mode == 2) {
            return mPanBezier == null || mPanBezier.sendBezier(index, num);
        } else if (mode == 3) {
            return mTiltBezier == null || mTiltBezier.sendBezier(index, num);
        }
        return false;
    }

    /**
     * Exposure is sent in tenths, truncated: 2.5 becomes 25. The point count comes from slider, so
     * setBezier must have run first.
     */
    private void setSliderTimelapseSet(int interval, float exposure, int frame, int mode, int second) {
        int pointNumber;

        pointNumber = slider.size();

        mBLEService.setSliderTimelapseSet(interval, (int) (exposure * 10), frame, mode, pointNumber, second);
    }

    private void setX2TimelapseSet(int interval, float exposure, int frame, int mode, int second) {
        int panPointNumber;

        panPointNumber = pan.size();

        int tiltPointNumber;

        tiltPointNumber = tilt.size();

        mBLEService.setX2TimelapseSet(interval, (int) (exposure * 10), frame, mode, panPointNumber, tiltPointNumber, second);
    }

    /**
     * Makes one immediate attempt and, if it fails, leaves a retry timer running. reset is only
     * called from this method or postX2 during a report, so a success from the timer takes effect
     * on the next report.
     */
    private void postSlider(byte time, byte data, int mode) {
        cancelSliderBezier();
        postSliderDone = onBezier(time, data, mode);
        if (!postSliderDone) {
            sliderBezieTimer = new Timer(1000, 100, (elapsedTime, millisUntilFinished, ind) -> {
                postSliderDone = onBezier(time, data, mode);
            });
            sliderBezieTimer.startTime();
        }

        Log.e("postSlider", "slider曲线发送完成" + "发送完成=" + postSliderDone + " " + postPanDone + " " + postTiltDone);

        if (postSliderDone && postPanDone && postTiltDone) {
            reset();
        }
    }

    /**
     * Uploads pan before tilt; each report advances only one curve, and tilt is tried only once
     * pan is done. When all three flags are true, the leftover timers are stopped and reset
     * starts.
     */
    private void postX2(byte time, byte data, byte time1, byte data1) {
        if (!postPanDone) {
            cancelPanBezier();
            postPanDone = onBezier(time, data, 2);
            if (!postPanDone) {
                panBezierTimer = new Timer(1000, 100, (elapsedTime, millisUntilFinished, ind) -> {
                    postPanDone = onBezier(time, data, 2);
                });
                panBezierTimer.startTime();
            }
        } else if (!postTiltDone) {
            cancelPanBezier();
            cancelX2Bezier();
            postTiltDone = onBezier(time1, data1, 3);
            if (!postTiltDone) {
                x2BezierTimer = new Timer(1000, 100, (elapsedTime, millisUntilFinished, ind) -> {
                    postTiltDone = onBezier(time1, data1, 3);
                });
                x2BezierTimer.startTime();
            }
        }

        Log.e("postX2", "pan==曲线发送完成"
                + "发送完成==" + "tilt " + postSliderDone + " " + postPanDone + " " + postTiltDone);

        if (postSliderDone && postPanDone && postTiltDone) {
            cancelPanBezier();
            cancelX2Bezier();
            reset();
        }
    }

    /**
     * 获取按照速度限制的最小播放时间
     */
    public int getMinTimegetMinTime(TimelineView view, float slideStartX, float slideEndX,
                                    float x2PanStartX, float x2PanEndX, float x2TiltStartX, float x2TiltEndX) {
        // Finds the shortest whole-number duration t at which no axis exceeds its speed limit.
        // Each curve is turned into flattened x handles and real positions, which go into fixed
        // 31-slot arrays. getPointArray yields 3n - 2 values for n ≥ 2 points, so 11 points
        // exactly fill 31 slots.
        int extent = 2;
        float[] slidePx = new float[31];
        float[] slidePy = new float[31];

        float[] panPx = new float[31];
        float[] panPy = new float[31];

        float[] tiltPx = new float[31];
        float[] tiltPy = new float[31];
        List<Float> numbers = getPointArray(view.getPoints(1), true);
        int slidePoint = numbers.size();

        List<float[]> realFromBezier = view.getRealFromBezier(view.getPoints(1),
                slideEndX, slideStartX, extent, 2, 1, false);
        List<Float> realArray = new ArrayList<>();
        for (int i = 0; i < realFromBezier.size(); i++) {
            float[] points = realFromBezier.get(i);
            for (float pT : points) {
                realArray.add(pT);
            }
        }
        // The realArray size is the number of positions produced for this curve.
        int slideTime = realArray.size();
        for (int i = 0; i < slideTime; i++) {
            slidePx[i] = realArray.get(i);
        }

        List<Float> panNumbers = getPointArray(view.getPoints(2), true);
        int panPoint = panNumbers.size();
        realFromBezier = view.getRealFromBezier(view.getPoints(2), x2PanEndX, x2PanStartX
                , extent, 2, 2, false);
        realArray.clear();
        for (int i = 0; i < realFromBezier.size(); i++) {
            float[] points = realFromBezier.get(i);
            for (float p : points) {
                realArray.add(p);
            }
        }
        int panTime = realArray.size();
        for (int i = 0; i < panTime; i++) {
            panPx[i] = realArray.get(i);
        }

        List<Float> tiltNumbers = getPointArray(view.getPoints(3), true);
        int tiltPoint = tiltNumbers.size();
        realFromBezier = view.getRealFromBezier(view.getPoints(3), x2TiltEndX, x2TiltStartX
                , extent, 2, 3, false);
        realArray.clear();
        for (int i = 0; i < realFromBezier.size(); i++) {
            float[] points = realFromBezier.get(i);
            for (float p : points) {
                realArray.add(p);
            }
        }
        int tiltTime = realArray.size();
        for (int i = 0; i < tiltTime; i++) {
            tiltPx[i] = realArray.get(i);
        }

        float maxSlideSpeed;
        float maxX2PanSpeed;
        float maxX2TiltSpeed;
        // The per-axis speed limits depend on the application's DEVICE_TYPE.
        if (IFootageMocoApplication.DEVICE_TYPE == 1) {
            maxSlideSpeed = 160;
            maxX2PanSpeed = 40;
            maxX2TiltSpeed = 40;
        } else {
            maxSlideSpeed = 50;
            maxX2PanSpeed = 30;
            maxX2TiltSpeed = 15;
        }
        // A control x is converted to time as (x - gapX) / pxWidth * t. Doubling t doubles every
        // time value and so lowers the computed speeds.
        float pxWidth = view.getViewWidth();
        float gapX = view.getViewRight();
        // Try increasing whole-second durations until no axis exceeds its speed limit
        for (int t = 1; ; t++) {
            boolean sliderDevice = false;
            boolean panDevice = false;
            boolean tiltDevice = false;
            if (mBLEService.sliderDevice != null) {
                for (int i = 0; i < slidePoint; i++) {
                    slidePy[i] = (numbers.get(i) - gapX) / pxWidth * t;
                }
            }
            if (mBLEService.x2Device != null) {
                for (int i = 0; i < panPoint; i++) {
                    panPy[i] = (panNumbers.get(i) - gapX) / pxWidth * t;
                }
                for (int i = 0; i < tiltPoint; i++) {
                    tiltPy[i] = (tiltNumbers.get(i) - gapX) / pxWidth * t;
                }
            }
            float slideStartTime = 0f, slideEndTime = 0, panStartTime = 0, panEndTime = 0, tiltStartTime = 0, tiltEndTime = 0;
            if (mBLEService.sliderDevice != null) {
                // The start and end times here divide raw x by pxWidth without subtracting gapX.
                // They only set the span that is sampled.
                slideStartTime = numbers.get(0) / pxWidth * t;
                slideEndTime = numbers.get(numbers.size() - 1) / pxWidth * t;
            }

            if (mBLEService.x2Device != null) {
                panStartTime = panNumbers.get(0) / pxWidth * t;
                panEndTime = panNumbers.get(panNumbers.size() - 1) / pxWidth * t;

                tiltStartTime = tiltNumbers.get(0) / pxWidth * t;
                tiltEndTime = tiltNumbers.get(tiltNumbers.size() - 1) / pxWidth * t;

            }

            // Samples 1001 times from 0 to the axis span in steps of span/1000. The first sample
            // over any limit flags that axis and ends the sampling for this t.
            for (int i = 0; i <= 1000; i++) {
                float slideSpeed = 0;
                if (mBLEService.sliderDevice != null) {
                    slideSpeed = IFootageLibUtils.slideSpeedCalculate((slideEndTime - slideStartTime) / 1000 * i, slidePx, slidePy);
                    if (Math.abs(slideSpeed) > maxSlideSpeed) {
                        sliderDevice = true;
                        break;
                    }
                }
                int timeLen = 1000;

                if (mBLEService.x2Device != null) {
                    float panSpeed = Math.abs(IFootageLibUtils.slideSpeedCalculate((panEndTime - panStartTime) / timeLen * i, panPx, panPy));
                    float tiltSpeed = Math.abs(IFootageLibUtils.slideSpeedCalculate((tiltEndTime - tiltStartTime) / timeLen * i, tiltPx, tiltPy));
                    if (panSpeed > maxX2PanSpeed) {
                        panDevice = true;
                        break;
                    } else if (tiltSpeed > maxX2TiltSpeed) {
                        tiltDevice = true;
                        break;
                    }
                }
            }
            if (sliderDevice || panDevice || tiltDevice) {
                continue;
            }
            return t;
        }
    }

    /**
     * Flattens a curve's handles in order: the first point gives centre and right handle, the last
     * gives left handle and centre, and middle points give left, centre and right. isXType picks x
     * or y. Three points give 2 + 3 + 2 = 7 values; an empty list gives an empty result.
     */
    private List<Float> getPointArray(List<Point> points, boolean isXType) {
        int len = points.size();
        List<Float> point = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            Point p = points.get(i);
            if (i == 0) {
                if (isXType) {
                    point.add(p.cx);
                    point.add(p.rx);
                } else {
                    point.add(p.cy);
                    point.add(p.ry);
                }
            } else if (i == len - 1) {
                if (isXType) {
                    point.add(p.lx);
                    point.add(p.cx);
                } else {
                    point.add(p.ly);
                    point.add(p.cy);
                }
            } else {
                if (isXType) {
                    point.add(p.lx);
                    point.add(p.cx);
                    point.add(p.rx);
                } else {
                    point.add(p.ly);
                    point.add(p.cy);
                    point.add(p.ry);
                }
            }
        }
        return point;
    }

    /**
     * type 1 is a slider report and any other value an x2 report. Each branch dispatches on that
     * device's control state and either repeats its last command or advances to the next step.
     */
    public void resolver(Slider0x02 sliderBean, X20x02 x2Bean, int type) {
        if (type == 1) {
            // stopPlayVideo sets both states together. Whichever device confirms second triggers
            // clearData.
            if (slider_control == CONTROL_STOP_VIDEO_ONSTART) {
                isSliderStop = true;
                Log.e(TAG, "CONTROL_STOP_VIDEO_ONSTART===>>slider=" + isSliderStop + "  x2=>" + isX2Stop);
                if (isX2Stop)
                    clearData();
            } else if (slider_control == CONTROL_CLEAR_DATA) {
                // Setup starts only when the slider reports control 0x04 with setting 0x00. Time
                // mode needs setBezier to have run, since the point count is read from slider.
                if (sliderBean.control == 0x04 && sliderBean.setting == 0x00) {
                    if (sliderTimer != null) {
                        sliderTimer.cancel();
                        sliderTimer = null;
                    }
                    if (runMode == RUN_MODE_VIDEO) {
                        setSliderPlayTime(runTime);
                    } else if (runMode == TimelineHelper.RUN_MODE_TIME) {
                        setSliderTimelapseSet(mInterval, mExposure, mFrames, mMode, mBufferSecond);
                    } else if (runMode == RUN_MODE_STOP) {
                        startPostSliderBezier();
                    }
                }
            } else if (slider_control == CONTROL_BEZIER) {
                postSlider(sliderBean.sliderTime, sliderBean.slider, 1);

            } else if (slider_control == CONTROL_RESET) {
                // Control 0x01 means this device finished resetting. When the other device is done
                // too, play starts, or onOrigin is called for an origin run. Any other control
                // re-sends the reset with the current time.
                if (sliderBean.control == 0x01) {
                    isSliderReset = true;
                    Log.e("slider", "slider reset========>" + isX2Reset);
                    cancelSliderTimer();
                    if (isX2Reset) {
                        if (!origin) {
                            startPlay(isLoops);
                        } else {
                            slider_control = CONTROL_STOP;
                            if (mOnPlayListener != null) mOnPlayListener.onOrigin();
                        }
                    }
                } else {
                    resetSlider(System.currentTimeMillis());
                }
            } else if (slider_control == CONTROL_PLAY) {
                // device_control is recorded before branching, so setIsLoops sees the latest
                // play-state control byte.
                device_control = sliderBean.control;
                Log.e("slider", "==>>" + sliderBean.toString());
                if (runMode == RUN_MODE_STOP) {
                    if (sliderBean.control == 0x01) {
                        startPlay(isLoops);
                    }
                } else if (runMode == RUN_MODE_VIDEO || runMode == RUN_MODE_TIME) {
                    if (sliderBean.control == 0x01) {
                        Log.e("play", "================start play===2222===========");
                        if (!isPlaying) startPlay(isLoops);
                    } else if (sliderBean.control == 0x02) {
                        // A report echoing the loop flag just sent stops the repeating run-status
                        // timer. The progress is the low seven bits of video (0x85 gives 5).
                        // Slider progress reaches the UI only when no x2 unit is connected;
                        // otherwise x2 reports drive it.
                        if (sliderBean.isLoops == isLoops) {
                            cancelSliderTimer();
                        }
                        isLoops = sliderBean.isLoops;
                        if (mOnPlayListener != null) {
                            int progress = sliderBean.video & 0x7f;
                            if (mBLEService.x2Device == null) {
                                if (isPlaying) {
                                    mOnPlayListener.onProgress(progress, isLoops, sliderBean.time);
                                }
                            }
                        }
                    } else if (sliderBean.control == 0x04) {
                        // Control 0x04 ends play and stops further reports being handled. 0x03
                        // only reports a pause.
                        isPlaying = false;
                        if (mOnPlayListener != null)
                            mOnPlayListener.onStop();
                        slider_control = CONTROL_STOP;
                    } else if (sliderBean.control == 0x03) {
                        if (mOnPlayListener != null) mOnPlayListener.onPause();
                    }
                }
            }
        } else {
            // The x2 branch also checks slider_control here, because stopPlayVideo sets both
            // states to the same value.
            if (slider_control == CONTROL_STOP_VIDEO_ONSTART) {
                isX2Stop = true;
                if (isSliderStop)
                    clearData();
            } else if (x2_control == CONTROL_CLEAR_DATA) {
                // The x2 unit is accepted with control 0x04 or 0x00, as long as setting is 0x00.
                // Time mode reads pan and tilt sizes, so setBezier must have run.
                if ((x2Bean.control == 0x04 || x2Bean.control == 0x00) && x2Bean.setting == 0x00) {
                    if (x2Timer != null) {
                        x2Timer.cancel();
                        x2Timer = null;
                    }
                    if (runMode == RUN_MODE_VIDEO)
                        setX2PlayTime(runTime);
                    else if (runMode == TimelineHelper.RUN_MODE_TIME) {
                        setX2TimelapseSet(mInterval, mExposure, mFrames, mMode, mBufferSecond);
                    } else if (runMode == RUN_MODE_STOP) {
                        startPostX2Bezier();
                    }
                }
            } else if (x2_control == CONTROL_BEZIER) {
                // Passes both pan and tilt echoes; postX2 uses only the pair for the curve still
                // pending.
                postX2(x2Bean.panTime, x2Bean.pan, x2Bean.tiltTime, x2Bean.tilt);
            } else if (x2_control == CONTROL_RESET) {
                // This mirrors the slider reset branch. The device confirming second decides
                // between play and origin.
                if (x2Bean.control == 0x01) {
                    cancelX2Timer();
                    isX2Reset = true;
                    Log.e("x2", "x2 reset========>" + isSliderReset);
                    if (isSliderReset) {
                        if (!origin) {
                            startPlay(isLoops);
                        } else {
                            x2_control = CONTROL_STOP;
                            if (mOnPlayListener != null) mOnPlayListener.onOrigin();
                        }
                    }
                } else {
                    resetX2(System.currentTimeMillis());
                }

            } else if (x2_control == CONTROL_PLAY) {
                device_control = x2Bean.control;
                if (runMode == RUN_MODE_STOP) {
                    if (x2Bean.control == 0x01) {
                        Log.e("play", "================start play===1111===========");
                        startPlay(isLoops);
                    }
                } else if (runMode == RUN_MODE_VIDEO || runMode == RUN_MODE_TIME) {
                    if (x2Bean.control == 0x01) {
                        Log.e("play", "================start play===2222===========");
                        if (!isPlaying) startPlay(isLoops);
                    } else if (x2Bean.control == 0x02) {
                        // Unlike the slider branch, x2 progress is forwarded whenever playing, so
                        // the x2 unit drives progress when both are connected.
                        if (x2Bean.isLoops == isLoops) {
                            cancelX2Timer();
                        }
                        isLoops = x2Bean.isLoops;
                        if (mOnPlayListener != null) {
                            int progress = x2Bean.video & 0x7f;
                            if (isPlaying) {
                                mOnPlayListener.onProgress(progress, isLoops, x2Bean.time);
                            }
                        }
                    } else if (x2Bean.control == 0x04) {
                        isPlaying = false;
                        if (mOnPlayListener != null)
                            mOnPlayListener.onStop();
                        x2_control = CONTROL_STOP;
                    } else if (x2Bean.control == 0x03) {
                        if (mOnPlayListener != null) mOnPlayListener.onPause();
                    }
                }
            }
        }
    }

    /**
     * Pending repeat timers are cancelled first so they cannot override this one-shot preview
     * position.
     */
    public void moveSlider(float value) {
        cancelSliderTimer();
        cancelX2Timer();
        mBLEService.sliderBezierPreview(value);
    }

    public void movePan(float value) {
        cancelSliderTimer();
        cancelX2Timer();
        // Pan preview sends the value in the pan slot with 0 for tilt and selector 2. moveTilt
        // uses selector 1 with the value in the tilt slot.
        mBLEService.x2BezierPreview(2, value, 0);
    }

    public void moveTilt(float value) {
        cancelSliderTimer();
        cancelX2Timer();
        mBLEService.x2BezierPreview(1, 0, value);
    }

    public int getSliderFrame() {
        return sliderFrame;
    }

    public int getX2Frame() {
        return x2Frame;
    }

    public TimelineHelper(BLEService mBLEService) {
        this.mBLEService = mBLEService;
    }

    /**
     * Connection status 1 means only the slider and 2 only the x2 unit. beforeFrame and
     * onStopMotion use these instead of the device null checks.
     */
    private boolean isOnlySlider() {
        return mBLEService.getConnectStatus() == 1;
    }

    private boolean isOnlyX2() {
        return mBLEService.getConnectStatus() == 2;
    }

    /**
     * Handles stop-motion reports: type 1 for the slider, type 2 for the x2 unit. The reported
     * frame is stored after the switch, so the handlers still see the previous frame.
     */
    public void onStopMotion(StopMotion stopMotion, int type) {
        if (type == 1) {
            switch (slider_control) {
                case CONTROL_STOP_MOTION_ON_START:
                    if (stopMotion.control == 0x04) {
                        isSliderStop = true;
                        // Clears once both devices have stopped, or immediately when the slider is
                        // the only connected device.
                        if (isX2Stop || isOnlySlider())
                            clearData();
                    }
                    break;
                // Any report in this state starts the curve upload, whatever its control byte.
                case CONTROL_STOP_MOTION:
                    startPostSliderBezier();
                    break;
                case CONTROL_RESET:
                    // 0x00 re-sends the reset. 0x01 marks it done, and once both devices are done
                    // it zeroes both frames and moves to frame 0 (or calls onOrigin). 0x04 while
                    // playing reports a stop.
                    if (stopMotion.control == 0x00) {
                        resetSlider(System.currentTimeMillis());
                    } else if (stopMotion.control == 0x01) {
                        isSliderReset = true;
                        cancelSliderTimer();
                        if (isX2Reset) {
                            if (!origin) {
                                sliderFrame = 0;
                                x2Frame = 0;
                                nextFrame(0, true);
                            } else {
                                slider_control = CONTROL_STOP;
                                if (mOnPlayListener != null) mOnPlayListener.onOrigin();
                            }
                        }
                    } else if (stopMotion.control == 0x04 && isPlaying) {
                        isPlaying = false;
                        if (mOnPlayListener != null)
                            mOnPlayListener.onStop();
                    }
                    break;
                // After clearing, any report sends the stop-motion frames and interval next.
                case CONTROL_CLEAR_DATA:
                    setSliderStopMotion();
                    break;
                case CONTROL_STOP_MOTION_MOVE:
                    if (stopMotion.control == 0x04 && isPlaying) {
                        isPlaying = false;
                        if (mOnPlayListener != null)
                            mOnPlayListener.onStop();
                    }
                    break;
            }
            sliderFrame = stopMotion.frame;
        } else if (type == 2) {
            switch (x2_control) {
                case CONTROL_STOP_MOTION_ON_START:
                    if (stopMotion.control == 0x04) {
                        isX2Stop = true;
                        if (isSliderStop || isOnlyX2())
                            clearData();
                    }
                    break;
                case CONTROL_STOP_MOTION:
                    startPostX2Bezier();
                    break;
                case CONTROL_RESET:
                    // The x2 reset case handles only 0x00 and 0x01.
                    if (stopMotion.control == 0x00) {
                        resetX2(System.currentTimeMillis());
                    } else if (stopMotion.control == 0x01) {
                        isX2Reset = true;
                        cancelX2Timer();
                        if (isSliderReset) {
                            if (!origin) {
                                x2Frame = 0;
                                sliderFrame = 0;
                                nextFrame(0, true);
                            } else {
                                x2_control = CONTROL_STOP;
                                if (mOnPlayListener != null) mOnPlayListener.onOrigin();
                            }
                        }
                    }
                    break;
                case CONTROL_CLEAR_DATA:
                    setX2StopMotion();
                    break;
                case CONTROL_STOP_MOTION_MOVE:
                    if (stopMotion.control == 0x04 && isPlaying) {
                        isPlaying = false;
                        if (mOnPlayListener != null)
                            mOnPlayListener.onStop();
                    }
                    break;
            }
            x2Frame = stopMotion.frame;
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Receives UI events. onPlay gets the run mode and whether play came from the progress bar,
     * and onOrigin fires after both devices reset on an origin run.
     */
    public interface OnPlayListener {
        void onPlay(int mode, boolean fromProgress);

        void onPause();

        void onStop();

        void onProgress(int run, int total, int currentFrame);

        void onOrigin();
    }

    /**
     * May be null. Every call site checks it before notifying.
     */
    private OnPlayListener mOnPlayListener;
}
